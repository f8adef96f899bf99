/*
 * Collects the details of a successful in-app purchase test on a chosen game and builds a labeled
 * report that is copied to the clipboard. The flow matches the failure form: initview wires four
 * floating-menu buttons, and picking a game registers this activity in the static MainApp.callback
 * before it starts Packageinfo. The PackageInfoCallBack setters fill the form, and onDestroy
 * clears MainApp.callback only while it still points here. copy() validates the text fields, turns
 * five groups of radio buttons into array indexes, and writes one report with fixed
 * test-description and result lines.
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
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dorraria.gtgtool.Tool.CheckInstall;
import com.dorraria.gtgtool.Tool.Packageinfo;
import com.dorraria.gtgtool.interfaces.PackageInfoCallBack;

/**
 * Serves both as the PackageInfoCallBack target and as the listener for its own menu buttons, so
 * the instance put into MainApp is this form itself.
 */
public class PurchaseSuccess extends AppCompatActivity implements PackageInfoCallBack, View.OnClickListener {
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
    private RadioButton payreturn_radiobutton;
    //返回
    private RadioButton paysuccess_radiobutton;

    private RadioButton FlightMode_success;
    private RadioButton FlightMode_fail;
    //飞行

    private RadioButton havetoast_radiobutton;
    private RadioButton nottoast_radiobutton;
    //弹窗

    private RadioButton ChinaMobile_radiobutton;
    private RadioButton ChinaTelecom_radiobutton;
    private RadioButton ChinaUnicom_radiobutton;
    //运营商

    private PackageInfoCallBack callback;

    private String sms;

