/*
 * Collects details about a modified game and turns them into a fixed-format test report that is
 * copied to the clipboard. Name, version and package name can be typed in or filled by the game
 * picker. The choose button stores this activity in MainApp.callback before starting Packageinfo,
 * and results come back through the PackageInfoCallBack setters; setSms only affects the report's
 * text-message permission phrase. The floating menu's buttons copy the report, clear the game
 * fields or launch an installed helper app, and each collapses the menu afterwards.
 */
package com.dorraria.gtgtool;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dorraria.gtgtool.Tool.CheckInstall;
import com.dorraria.gtgtool.Tool.Packageinfo;
import com.dorraria.gtgtool.interfaces.PackageInfoCallBack;

public class ModifySuccess extends AppCompatActivity implements PackageInfoCallBack, View.OnClickListener {
    private Context mContext;
    private FloatingActionsMenu floatingActionsMenu;
    private FloatingActionButton ChoiceGame_button;
    private FloatingActionButton copytxt_button;
    private FloatingActionButton cleantxt_button;
    private FloatingActionButton openhuluxia_button;
    private EditText Gamename;
    private EditText GamePackagename;
    private EditText Gamevs;
    private EditText Androidvs;
    private EditText other;
    private CheckBox coin_checkbox;
    private CheckBox chapter_checkbox;
    private CheckBox goods_checkbox;
    private CheckBox addcoin_checkbox;
    private RadioButton havetoast_radiobutton;
    private RadioButton nottoast_radiobutton;
    /**
     * This same activity typed as a PackageInfoCallBack; it is what gets published to
     * MainApp.callback and compared against it in onDestroy.
     */
    private PackageInfoCallBack callback;
    /**
     * Last value passed to setSms; it stays null until the picker reports one.
     */
    private String sms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_success);
        callback = ModifySuccess.this;
        mContext = this;

        initview();
    }

    @Override
    protected void onDestroy() {
        // Picked games go to the form that opened the picker; drop this one once it is gone.
        if (MainApp.callback == callback) {
            MainApp.callback = null;
        }
        super.onDestroy();
    }

    public void initview() {
        floatingActionsMenu = findViewById(R.id.modifysuccess_floatingactionbuttonmenu);
        ChoiceGame_button = findViewById(R.id.modifysuccess_ChoiceGame_button);
        copytxt_button = findViewById(R.id.modifysuccess_copytxt_button);
        cleantxt_button = findViewById(R.id.modifysuccess_cleantxt_button);
        openhuluxia_button = findViewById(R.id.modifysuccess_openhuluxia_button);
        havetoast_radiobutton = findViewById(R.id.modifysuccess_havetoast_radiobutton);
        nottoast_radiobutton = findViewById(R.id.modifysuccess_nottoast_radiobutton);
        coin_checkbox = findViewById(R.id.modifysuccess_coin);
        chapter_checkbox = findViewById(R.id.modifysuccess_chapter);
        goods_checkbox = findViewById(R.id.modifysuccess_goods);
        addcoin_checkbox = findViewById(R.id.modifysuccess_addcoin);
        Gamename = findViewById(R.id.modifysuccess_gamename);
        Gamevs = findViewById(R.id.modifysuccess_gamevs);
        GamePackagename = findViewById(R.id.modifysuccess_gamepackagename);
        Androidvs = findViewById(R.id.modifysuccess_androidvs);
        other = findViewById(R.id.modifysuccess_other);
        openhuluxia_button.setOnClickListener(this);
        copytxt_button.setOnClickListener(this);
        cleantxt_button.setOnClickListener(this);
        ChoiceGame_button.setOnClickListener(this);
        // The Android version field starts with the device's release string but stays editable, so
        // copy can only find it empty if the user cleared it.
        Androidvs.setText(Build.VERSION.RELEASE);/*取得当前版本信息*/
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modifysuccess_ChoiceGame_button:
                // This must be set before startActivity so the picker finds this form as the
                // receiver of the chosen game.
                MainApp.callback = callback;
                Intent i = new Intent(mContext, Packageinfo.class);
                startActivity(i);
                floatingActionsMenu.collapse();
                break;
            case R.id.modifysuccess_copytxt_button:
                copy();
                floatingActionsMenu.collapse();
                break;
            case R.id.modifysuccess_cleantxt_button:
                // Only the three game fields are cleared; the Android version, notes, check boxes
                // and radio buttons keep their values.
                GamePackagename.setText("");
                Gamevs.setText("");
                Gamename.setText("");
                floatingActionsMenu.collapse();
                break;
            case R.id.modifysuccess_openhuluxia_button:
                // Two fixed package names are tried in order and the first one installed is
                // launched; if neither is installed, a toast is shown instead.
                if (CheckInstall.isapkinstall("com.aigz.cloudgame", mContext)) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.aigz.cloudgame");
                    startActivity(LaunchIntent);
                } else if (CheckInstall.isapkinstall("com.huati", mContext)) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.huati");
                    startActivity(LaunchIntent);
                } else {
                    Toast.makeText(mContext, "葫芦侠呢？", Toast.LENGTH_SHORT).show();
                }
                floatingActionsMenu.collapse();
                break;
        }
    }

    public void copy() {
        String txts = "";
        String gamename = Gamename.getText().toString();
        String gamepackagename = GamePackagename.getText().toString();
        String gamevs = Gamevs.getText().toString();
        String androidvs = Androidvs.getText().toString();
        // The four required fields are checked in order, and the first empty one stops with the
        // same incomplete-information toast, so nothing is copied.
        if (gamename.equals("")) {
            Toast.makeText(this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else {
            if (gamepackagename.equals("")) {
                Toast.makeText(this, "信息不完整", Toast.LENGTH_SHORT).show();
            } else {
                if (gamevs.equals("")) {
                    Toast.makeText(this, "信息不完整", Toast.LENGTH_SHORT).show();
                } else {
                    if (androidvs.equals("")) {
                        Toast.makeText(this, "信息不完整", Toast.LENGTH_SHORT).show();
                    } else {
                        // check stays true only while no box is ticked. Each ticked box appends
                        // its clause ending in a full-width comma, so ticking the coin and goods
                        // boxes gives those two clauses in that order.
                        boolean check = true;
                        if (this.coin_checkbox.isChecked()) {
                            txts = txts + "进入游戏赠送大量货币，";
                            check = false;
                        }
                        if (this.chapter_checkbox.isChecked()) {
                            txts = txts + "解锁游戏关卡，";
                            check = false;
                        }
                        if (this.goods_checkbox.isChecked()) {
                            txts = txts + "解锁游戏物品，";
                            check = false;
                        }
                        if (this.addcoin_checkbox.isChecked()) {
                            txts = txts + "游戏购买物品反加金币，";
                            check = false;
                        }
                        if (check) {
                            Toast.makeText(mContext, "至少请选择一项", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the no-popup radio button is read: whenever it is unchecked,
                            // including when neither button is checked, the report states there is
                            // a popup.
                            if (this.nottoast_radiobutton.isChecked()) {
                                txts = txts + "无个人弹窗";
                            } else {
                                txts = txts + "有个人弹窗";
                            }
                            String ifsms = "未去除发送短信权限";
                            // Only the exact string "0" selects the removed-permission phrase.
                            // null, left when setSms was never called, or any other value gives
                            // the not-removed phrase, and calling equals on the literal keeps a
                            // null sms from throwing.
                            if ("0".equals(this.sms)) {
                                ifsms = "已去除发送短信权限";
                            }
                            String others;
                            if (this.other.getText().toString().equals("")) {
                                others = "暂无其他情况";
                            } else {
                                others = this.other.getText().toString();
                            }
                            // The report has one line per bracketed field; the detail clauses and
                            // the permission phrase are joined by a comma on the detail line.
                            String txt = "【游戏名称】" + gamename + "\n【游戏版本】" + gamevs + "\n【游戏包名】" + gamepackagename + "\n【系统版本】" + androidvs + "\n【测试说明】游戏修改\n【测试结果】修改成功\n【测试详细】" + txts + "," + ifsms + "\n【其他情况】" + others;
                            Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
                            copy(txt, ModifySuccess.this);
                        }
                    }
                }
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copy(String txt, Context mCon) {
        ClipboardManager cy = (ClipboardManager) mCon.getSystemService(Context.CLIPBOARD_SERVICE);
        cy.setText(txt.trim());
    }

    @Override
    public void setName(String name) {
        Gamename.setText(name);
    }

    @Override
    public void setVersion(String version) {
        Gamevs.setText(version);
    }

    @Override
    public void setPackageName(String packagename) {
        // Package names ending in "mod", such as com.example.gamemod, get a warning toast but are
        // still written to the field.
        if (packagename.substring(packagename.length() - 3, packagename.length()).equals("mod")) {
            Toast.makeText(mContext, "这玩意可能是搬砖~", Toast.LENGTH_SHORT).show();
        }
        GamePackagename.setText(packagename);
    }


    @Override
    public void setSms(String sms) {
        this.sms = sms;
    }
}
