package com.galvovex.shizuishan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 网页分享 (Umeng)
 */
public class ShareUtils {

    /**
     * Shares a web link; the thumbnail is imagePath, or defaultIcon when there is no image.
     */
    public static void shareWeb(Activity activity, String url, String title, String description,
                                String imagePath, int defaultIcon, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty imagePath falls back to the defaultIcon drawable resource.
        web.setThumb(TextUtils.isEmpty(imagePath) ? new UMImage(activity, defaultIcon) : new UMImage(activity, imagePath));
        // No callback is set, so success or cancellation is not reported back here.
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