    /**
     * Label indexes recomputed on every successful copy before use, so these initial zeros never
     * appear in output.
     */
    private int Operatorint = 0;
    private int modelints=0;
    private int toastint=0;
    private int FlightModeint =0;
    private int simint=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_main);

        callback = this;
        mContext = this;

        // initview must come after setContentView, because its lookups resolve ids in the
        // success_main layout.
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

        floatingActionsMenu = findViewById(R.id.success_floatingactionbuttonmenu);
        ChoiceGame_button = findViewById(R.id.success_ChoiceGame_button);
        copytxt_button = findViewById(R.id.success_copytxt_button);
        cleantxt_button = findViewById(R.id.success_cleantxt_button);
        openhuluxia_button = findViewById(R.id.success_openhuluxia_button);

        //找按钮

        payreturn_radiobutton= findViewById(R.id.success_payreturn_radiobutton);
        paysuccess_radiobutton= findViewById(R.id.success_paysuccess_radiobutton);

        FlightMode_success= findViewById(R.id.success_FlightMode_success_radiobutton);
        FlightMode_fail= findViewById(  R.id.success_FlightMode_fail_radiobutton);

        havetoast_radiobutton= findViewById(R.id.success_havetoast_radiobutton);
        nottoast_radiobutton= findViewById(R.id.success_nottoast_radiobutton);

        notsim_radiobutton= findViewById(R.id.success_notsim_radiobutton);

        ChinaMobile_radiobutton= findViewById(R.id.success_ChinaMobile_radiobutton);
        ChinaUnicom_radiobutton= findViewById(R.id.success_ChinaUnicom_radiobutton);
        ChinaTelecom_radiobutton= findViewById(R.id.success_ChinaTelecom_radiobutton);



        Gamename = findViewById(R.id.success_gamename);
        Gamevs = findViewById(R.id.success_gamevs);
        GamePackagename = findViewById(R.id.success_gamepackagename);
        Androidvs = findViewById(R.id.success_androidvs);


        openhuluxia_button.setOnClickListener(this);
        copytxt_button.setOnClickListener(this);
        cleantxt_button.setOnClickListener(this);
        ChoiceGame_button.setOnClickListener(this);

        // Pre-fills the running Android release; the clear button leaves this field untouched.
        Androidvs.setText(Build.VERSION.RELEASE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.success_ChoiceGame_button):
                // Registers this form as the receiver before the picker starts, so the form that
                // opened the picker last is the one MainApp points to.
                MainApp.callback = callback;
                Intent game = new Intent(mContext, Packageinfo.class);
                startActivity(game);
                // The menu is collapsed after every action so it does not stay open over the form.
                floatingActionsMenu.collapse();
                break;
            case (R.id.success_copytxt_button):
                copy();
                floatingActionsMenu.collapse();
                break;
            case (R.id.success_cleantxt_button):
                GamePackagename.setText("");
                Gamevs.setText("");
                Gamename.setText("");
                floatingActionsMenu.collapse();
                break;
            case (R.id.success_openhuluxia_button):
                // Starts the first installed of two fixed launcher packages, checked in order; if
                // neither is installed, a toast is shown instead.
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

        // Label tables: the carrier table takes 0 to 3 and each of the other four takes 0 or 1,
        // matching the index values assigned below.
        String[] Operator={"移动","联通","电信","无卡"};//0,1,2,3
        String[] toast={"有个人弹窗","无个人弹窗"};//0,1
        String[] sim={"有手机卡","无手机卡"};//0,1
        String[] model={"购买时出现支付窗口点击确认(返回，叉叉)","点击购买直接成功"};//0,1
        String[] FlightMode={"支持飞行模式","不支持飞行模式"};//0,1

        String gamename;
        String gamepackagename;
        String gamevs;
        String androidvs;
        gamename = Gamename.getText().toString();
        gamepackagename = GamePackagename.getText().toString();
        gamevs = Gamevs.getText().toString();
        androidvs = Androidvs.getText().toString();

        // The name, package, version and Android version are checked in order, and the first empty
        // one aborts the copy with the incomplete-info toast.
        if (gamename.equals("")) {
            Toast.makeText(PurchaseSuccess.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (gamepackagename.equals("")) {
            Toast.makeText(PurchaseSuccess.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (gamevs.equals("")) {
            Toast.makeText(PurchaseSuccess.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else if (androidvs.equals("")) {
            Toast.makeText(PurchaseSuccess.this, "信息不完整", Toast.LENGTH_SHORT).show();
        } else {
            // Each two-way choice tests only its second button; if that button is not checked the
            // index is 0, so an empty group reads as the first label.
            if(nottoast_radiobutton.isChecked()){
                toastint=1;
            }else {
                toastint=0;
            }

            if(FlightMode_fail.isChecked()){
                FlightModeint=1;
            }else {
                FlightModeint=0;
            }

            if(paysuccess_radiobutton.isChecked()){
                modelints=1;
            }else {
                modelints=0;
            }

            // The no-SIM button feeds both simint and the carrier index below; checked alone, it
            // gives SIM label 1 and carrier label 3.
            if(notsim_radiobutton.isChecked()){
                simint=1;
            }else {
                simint=0;
            }


            // Unicom-named button 1, telecom-named button 2, no SIM 3, otherwise 0; the earlier
            // tests win if more than one is checked.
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
            // Only the exact string "0" from setSms marks the SMS permission as removed; null,
            // when no game has been picked yet, keeps the default label.
            if ("0".equals(sms)) {
                ifsms = "已去除发送短信权限";
            } else {
                ifsms = "未去除发送短信权限";
            }
            // The description and result lines are fixed text, and only the detail line varies: it
            // lists flight mode, purchase flow, popup and SIM labels separated by full-width
            // commas, with the SMS note after an ASCII comma.
            String txt = "【游戏名称】" + gamename + "\n"
                    +"【游戏版本】" + gamevs + "\n"
                    +"【游戏包名】" + gamepackagename + "\n"
                    +"【系统版本】" + androidvs + "\n"
                    +"【运营商】" + Operator[Operatorint] + "\n"
                    +"【测试说明】内购破解"+"\n"
                    +"【测试结果】内购成功"+"\n"
                    +"【测试详细】" + FlightMode[FlightModeint] + "，"+ model[modelints]+ "，" +toast[toastint] +"，" + sim[simint] + ","+ifsms;
            // The report is shown in a short toast and then copied.
            Toast.makeText(PurchaseSuccess.this,txt,Toast.LENGTH_SHORT).show();
            copy(txt, PurchaseSuccess.this);
        }
    }
    /**
     * Copies the trimmed text through ClipboardManager.setText, the plain-text call the Honeycomb
     * annotation refers to.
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
        // Shows a warning when the package name ends in "mod" but always fills the field; the name
        // needs at least three characters for the substring.
        if(packageName.substring(packageName.length()-3,packageName.length()).equals("mod")){
            Toast.makeText(mContext,"这玩意可能是搬砖~",Toast.LENGTH_SHORT).show();
        }
        GamePackagename.setText(packageName);
    }

    @Override
    public void setSms(String smsState) {
        // Kept for copy(), which turns it into the SMS note at the end of the detail line.
        sms = smsState;
    }
}
