/*
 * A bare FrameLayout with only the inflation constructor, so it can be declared in XML but not
 * built from a Context alone.
 */
package com.galvovex.shizuishan.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页外层容器，IDetailWebView / IDetailListView 引用的类型；现有界面都不用它。
 */
public class DetailScrollView extends FrameLayout {

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
