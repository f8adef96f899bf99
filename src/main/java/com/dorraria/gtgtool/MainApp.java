package com.dorraria.gtgtool;

import com.dorraria.gtgtool.interfaces.PackageInfoCallBack;

public class MainApp {
    /**
     * Each form sets this just before starting Packageinfo, and clears it when it is destroyed.
     */
    public static PackageInfoCallBack callback;

    public MainApp(){

    }

}
