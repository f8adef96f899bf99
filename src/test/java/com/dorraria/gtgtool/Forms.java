/*
 * Gathers the static helpers that the form tests chain together. open runs an activity through its
 * lifecycle, type, text and click reach views by id, and the assert helpers read the latest toast
 * and the clipboard of the Robolectric application. install registers a fake package with a
 * launcher activity so Packageinfo can list it and launch intents can resolve it. pickGame replays
 * the form's choose-game intent into a real Packageinfo and taps a row, so the callback path runs
 * end to end.
 */
package com.dorraria.gtgtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraria.gtgtool.Tool.Packageinfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the form tests share: typing, pressing a menu button, reading the clipboard, installing
 * other apps on the device, and the open and choose-game buttons' walks.
 */
class Forms {

    /**
     * setup drives create, start and resume, so views and their listeners exist before a test
     * touches them.
     */
    static <T extends Activity> T open(Class<T> form) {
        return Robolectric.buildActivity(form).setup().get();
    }

    static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    static void click(Activity form, int id) {
        form.findViewById(id).performClick();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // null means nothing was copied, which is what assertRefused expects.
        return clipboard.hasPrimaryClip() ? clipboard.getText().toString() : null;
    }

    /** The report is toasted and copied; a check that fails toasts its word and copies nothing. */
    static void assertCopied(String report) {
        assertEquals(report, ShadowToast.getTextOfLatestToast());
        assertEquals(report, clipboard());
    }

    static void assertRefused(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(clipboard());
    }

    /**
     * Every fake package gets versionName "2.1", which the choose-game tests expect in the version
     * field.
     */
    static void install(String packageName, String label, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so this label becomes the row title
        // in Packageinfo.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        // Registers a MAIN/LAUNCHER activity named packageName + ".Main", e.g. com.huati.Main, so
        // the package has a launch intent to start.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** Neither community app: a toast; then com.huati alone; then com.aigz.cloudgame comes first. */
    static void assertOpenButtonLaunchesCommunityApp(Class<? extends Activity> formClass, int openId) {
        Activity form = open(formClass);
        click(form, openId);
        assertEquals("葫芦侠呢？", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so each click is checked against only
        // its own launch.
        assertNull(shadowOf(form).getNextStartedActivity());

        install("com.huati", "葫芦侠", 0);
        click(form, openId);
        assertEquals("com.huati", shadowOf(form).getNextStartedActivity().getComponent().getPackageName());

        install("com.aigz.cloudgame", "云游戏", 0);
        click(form, openId);
        // With both apps installed, com.aigz.cloudgame is the one started.
        assertEquals("com.aigz.cloudgame", shadowOf(form).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Presses choose game, picks the app labelled label in Packageinfo's list and returns to the
     * form; gives the labels that the list showed.
     */
    static List<String> pickGame(Activity form, int chooseId, String label) {
        click(form, chooseId);
        // The form must start Packageinfo by intent, and Robolectric does not run a started
        // activity by itself, so the intent is replayed into a fresh Packageinfo.
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(Packageinfo.class.getName(), intent.getComponent().getClassName());
        Packageinfo picker = Robolectric.buildActivity(Packageinfo.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.packageinfo_list);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter's getView instead of being read from the laid-out
            // list, so every row is counted even when it is off screen.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
            labels.add(row.getText().toString());
        }
        int position = labels.indexOf(label);
        // The item click reaches Packageinfo.onItemClick, which fills the callback and finishes;
        // the isFinishing check confirms that.
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        return labels;
    }
}
