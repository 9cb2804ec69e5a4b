/*
 * Adds nothing to FileProvider and serves files exactly as FileProvider does, under its own class
 * name.
 */
package com.galvovex.shizuishan.utils;

import android.support.v4.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
