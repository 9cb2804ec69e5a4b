/*
 * TextView that centres its left compound drawable and its text together: the text is laid out
 * from the left, then onDraw shifts the whole canvas right by half the free width.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 左侧图标和文字一起水平居中的TextView（收藏、点赞按钮）。
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 居中由onDraw平移完成，文字本身靠左排
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Assumes a single line: the body is the text width plus the icon width and the gap
            // between them.
            float bodyWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // With a 300 px content width and a 180 px body the shift is (300 − 180) / 2 = 60 px.
            // The padding is subtracted because the text already starts after paddingLeft.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
