/*
 * Circular avatar with a white ring: CircleImageView first draws the clipped image, then an
 * anti-aliased stroke circle is drawn on top after the parent has restored the canvas.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 个人中心的圆形头像，外加一圈白边。
 */
public class PersonCircleImageView extends CircleImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PersonCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        // A 2 dp stroke converted to pixels, for example 6 px at density 3.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so pulling the radius in by half the stroke keeps the
        // ring inside the view: a 100 px view with a 6 px stroke gives r = 47.
        float r = Math.min(getWidth(), getHeight()) / 2f - mBorderPaint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mBorderPaint);
    }
}
