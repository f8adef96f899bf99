/*
 * Shows the app's home screen: a two-column staggered grid of four cards, each with a title and a
 * success or error icon, plus a floating button that opens an about dialog. initview builds the
 * card data as maps keyed "title" and "image" and hands them to MainAdapter. It also registers
 * this activity as the adapter's click listener, so OnClicks receives the tapped position and
 * opens the matching form. The back key is intercepted, so leaving needs two presses within two
 * seconds.
 */
package com.dorraria.gtgtool;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.dorraria.gtgtool.View.Mainadapter.MainAdapter;
import com.dorraria.gtgtool.View.Mainadapter.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements OnClick {
    private RecyclerView main_RecyclerView;
    /**
     * Card data shared with the adapter; its order is the position order that OnClicks switches
     * on.
     */
    private List<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();
    private MainAdapter mAdapter;
    private Context mContext;
    private FloatingActionButton main_floatbutton;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always just show the hint.
     */
    private long exitTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext=this;
        initview();
    }

    private void initview() {
        main_RecyclerView = findViewById(R.id.main_RecyclerView);
        main_floatbutton = findViewById(R.id.main_floatbutton);
        // title and image are parallel arrays read by the same index, so they must keep the same
        // length and order, and index i here becomes grid position i in OnClicks.
        String[] title = {"内购成功", "修改成功", "破解失败", "搬砖"};
        Object[] image = {R.drawable.ic_success,R.drawable.ic_success, R.drawable.ic_error, R.drawable.ic_error};
        Map<String, Object> map;
        for (int i = 0; i < title.length; i++) {
            map = new HashMap<String, Object>();
            map.put("title", title[i]);
            map.put("image", image[i]);
            lst.add(map);
        }
        mAdapter = new MainAdapter(mContext,lst);
        main_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        main_RecyclerView.setLayoutAnimation(getAnimationController());
        main_RecyclerView.setAdapter(mAdapter);
        mAdapter.setonClickListener(MainActivity.this);
        main_floatbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog=new AlertDialog.Builder(mContext);
                // The positive button's listener is empty, so tapping it only dismisses the
                // dialog.
                dialog.setTitle("关于").setMessage("作者: ** \n\nQQ: *********"). setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void OnClicks(View v, int p) {
        // p is the adapter position: 0 to 3 follow the title order set in initview, and any other
        // value does nothing.
        switch (p){
            case 0:
                Intent i0 = new Intent(this, PurchaseSuccess.class);
                startActivity(i0);
                break;
            case 1:
                Intent i1 = new Intent(this, ModifySuccess.class);
                startActivity(i1);
                break;
            case 2:
                Intent i2 = new Intent(this, PurchaseFail.class);
                startActivity(i2);
                break;
            case 3:
                Intent i3 = new Intent(this, Pirate.class);
                startActivity(i3);
                break;
            default:
                break;
        }
    }
    /**
     * Builds the grid's entry animation: each card fades from transparent to opaque while sliding
     * down into place from one of its own heights above, both over 400 ms. The 0.6 delay is a
     * fraction of that duration, so with ORDER_NORMAL each card starts 0.6 × 400 = 240 ms after
     * the one before it.
     */
    protected LayoutAnimationController getAnimationController() {
        int duration = 400;
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.6f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }//实现动画
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the hint and stores t; a second press at t + 1500
            // ms exits, while one at t + 2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handler never finishes the
            // activity by itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
