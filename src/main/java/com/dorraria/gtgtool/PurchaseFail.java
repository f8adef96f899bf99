/*
 * Collects the details of a failed test on a chosen game and turns them into a labeled multi-line
 * report that is copied to the clipboard. onCreate wires the views through initview, and onClick
 * handles the four floating-menu buttons: pick a game, copy, clear, and launch an external app.
 * Before it opens the Packageinfo screen, the activity stores itself in the shared static
 * MainApp.callback. The PackageInfoCallBack setters fill the name, version and package fields and
 * record the SMS state, and onDestroy clears that static only while it still points here. copy()
 * reads the fields and radio buttons at click time and maps them to indexes into fixed label
 * arrays.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dorraria.gtgtool.Tool.CheckInstall;
import com.dorraria.gtgtool.Tool.Packageinfo;
import com.dorraria.gtgtool.interfaces.PackageInfoCallBack;

/**
 * Serves both as the click listener for its own menu buttons and as the PackageInfoCallBack
 * target, so the same instance is what gets handed to MainApp.
 */
public class PurchaseFail extends AppCompatActivity implements View.OnClickListener, PackageInfoCallBack {
    private EditText Gamename;
    private EditText Gamevs;
    private EditText GamePackagename;
    private EditText Androidvs;

    private FloatingActionButton copytxt_button;
    private FloatingActionButton cleantxt_button;
    private FloatingActionButton ChoiceGame_button;
    private FloatingActionButton openhuluxia_button;
    private FloatingActionsMenu floatingActionsMenu;

    private Context mContext;

    private RadioButton notsim_radiobutton;
    private RadioButton payfail_radiobutton;
    private RadioButton ChinaMobile_radiobutton;
    private RadioButton ChinaTelecom_radiobutton;
    private RadioButton ChinaUnicom_radiobutton;
    private RadioButton pay_radiobutton;
    private RadioButton modify_radiobutton;
    private RadioButton modifyfial_radiobutton;
    private RadioButton installfial_radiobutton;
    private RadioButton startfial_radiobutton;

    private RadioGroup Operator_radiogroup;
    //判断运营商

    private RadioGroup model_radiogroup;
    //判断模式


    private RadioGroup failmodel_radiogroup;
    //判断失败模式


    private String sms;

    /**
     * Indexes into the label arrays built in copy(); each is recomputed from the radio buttons on
     * every successful copy before it is read, so these initial values never reach the report.
     */
    private int Operatorint=0;
    private int modelints=0;
    private int failmodelint=0;

