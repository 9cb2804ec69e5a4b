// Stand-in for Umeng's ShareAction (com.umeng.socialize): no app is opened; the share is only
// kept in lastShare.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** Test hook: the last share made. */
    public static ShareAction lastShare;

    public SHARE_MEDIA platform;
    public UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        lastShare = this;
    }
}
