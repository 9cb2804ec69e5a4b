/*
 * Holds the JPush message permission name as a string constant.
 */
package com.galvovex.shizuishan;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.galvovex.shizuishan.permission.JPUSH_MESSAGE";
    }
}
