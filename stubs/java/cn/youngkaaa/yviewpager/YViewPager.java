// Stand-in for cn.youngkaaa yviewpager's YViewPager (not served by any registry): a support ViewPager paging horizontally.
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class YViewPager extends ViewPager {

    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
