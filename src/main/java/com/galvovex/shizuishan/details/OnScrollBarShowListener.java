/*
 * One-method callback the detail list and web views accept for scroll-bar display.
 */
package com.galvovex.shizuishan.details;

/**
 * ScrollBarShowListener
 */
public interface OnScrollBarShowListener {
    void onShow();
}
