package com.galvovex.shizuishan;

import android.app.Application;

import com.shuwen.analytics.SHWAnalytics;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    // Server base address (ends in "/"), set with -Dshizuishan.server; read only here
    public static String IMAGEPATH = System.getProperty("shizuishan.server", "http://localhost:8089/");

    @Override
    public void onCreate() {
        super.onCreate();
        // Push and analytics are set up once per process, before any activity starts.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        SHWAnalytics.init(this);
    }
}
