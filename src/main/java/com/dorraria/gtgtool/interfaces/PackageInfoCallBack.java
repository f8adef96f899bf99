/*
 * Packageinfo calls all four setters on one row tap, in name, version, package, sms order, then
 * finishes.
 */
package com.dorraria.gtgtool.interfaces;

/**
 * Receives the game chosen in Packageinfo: its label, version name, package name, and "0" when it
 * does not request SEND_SMS ("1" when it does).
 */
public interface PackageInfoCallBack {
    void setName(String name);

    void setVersion(String version);

    void setPackageName(String packageName);

    void setSms(String sms);
}
