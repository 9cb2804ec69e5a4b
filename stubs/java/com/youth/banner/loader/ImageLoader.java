// Stand-in for com.youth.banner's ImageLoader (Banner 1.4.x is not served by any registry).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image into the ImageView the banner made for it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
