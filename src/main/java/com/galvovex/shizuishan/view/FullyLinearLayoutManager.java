/*
 * Vertical linear layout manager that refuses vertical scrolling, so inside a ScrollView the list
 * does not scroll itself and the outer view scrolls it instead.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * ScrollView里的列表：按全部条目量高（wrap_content自动测量），自身不再竖向滚动，交给外层ScrollView。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
