// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface (library not served by any registry).
package com.scwang.smartrefresh.layout.api;

/** What the refresh callbacks may call on the layout that fired them. */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    /** Ends load-more; later pulls up no longer load. */
    void finishLoadmoreWithNoMoreData();
}
