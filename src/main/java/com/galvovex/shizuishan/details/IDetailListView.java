package com.galvovex.shizuishan.details;

/**
 * ListView需要实现的接口。
 */
public interface IDetailListView {
    /**
     * 设置外层的DetailScrollView。
     * @param scrollView
     */
    void setScrollView(DetailScrollView scrollView);

    /**
     * 是否可向上或向下滑动。
     * @param direction >0：向下滑动；<0：向上滑动。
     * @return 是否可滑动。
     */
    boolean canScrollVertically(int direction);

    /**
     * 自定义滑动，参数为滑动距离。
     * @param dy
     */
    void customScrollBy(int dy);

    /**
     * 滑动到第一项。
     */
    void scrollToFirst();

    /**
     * 自定义惯性滑动
     * @param velocityY
     * @return
     */
    boolean startFling(int velocityY);
    /**
     * 设置ScrollBar显示监听。
     * @param listener
     */
    void setOnScrollBarShowListener(OnScrollBarShowListener listener);
}
