/*
 * Finds the launcher activity from the app's own package and drives the home screen as a user
 * would. The tests check the grid's four titled icons, the form each entry opens, the about dialog
 * and the double-back exit. The exit test swaps in a SecurityManager for its duration, so
 * System.exit becomes a catchable exception instead of ending the test JVM.
 */
package com.dorraria.gtgtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, then drives its home
 * screen. Run alone: mvn -B test -Dtest=MainActivityTest
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Loads the class named in the launch intent, so the test follows whichever activity the
     * manifest marks as launcher rather than naming one.
     */
    static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorraria.gtgtool");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void homeGridShowsFourEntriesWithTitlesAndIcons() throws Exception {
        Activity activity = launch();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_RecyclerView);
        String[] titles = {"内购成功", "修改成功", "破解失败", "搬砖"};
        int[] icons = {R.drawable.ic_success, R.drawable.ic_success, R.drawable.ic_error, R.drawable.ic_error};
        // Counts laid-out children, so all four entries must be on screen after setup.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            View item = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.main_item_title)).getText().toString());
            ImageView image = (ImageView) item.findViewById(R.id.main_item_image);
            // getCreatedFromResId gives the drawable's resource id, so icons are compared by id
            // rather than by pixels.
            assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertTrue(grid.getLayoutAnimation() != null);
    }

    @Test
    public void tappingAnEntryOpensItsForm() throws Exception {
        Activity activity = launch();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_RecyclerView);
        // Index i here pairs with grid entry i, the same order as the titles in the previous test.
        Class<?>[] forms = {PurchaseSuccess.class, ModifySuccess.class, PurchaseFail.class, Pirate.class};
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
            assertEquals(forms[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void roundButtonShowsAbout() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.main_floatbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // This is the support AlertDialog, so its title view has the appcompat id rather than a
        // platform one.
        TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("关于", title.getText().toString());
        assertTrue(message.getText().toString().startsWith("作者"));
        assertEquals("确定", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Activity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return means the first press was handled there, leaving the activity open and
        // only showing the toast.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // The old manager is put back in finally, so later tests get the JVM's usual exit
        // behaviour even when an assertion fails.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press follows the first at once, well inside the two-second window, so it
            // takes the exit path.
            activity.dispatchKeyEvent(back);
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // finish must run before System.exit, because the thrown exception ends the handler at the
        // exit call.
        assertTrue(activity.isFinishing());
    }
}
