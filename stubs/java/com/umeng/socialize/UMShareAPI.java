// Stand-in for Umeng's UMShareAPI (com.umeng.socialize). No third-party host is reached: sign-in
// answers onError("unavailable") unless a test has given the platform an account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<>();

    /** Test hook: the profile the platform answers with (keys as the app reads them); null removes it. */
    public static void setTestAccount(SHARE_MEDIA platform, Map<String, String> account) {
        ACCOUNTS.put(platform, account);
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    // No authorisation is cached here, so there is nothing to delete.
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    // Nothing is started in another app, so no result is awaited.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        // Both callbacks arrive before this call returns, unlike the library, which answers later,
        // once the platform app hands back.
        listener.onStart(platform);
        Map<String, String> account = ACCOUNTS.get(platform);
        if (account == null) {
            listener.onError(platform, action, new Throwable("unavailable"));
        } else {
            listener.onComplete(platform, action, new HashMap<>(account));
        }
    }
}
