// Stand-in for com.youth.banner's OnBannerListener (Banner 1.4.x is not served by any registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the images given to the banner. */
    void OnBannerClick(int position);
}
