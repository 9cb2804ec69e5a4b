/*
 * Adds no behaviour; all handling comes from the inherited callback activity.
 */
package com.galvovex.shizuishan.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
