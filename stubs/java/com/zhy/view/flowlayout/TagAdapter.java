// Stand-in for com.zhy flowlayout-lib's TagAdapter (not served by any registry), written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies one tag view per item of the list it keeps by reference. */
public abstract class TagAdapter<T> {
    private final List<T> mDatas;

    public TagAdapter(List<T> datas) {
        // Unlike the library's adapter, this has no notifyDataChanged; a changed list shows only
        // after setAdapter runs again.
        mDatas = datas;
    }

    int getCount() {
        return mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
