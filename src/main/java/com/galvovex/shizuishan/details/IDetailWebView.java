package com.galvovex.shizuishan.details;

/**
 * WebView需要实现的接口。
 */
public interface IDetailWebView {

    /**
     * Binds the WebView to its outer DetailScrollView so the two can coordinate scrolling.
     */
    void setScrollView(DetailScrollView scrollView);
    /**
     * 是否可滑动。
     * @param direction >0：向下滑动；<0：向上滑动。
     * @return 是否可滑动。
     */
    boolean canScrollVertically(int direction);

    /**
     * 获取WebView内容高度。
     */
    int customGetContentHeight();

    /**
     * 获取WebView滑动范围。
     */
    int customComputeVerticalScrollRange();

    /**
     * 获取WebView滑动位置。
     */
    int customGetWebScrollY();

    /**
     * 移动WebView滑动位置。
     * @param dy 位置变化量。
     */
    void customScrollBy(int dy);
    /**
     * 自定义惯性滑动
     * @param velocityY
     */
    void startFling(int velocityY);

    /**
     * 滑动到某一点
     * @param y
     */
    void customScrollTo(int y);
    /**
     * 设置ScrollBar显示监听。
     * @param listener
     */
    void setOnScrollBarShowListener(OnScrollBarShowListener listener);
}
