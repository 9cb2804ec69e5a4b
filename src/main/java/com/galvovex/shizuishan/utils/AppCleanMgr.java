/*
 * Measures and empties the app's internal and external cache folders. The size is summed
 * recursively and shown with a unit, and cleaning deletes each folder's contents.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理 (internal and external cache dirs)
 */
public class AppCleanMgr {

    public static String getAppClearSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Units step by 1024: 1536 bytes gives "1.50KB", and 5 bytes gives "5B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir() can be null when external storage is unavailable, so a null folder
        // counts as zero.
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles() returns null for a plain file, so the file's length is used.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // The folder itself is kept; only its entries are deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ToolsUtils.deleteFile(child);
            }
        }
    }
}
