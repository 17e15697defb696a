/*
 * An image view that can force its measured size to a fixed width-to-height ratio read from layout
 * attributes. One side is taken from the parent's measure spec and the other is derived from the
 * ratio. Both sides are then passed on as exact sizes.
 */
package com.evrafen.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import lib.shared.core.R;

public class ImageViewRatio extends AppCompatImageView {

    private int orientation;

    private float ratioWidth;
    private float ratioHeight;

    private final int MODE_WIDTH = 0;
    private final int MODE_HEIGHT = 1;

    public ImageViewRatio(Context context) {
        // Nothing is read here, so both ratios stay 0 and measuring is left unchanged.
        super(context);
    }

    public ImageViewRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public ImageViewRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewRatio);
        // A missing ratio attribute defaults to -1, which turns ratio sizing off.
        ratioWidth  = a.getFloat(R.styleable.ImageViewRatio_ratioWidth, -1f);
        ratioHeight = a.getFloat(R.styleable.ImageViewRatio_ratioHeight, -1f);

        orientation = a.getInt(R.styleable.ImageViewRatio_orientation, MODE_WIDTH);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width, height;
            if (orientation == MODE_WIDTH) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a width of 300 with a 16:9 ratio gives 300 / 16 * 9 = 168.75, which is
                // truncated to 168.
                height = (int) (width / ratioWidth * ratioHeight);
            } else {
                // Any orientation value other than 0 keeps the parent's height and derives the
                // width from it.
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height / ratioHeight * ratioWidth);
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
