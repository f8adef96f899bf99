/*
 * setUp fills the name, version and package fields of the modify-success form. Each test then
 * clicks choices or buttons and checks the toast, the clipboard or the fields. The copy test
 * compares the whole report, so any change to the form's wording, order or separators must be
 * matched here.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifySuccessTest {
    private ModifySuccess form;

    @Before
    public void setUp() {
        form = Forms.open(ModifySuccess.class);
        type(form, R.id.modifysuccess_gamename, "神庙逃亡");
        type(form, R.id.modifysuccess_gamevs, "2.1");
        type(form, R.id.modifysuccess_gamepackagename, "com.game");
    }

    @Test
    public void copyPutsTheReportWithTheCheckedItemsAndNotesOnTheClipboard() {
        // Coin and goods become "进入游戏赠送大量货币，解锁游戏物品" in the detail line, and the no-popup radio
        // adds "，无个人弹窗".
        click(form, R.id.modifysuccess_coin);
        click(form, R.id.modifysuccess_goods);
        click(form, R.id.modifysuccess_nottoast_radiobutton);
        type(form, R.id.modifysuccess_other, "需要登录");
        click(form, R.id.modifysuccess_copytxt_button);
        // With no game picked, the suffix is ",未去除发送短信权限", the same text a picked app that
        // requests SEND_SMS gives.
        assertCopied("【游戏名称】神庙逃亡\n【游戏版本】2.1\n【游戏包名】com.game\n【系统版本】" + Build.VERSION.RELEASE
                + "\n【测试说明】游戏修改\n【测试结果】修改成功\n"
                + "【测试详细】进入游戏赠送大量货币，解锁游戏物品，无个人弹窗,未去除发送短信权限\n【其他情况】需要登录");

        // An empty note is replaced by "暂无其他情况" rather than left as an empty line.
        type(form, R.id.modifysuccess_other, "");
        click(form, R.id.modifysuccess_copytxt_button);
        assertTrue(clipboard().endsWith("\n【其他情况】暂无其他情况"));
    }

    @Test
    public void anEmptyFieldOrNoCheckedBoxCopiesNothing() {
        type(form, R.id.modifysuccess_gamevs, "");
        // Chapter is ticked here so that the empty version is the only reason left to refuse.
        click(form, R.id.modifysuccess_chapter);
        click(form, R.id.modifysuccess_copytxt_button);
        assertRefused("信息不完整");

        type(form, R.id.modifysuccess_gamevs, "2.1");
        // The second click unticks chapter, leaving every box clear with all fields filled, which
        // gives the other refusal.
        click(form, R.id.modifysuccess_chapter);
        click(form, R.id.modifysuccess_copytxt_button);
        assertRefused("至少请选择一项");
    }

    @Test
    public void clearEmptiesNameVersionAndPackageOnly() {
        type(form, R.id.modifysuccess_other, "需要登录");
        // Clear leaves the note and the prefilled Android version alone.
        click(form, R.id.modifysuccess_cleantxt_button);
        assertEquals("", text(form, R.id.modifysuccess_gamename) + text(form, R.id.modifysuccess_gamevs)
                + text(form, R.id.modifysuccess_gamepackagename));
        assertEquals(Build.VERSION.RELEASE, text(form, R.id.modifysuccess_androidvs));
        assertEquals("需要登录", text(form, R.id.modifysuccess_other));
    }

    @Test
    public void choosingAModdedGameFillsTheFormAndWarns() {
        Forms.install("com.game.mod", "跑酷", 0);
        // Picking com.game.mod shows the warning toast and still fills all three fields.
        Forms.pickGame(form, R.id.modifysuccess_ChoiceGame_button, "跑酷");
        assertEquals("这玩意可能是搬砖~", ShadowToast.getTextOfLatestToast());
        assertEquals("跑酷", text(form, R.id.modifysuccess_gamename));
        assertEquals("2.1", text(form, R.id.modifysuccess_gamevs));
        assertEquals("com.game.mod", text(form, R.id.modifysuccess_gamepackagename));
    }

    @Test
    public void openButtonLaunchesTheCommunityApp() {
        Forms.assertOpenButtonLaunchesCommunityApp(ModifySuccess.class, R.id.modifysuccess_openhuluxia_button);
    }
}
