/*
 * Builds the whole row list once in onCreate and shows it through a two-line SimpleAdapter. The
 * tapped position then indexes that same list. onItemClick calls the setters on the static
 * MainApp.callback without a null check, so the callback must be set before a row can be tapped.
 * Rows keep the order in which the package manager returns packages.
 */
package com.dorraria.gtgtool.Tool;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorraria.gtgtool.MainApp;
import com.dorraria.gtgtool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the installed apps that are not system apps. Choosing one hands its label, version name,
 * package name and SEND_SMS state ("0" when not requested, "1" when requested) to
 * MainApp.callback, then returns to that form.
 */
public class Packageinfo extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Shared by onCreate, which fills it, and onItemClick, which reads it; the adapter wraps this
     * same list, so a list position is an index into it.
     */
    private List<Map<String, String>> lst = new ArrayList<Map<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packageinfo_main);
        PackageManager pm = getPackageManager();
        Map<String, String> map;
        // GET_PERMISSIONS is what fills requestedPermissions; without that flag every app would
        // read as not asking for SEND_SMS and get "0".
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // requestedPermissions is null for an app that asks for no permissions, and the null
            // check turns that case into false.
            boolean sms = info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains("android.permission.SEND_SMS");
            map = new HashMap<String, String>();
            map.put("name", info.applicationInfo.loadLabel(pm).toString());
            map.put("version", info.versionName);
            map.put("packagename", info.packageName);
            map.put("sms", sms ? "1" : "0");
            // Second row line joins version and package with two spaces, e.g. "2.1  com.game".
            map.put("detail", info.versionName + "  " + info.packageName);
            lst.add(map);
        }
        ListView listView = findViewById(R.id.packageinfo_list);
        // "name" feeds text1 and "detail" feeds text2; the other keys stay hidden and are read
        // only on a tap.
        listView.setAdapter(new SimpleAdapter(this, lst, android.R.layout.simple_list_item_2,
                new String[]{"name", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> map = lst.get(position);
        MainApp.callback.setName(map.get("name"));
        MainApp.callback.setVersion(map.get("version"));
        MainApp.callback.setPackageName(map.get("packagename"));
        MainApp.callback.setSms(map.get("sms"));
        // Closing here returns the user to the form that started the picker, with the callback
        // already filled.
        finish();
    }
}
