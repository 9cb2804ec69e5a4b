/*
 * Adds nothing to AppCompatRadioButton except the inflation constructor taking a Context and an
 * AttributeSet.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 顶部标签按钮，选中状态由页面自己切换（不在RadioGroup里）。
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
