/*
 * setUp fills the three game fields of the purchase-fail form. The tests then check the full
 * report built from the operator, crack type and failure radios, a refusal when a field is empty,
 * what clear keeps, the SMS suffix from a picked game, and the open button.
 */
package com.dorraria.gtgtool;

import static com.dorraria.gtgtool.Forms.assertCopied;
import static com.dorraria.gtgtool.Forms.assertRefused;
import static com.dorraria.gtgtool.Forms.click;
import static com.dorraria.gtgtool.Forms.clipboard;
import static com.dorraria.gtgtool.Forms.text;
import static com.dorraria.gtgtool.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFailTest {
    private PurchaseFail form;

    @Before
    public void setUp() {
        form = Forms.open(PurchaseFail.class);
        type(form, R.id.fail_gamename, "神庙逃亡");
        type(form, R.id.fail_gamevs, "2.1");
        type(form, R.id.fail_gamepackagename, "com.game");
    }

    @Test
    public void copyPutsTheReportWithOperatorModeAndFailureOnTheClipboard() {
        // Telecom gives "电信"; the modify radio sets both "游戏修改" and "修改失败"; the startup radio
        // gives "游戏闪退(黑屏)".
        click(form, R.id.fail_ChinaTelecom_radiobutton);
        click(form, R.id.fail_modify_radiobutton);
        click(form, R.id.fail_startfial_radiobutton);
        click(form, R.id.fail_copytxt_button);
        // The form prefills the Android version with Build.VERSION.RELEASE, so the expected text
        // reads it from there too.
        assertCopied("【游戏名称】神庙逃亡\n【游戏版本】2.1\n【游戏包名】com.game\n【系统版本】" + Build.VERSION.RELEASE
                + "\n【运营商】电信\n【破解类型】游戏修改\n【破解结果】修改失败\n【失败类型】游戏闪退(黑屏),未去除发送短信权限");
    }

    @Test
    public void anEmptyFieldCopiesNothing() {
        // Emptying only the package field is enough to refuse.
        type(form, R.id.fail_gamepackagename, "");
        click(form, R.id.fail_copytxt_button);
        assertRefused("信息不完整");
    }

    @Test
    public void clearEmptiesNameVersionAndPackageOnly() {
        click(form, R.id.fail_cleantxt_button);
        assertEquals("", text(form, R.id.fail_gamename) + text(form, R.id.fail_gamevs)
                + text(form, R.id.fail_gamepackagename));
        assertEquals(Build.VERSION.RELEASE, text(form, R.id.fail_androidvs));
    }

    @Test
    public void choosingAGameThatSendsSmsKeepsThatInTheReport() {
        // INTERNET comes before SEND_SMS, so the permission lookup must search the whole array,
        // not just its first entry.
        Forms.install("com.game.sms", "短信游戏", 0, "android.permission.INTERNET", "android.permission.SEND_SMS");
        Forms.pickGame(form, R.id.fail_ChoiceGame_button, "短信游戏");
        assertEquals("短信游戏", text(form, R.id.fail_gamename));
        assertEquals("com.game.sms", text(form, R.id.fail_gamepackagename));
        click(form, R.id.fail_copytxt_button);
        // Packageinfo sends "1" for this app, which gives ",未去除发送短信权限".
        assertTrue(clipboard().endsWith(",未去除发送短信权限"));
    }

    @Test
    public void openButtonLaunchesTheCommunityApp() {
        Forms.assertOpenButtonLaunchesCommunityApp(PurchaseFail.class, R.id.fail_openhuluxia_button);
    }
}
