/*
 * Exercises the pirate form, which has only a name field and a source choice. Copy produces a
 * two-line report, an empty name is refused with its own prompt, clear keeps the source radio, and
 * the open button follows the shared community-app walk.
 */
package com.dorraria.gtgtool;

import static com.dorraria.gtgtool.Forms.assertCopied;
import static com.dorraria.gtgtool.Forms.assertRefused;
import static com.dorraria.gtgtool.Forms.click;
import static com.dorraria.gtgtool.Forms.text;
import static com.dorraria.gtgtool.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PirateTest {
    private Pirate form;

    @Before
    public void setUp() {
        form = Forms.open(Pirate.class);
    }

    @Test
    public void copyPutsNameAndSourceOnTheClipboard() {
        type(form, R.id.pirate_name, "神庙逃亡");
        click(form, R.id.pirate_web_radiobutton);
        click(form, R.id.pirate_copytxt_button);
        // The web radio gives "其他站点游戏" and the author radio gives "其他作者游戏", so switching the radio
        // changes only the second line.
        assertCopied("【游戏名称】神庙逃亡\n【测试结果】其他站点游戏");

        click(form, R.id.pirate_zuozhe_radiobutton);
        click(form, R.id.pirate_copytxt_button);
        assertCopied("【游戏名称】神庙逃亡\n【测试结果】其他作者游戏");
    }

    @Test
    public void anEmptyNameCopiesNothing() {
        click(form, R.id.pirate_copytxt_button);
        // setUp types nothing here, so the name is empty; this refusal has its own prompt rather
        // than "信息不完整".
        assertRefused("请输入游戏名字");
    }

    @Test
    public void clearEmptiesTheNameAndKeepsTheSource() {
        type(form, R.id.pirate_name, "神庙逃亡");
        click(form, R.id.pirate_zuozhe_radiobutton);
        click(form, R.id.pirate_cleantxt_button);
        assertEquals("", text(form, R.id.pirate_name));
        // Clear leaves the radio group's choice in place.
        assertTrue(((RadioButton) form.findViewById(R.id.pirate_zuozhe_radiobutton)).isChecked());
    }

    @Test
    public void openButtonLaunchesTheCommunityApp() {
        Forms.assertOpenButtonLaunchesCommunityApp(Pirate.class, R.id.pirate_openhuluxia_button);
    }
}
