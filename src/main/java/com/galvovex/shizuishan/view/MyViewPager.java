/*
 * Plain ViewPager subclass with only the XML constructor; paging behaves as in the base class.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页栏目ViewPager。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
