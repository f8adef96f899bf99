/*
 * setUp fills the three game fields of the purchase-success form. The copy test checks the full
 * report built from the operator, result, popup and flight-mode radios. Other tests cover the
 * no-SIM case, a refusal when a field is empty, what clear keeps, and a pick from Packageinfo that
 * fills the form and sets the SMS suffix.
 */
package com.dorraria.gtgtool;

import static com.dorraria.gtgtool.Forms.assertCopied;
import static com.dorraria.gtgtool.Forms.assertRefused;
import static com.dorraria.gtgtool.Forms.click;
import static com.dorraria.gtgtool.Forms.clipboard;
import static com.dorraria.gtgtool.Forms.text;
import static com.dorraria.gtgtool.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSuccessTest {
    private PurchaseSuccess form;

    @Before
    public void setUp() {
        form = Forms.open(PurchaseSuccess.class);
        type(form, R.id.success_gamename, "神庙逃亡");
        type(form, R.id.success_gamevs, "2.1");
        type(form, R.id.success_gamepackagename, "com.game");
    }

    @Test
    public void copyPutsTheReportOnTheClipboard() {
        // Unicom gives "联通"; pay-success gives "点击购买直接成功"; flight-mode fail leads the detail line
        // with "不支持飞行模式"; a card operator adds "有手机卡".
        click(form, R.id.success_ChinaUnicom_radiobutton);
        click(form, R.id.success_paysuccess_radiobutton);
        click(form, R.id.success_nottoast_radiobutton);
        click(form, R.id.success_FlightMode_fail_radiobutton);
        click(form, R.id.success_copytxt_button);
        assertCopied("【游戏名称】神庙逃亡\n【游戏版本】2.1\n【游戏包名】com.game\n【系统版本】" + Build.VERSION.RELEASE
                + "\n【运营商】联通\n【测试说明】内购破解\n【测试结果】内购成功\n"
                + "【测试详细】不支持飞行模式，点击购买直接成功，无个人弹窗，有手机卡,未去除发送短信权限");
    }

    @Test
    public void noSimIsTheOperatorAndTheCard() {
        // The no-SIM radio sets the operator to "无卡" and also turns the card note into "无手机卡".
        click(form, R.id.success_notsim_radiobutton);
        click(form, R.id.success_copytxt_button);
        assertTrue(clipboard().contains("【运营商】无卡\n"));
        assertTrue(clipboard().contains("，无手机卡,"));
    }

    @Test
    public void anEmptyFieldCopiesNothing() {
        // The prefilled Android version is also required, so emptying it refuses as an empty game
        // field does.
        type(form, R.id.success_androidvs, "");
        click(form, R.id.success_copytxt_button);
        assertRefused("信息不完整");
    }

    @Test
    public void clearEmptiesNameVersionAndPackageOnly() {
        click(form, R.id.success_cleantxt_button);
        assertEquals("", text(form, R.id.success_gamename) + text(form, R.id.success_gamevs)
                + text(form, R.id.success_gamepackagename));
        assertEquals(Build.VERSION.RELEASE, text(form, R.id.success_androidvs));
    }

    @Test
    public void choosingAGameFillsTheFormAndItsSmsState() {
        Forms.install("com.game.run", "跑酷", 0);
        // FLAG_SYSTEM makes this a system app, so Packageinfo must leave it out of the list.
        Forms.install("com.android.phone", "电话", ApplicationInfo.FLAG_SYSTEM);
        List<String> listed = Forms.pickGame(form, R.id.success_ChoiceGame_button, "跑酷");
        assertFalse(listed.contains("电话"));
        assertEquals("跑酷", text(form, R.id.success_gamename));
        assertEquals("2.1", text(form, R.id.success_gamevs));
        assertEquals("com.game.run", text(form, R.id.success_gamepackagename));
        click(form, R.id.success_copytxt_button);
        // 跑酷 was installed with no permissions, so Packageinfo sends "0" and the report ends with
        // ",已去除发送短信权限".
        assertTrue(clipboard().endsWith(",已去除发送短信权限"));
    }

    @Test
    public void openButtonLaunchesTheCommunityApp() {
        Forms.assertOpenButtonLaunchesCommunityApp(PurchaseSuccess.class, R.id.success_openhuluxia_button);
    }
}
