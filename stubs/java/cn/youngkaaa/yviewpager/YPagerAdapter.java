// Stand-in for cn.youngkaaa yviewpager's YPagerAdapter (not served by any registry): the support PagerAdapter contract.
package cn.youngkaaa.yviewpager;

import android.support.v4.view.PagerAdapter;

public abstract class YPagerAdapter extends PagerAdapter {
}
