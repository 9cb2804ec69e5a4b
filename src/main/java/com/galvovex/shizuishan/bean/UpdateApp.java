/*
 * Carries the newest-version record read from JSON. VersionCode is an int, so it can be compared
 * numerically, while the other three values are plain strings.
 */
package com.galvovex.shizuishan.bean;

/**
 * 最新版本信息（字段名即JSON键）。VersionPath是相对IMAGEPATH的apk路径。
 */
public class UpdateApp {

    private int VersionCode;
    private String VersionName;
    private String VersionIntro;
    private String VersionPath;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getVersionIntro() {
        return VersionIntro;
    }

    public String getVersionPath() {
        return VersionPath;
    }
}
