// Stand-in for Umeng's UMImage (com.umeng.socialize.media): a share image; only a URL is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    // A drawable resource has no URL.
    public UMImage(Context context, int resId) {
        this.url = null;
    }
}
