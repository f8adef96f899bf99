/*
 * Builds a two-line report naming a game and which of two origins the user picked, and copies it
 * to the clipboard. The user types the name and picks a radio button. The floating menu then
 * copies the report, clears the name or launches an installed helper app, collapsing the menu
 * after each action. No game picker or shared callback is used here.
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

public class Pirate extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private FloatingActionButton copytxt_button;
    private FloatingActionButton cleantxt_button;
    private FloatingActionButton openhuluxia_button;
    private FloatingActionsMenu floatingActionsMenu;
    private EditText Gamename;
    /**
     * copy reads only web_radiobutton; zuozhe_radiobutton matters only because checking it leaves
     * web_radiobutton unchecked.
     */
    private RadioButton web_radiobutton;
    private RadioButton zuozhe_radiobutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pirate_main);
        mContext=this;
        initview();
    }

    public void initview() {
        floatingActionsMenu = findViewById(R.id.pirate_floatingactionbuttonmenu);
        copytxt_button = findViewById(R.id.pirate_copytxt_button);
        cleantxt_button = findViewById(R.id.pirate_cleantxt_button);
        openhuluxia_button = findViewById(R.id.pirate_openhuluxia_button);
        web_radiobutton=findViewById(R.id.pirate_web_radiobutton);
        zuozhe_radiobutton=findViewById(R.id.pirate_zuozhe_radiobutton);
        Gamename=findViewById(R.id.pirate_name);
        openhuluxia_button.setOnClickListener(this);
        copytxt_button.setOnClickListener(this);
        cleantxt_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pirate_copytxt_button:
                copy();
                floatingActionsMenu.collapse();
                break;
            case R.id.pirate_cleantxt_button:
                // Only the name is cleared; the radio choice is kept for the next report.
                Gamename.setText("");
                floatingActionsMenu.collapse();
                break;
            case R.id.pirate_openhuluxia_button:
                // The first installed of two fixed packages is launched, checked in this order,
                // and a toast is shown if neither is installed.
                if (CheckInstall.isapkinstall("com.aigz.cloudgame",mContext)) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.aigz.cloudgame");
                    startActivity(LaunchIntent);
                } else if (CheckInstall.isapkinstall("com.huati",mContext)) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.huati");
                    startActivity(LaunchIntent);
                } else {
                    Toast.makeText(mContext, "葫芦侠呢？", Toast.LENGTH_SHORT).show();
                }
                floatingActionsMenu.collapse();
                break;
        }
    }

    public void copy(){
        // An empty name stops here with a prompt toast and nothing is copied; a name made only of
        // spaces passes, since it is not trimmed before this check.
        if(Gamename.getText().toString().equals("")){
            Toast.makeText(mContext, "请输入游戏名字", Toast.LENGTH_SHORT).show();
        }else{
            String model;
            // Any state other than web_radiobutton checked, including neither button checked,
            // picks the second origin phrase.
            if(web_radiobutton.isChecked()){
                model="其他站点游戏";
            }else{
                model="其他作者游戏";
            }
            String txt="【游戏名称】"+Gamename.getText().toString()
                    +"\n【测试结果】"+model;
            Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
            copy(txt,mContext);
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copy(String txt, Context mCon) {
        ClipboardManager cy = (ClipboardManager) mCon.getSystemService(Context.CLIPBOARD_SERVICE);
        cy.setText(txt.trim());
    }
}
