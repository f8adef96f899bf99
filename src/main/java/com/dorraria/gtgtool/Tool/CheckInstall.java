/*
 * Asks the package manager for the package's info and treats its NameNotFoundException as the
 * answer "not installed"; any other outcome of the lookup counts as installed.
 */
package com.dorraria.gtgtool.Tool;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckInstall {
    /**
     * True when an app with this package name is installed.
     */
    public static boolean isapkinstall(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
