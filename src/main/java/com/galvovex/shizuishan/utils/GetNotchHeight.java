/*
 * Asks the device, through vendor-specific calls, whether its screen has a notch and how big it
 * is. Three methods load a system class by name and invoke a static method reflectively. Any
 * failure there, such as a missing class or method, a null result or a wrong result type, falls
 * into the catch and gives false or {0, 0}. The last method asks the package manager for a system
 * feature flag instead.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;

/**
 * 刘海屏判断: vendor APIs read by reflection; false / {0, 0} where the API is absent.
 */
public class GetNotchHeight {

    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // For a static method invoke ignores its receiver, so passing the Class object works.
            return (Boolean) c.getMethod("hasNotchInScreen").invoke(c);
        } catch (Exception e) {
            return false;
        }
    }

    public static int[] getNotchSizeAtHuawei(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (int[]) c.getMethod("getNotchSize").invoke(c);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    public static boolean hasNotchAtVivo(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) c.getMethod("isFeatureSupport", int.class).invoke(c, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchAtOPPO(Context context) {
        // No reflection is needed here; an unknown feature name simply gives false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
