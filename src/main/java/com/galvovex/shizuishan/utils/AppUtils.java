/*
 * Reports the app's own version name and code from the package manager, and the device brand,
 * model and Android release from Build.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no optional package details; versionName and versionCode are still
            // filled in.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Querying the app's own package is not expected to fail, so the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 版本名
     */
    public static String getPackageVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 版本号
     */
    public static int getPackageVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
