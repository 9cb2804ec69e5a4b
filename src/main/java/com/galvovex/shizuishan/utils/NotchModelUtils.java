/*
 * Sets the height of view v to a notch height by checking four sources in turn, and each later
 * match overwrites the earlier one. v's layout params must be LinearLayout.LayoutParams, or the
 * cast throws.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class NotchModelUtils {
    public static void getNotch(Context mContext, View v) {
        boolean isNotchAtHuawei= GetNotchHeight.hasNotchAtHuawei(mContext);
        if (isNotchAtHuawei) {
            int[] wh = GetNotchHeight.getNotchSizeAtHuawei(mContext);
            // Takes the second entry of the size array returned by
            // GetNotchHeight.getNotchSizeAtHuawei as the height.
            int h = wh[1];
            LinearLayout.LayoutParams linearParams = ( LinearLayout.LayoutParams)v.getLayoutParams();
            linearParams.height = h;
        }

        // getIdentifier returns 0 when the platform has no notch_height dimen, so this branch runs
        // only where that resource exists.
        int resourceId = mContext.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            int notch = mContext.getResources().getDimensionPixelSize(resourceId);
            LinearLayout.LayoutParams linearParams = ( LinearLayout.LayoutParams)v.getLayoutParams();
            linearParams.height = notch;
        }

        boolean isNotchAtVivo= GetNotchHeight.hasNotchAtVivo(mContext);
        if (isNotchAtVivo) {
            LinearLayout.LayoutParams linearParams = ( LinearLayout.LayoutParams)v.getLayoutParams();
            linearParams.height = DensityUtil.dip2px(mContext,27f);
        }

        // This last check wins when true and gives a fixed 80 pixels, unlike the 27 dp above,
        // which is passed through DensityUtil.dip2px.
        boolean isNotchAtOPPO= GetNotchHeight.hasNotchAtOPPO(mContext);
        if (isNotchAtOPPO){
            LinearLayout.LayoutParams  linearParams = ( LinearLayout.LayoutParams)v.getLayoutParams();
            linearParams.height = 80;
        }

    }
}
