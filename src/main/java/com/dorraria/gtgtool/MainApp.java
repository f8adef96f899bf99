package com.dorraria.gtgtool;

import com.dorraria.gtgtool.interfaces.PackageInfoCallBack;

public class MainApp {
    /**
     * ModifySuccess sets this just before starting Packageinfo, and it keeps that activity
     * afterwards.
     */
    public static PackageInfoCallBack callback;

    public MainApp(){

    }

}