    /**
     * Holds this activity as its interface type; onDestroy compares MainApp.callback to it by
     * reference, so a form that registered later is not unregistered by this one.
     */
    private PackageInfoCallBack callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fail_main);

        callback = this;
        mContext = this;

        // Must run after setContentView, because every findViewById in initview looks up ids in
        // the fail_main layout.
        initview();

    }

    @Override
    protected void onDestroy() {
        // Picked games go to the form that opened the picker; drop this one once it is gone.
        if(MainApp.callback==callback){
            MainApp.callback=null;
        }
        super.onDestroy();
    }

    public void initview() {

        floatingActionsMenu = findViewById(R.id.fail_floatingactionbuttonmenu);
        ChoiceGame_button = findViewById(R.id.fail_ChoiceGame_button);
        copytxt_button = findViewById(R.id.fail_copytxt_button);
        cleantxt_button = findViewById(R.id.fail_cleantxt_button);
        openhuluxia_button = findViewById(R.id.fail_openhuluxia_button);

        //找按钮

        model_radiogroup= findViewById(R.id.fail_model_rediogroup);
        failmodel_radiogroup= findViewById(R.id.fail_failmodel_radiogroup);
        Operator_radiogroup= findViewById(R.id.fail_Operator_radiogroup);

        pay_radiobutton= findViewById(R.id.fail_pay_radiobutton);
        modify_radiobutton= findViewById(R.id.fail_modify_radiobutton);
        payfail_radiobutton= findViewById(R.id.fail_payfail_radiobutton);
        modifyfial_radiobutton= findViewById(R.id.fail_modifyfial_radiobutton);
        installfial_radiobutton= findViewById(R.id.fail_installfial_radiobutton);
        startfial_radiobutton= findViewById(R.id.fail_startfial_radiobutton);
        ChinaMobile_radiobutton= findViewById(R.id.fail_ChinaMobile_radiobutton);
        ChinaUnicom_radiobutton= findViewById(R.id.fail_ChinaUnicom_radiobutton);
        ChinaTelecom_radiobutton= findViewById(R.id.fail_ChinaTelecom_radiobutton);
        notsim_radiobutton= findViewById(R.id.fail_notsim_radiobutton);



        Gamename = findViewById(R.id.fail_gamename);
        Gamevs = findViewById(R.id.fail_gamevs);
        GamePackagename = findViewById(R.id.fail_gamepackagename);
        Androidvs = findViewById(R.id.fail_androidvs);


        openhuluxia_button.setOnClickListener(this);
        copytxt_button.setOnClickListener(this);
        cleantxt_button.setOnClickListener(this);
        ChoiceGame_button.setOnClickListener(this);

        // Pre-fills the system version with the running Android release; the clear button empties
        // only the three game fields, so this value survives a clear.
        Androidvs.setText(Build.VERSION.RELEASE);

    }

    public void setview() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.fail_ChoiceGame_button):
                // Registers this form as the receiver before the picker starts, so whichever form
                // last opened the picker is the one whose setters are reachable through MainApp.
                MainApp.callback = callback;
                Intent game = new Intent(mContext, Packageinfo.class);
                startActivity(game);
                // Every branch collapses the floating menu after acting, so the menu does not stay
                // open over the form.
                floatingActionsMenu.collapse();
                break;
            case (R.id.fail_copytxt_button):
                copy();
                floatingActionsMenu.collapse();
                break;
            case (R.id.fail_cleantxt_button):
                GamePackagename.setText("");
                Gamevs.setText("");
                Gamename.setText("");
                floatingActionsMenu.collapse();
                break;
            case (R.id.fail_openhuluxia_button):
                // Tries the two fixed launcher packages in order and starts the first one that is
                // installed; if neither is installed, only a toast is shown.
                if ((CheckInstall.isapkinstall("com.aigz.cloudgame", mContext) == true)) {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.aigz.cloudgame");
                    startActivity(LaunchIntent);
                } else if ((CheckInstall.isapkinstall("com.huati", mContext) == true)) {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(
                                    "com.huati");
                    startActivity(LaunchIntent);
                } else {
                    Toast.makeText(mContext, "葫芦侠呢？", Toast.LENGTH_SHORT).show();
                }
                floatingActionsMenu.collapse();
                break;
        }

    }

    public void copy() {

        // Label tables indexed by the ints computed below; the trailing comments give each valid
        // range, and every index chosen below stays inside it (carrier 0 to 3, model 0 to 1,
        // failure type 0 to 3).
        String[] Operator={"移动","联通","电信","无卡"};//0,1,2,3
        String[] model={"内购破解","游戏修改"};//0,1
        String[] failmodel={"内购失败","修改失败"};//0,1
        String[] failmodels={"内购破解失败","游戏修改失败","游戏无法安装","游戏闪退(黑屏)"};//0,1,2,3

        String gamename;
        String gamepackagename;
        String gamevs;
        String androidvs;
        gamename = Gamename.getText().toString();
        gamepackagename = GamePackagename.getText().toString();
        gamevs = Gamevs.getText().toString();
        androidvs = Androidvs.getText().toString();

        // The name, package, version and Android version are checked in that order, and the first
        // empty one stops the copy with the same incomplete-info toast.
        if (gamename.equals("")) {
            Toast.makeText(PurchaseFail.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (gamepackagename.equals("")) {
            Toast.makeText(PurchaseFail.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (gamevs.equals("")) {
            Toast.makeText(PurchaseFail.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (androidvs.equals("")) {
            Toast.makeText(PurchaseFail.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else {

            // Only the modify button is tested, so if the pay option is checked, or if nothing in
            // the group is checked, modelints is 0.
            if(modify_radiobutton.isChecked()){
                modelints=1;
            }else {
                modelints=0;
            }

            // Tested in the order modify, install, start; if none of these is checked, including
            // when the pay-fail option is, the index falls back to 0.
            if(modifyfial_radiobutton.isChecked()){
                failmodelint=1;
            }else if(installfial_radiobutton.isChecked()){
                failmodelint=2;
            }else if(startfial_radiobutton.isChecked())
            {
                failmodelint=3;
            }else {
                failmodelint=0;
            }

            // The two tested carrier buttons give 1 and 2, and no SIM gives 3; anything else,
            // including an empty group, gives 0, the first carrier label.
            if(ChinaUnicom_radiobutton.isChecked()){
                Operatorint=1;
            }else if(ChinaTelecom_radiobutton.isChecked()){
                Operatorint=2;
            }else if(notsim_radiobutton.isChecked()){
                Operatorint=3;
            }else {
                Operatorint=0;
            }

            String ifsms = "未去除发送短信权限";
            // sms comes from setSms; only the exact string "0" selects the removed-permission
            // label, so null (no game picked yet) or any other value keeps the not-removed label.
            if ("0".equals(sms)) {
                ifsms = "已去除发送短信权限";
            } else {
                ifsms = "未去除发送短信权限";
            }
            // Builds eight labeled lines joined by "\n"; the last line joins the failure type and
            // the SMS note with a comma.
            String txt = "【游戏名称】" + gamename + "\n"
                    +"【游戏版本】" + gamevs + "\n"
                    +"【游戏包名】" + gamepackagename + "\n"
                    +"【系统版本】" + androidvs + "\n"
                    +"【运营商】" + Operator[Operatorint] + "\n"
                    +"【破解类型】" + model[modelints] + "\n"
                    +"【破解结果】" + failmodel[modelints] + "\n"
                    +"【失败类型】" + failmodels[failmodelint] + ","+ifsms;
            // The whole report is shown as a short toast and then written to the clipboard.
            Toast.makeText(PurchaseFail.this,txt,Toast.LENGTH_SHORT).show();
            copy(txt, PurchaseFail.this);
        }

    }
    /**
     * Puts the text on the clipboard with leading and trailing whitespace trimmed, using
     * ClipboardManager.setText, which the annotation marks as Honeycomb-level API.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copy(String txt, Context context) {

        ClipboardManager cy = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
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
    public void setPackageName(String packageName) {
        // Warns when the last three characters of the package name are "mod" but fills the field
        // either way; the substring expects a name of at least three characters.
        if(packageName.substring(packageName.length()-3,packageName.length()).equals("mod")){
            Toast.makeText(mContext,"这玩意可能是搬砖~",Toast.LENGTH_SHORT).show();
        }
        GamePackagename.setText(packageName);
    }

    @Override
    public void setSms(String smsState) {
        // Only stored here; copy() reads it when the report is built.
        sms = smsState;
    }
}
