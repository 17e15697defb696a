/*
 * A RelativeLayout that can lock its measured size to a width-to-height ratio taken from
 * attributes declared under the FrameLayoutRatio styleable. In the default mode the parent's width
 * is kept and the height is derived; in the other mode it is the reverse. Both sizes then go to
 * RelativeLayout as exact specs, so children are laid out inside the fixed-ratio box.
 */
package com.evrafen.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.shared.core.R;

public class RelativeLayoutRatio extends RelativeLayout {

    private int orientation;

    private float ratioWidth;
    private float ratioHeight;

    private static final int MODE_WIDTH = 0;
    private static final int MODE_HEIGHT = 1;

    public RelativeLayoutRatio(Context context) {
        // Without attributes both ratios are 0, so sizing is left to RelativeLayout.
        super(context);
    }

    public RelativeLayoutRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public RelativeLayoutRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FrameLayoutRatio);
        ratioWidth  = a.getFloat(R.styleable.FrameLayoutRatio_ratioWidth, -1f);
        ratioHeight = a.getFloat(R.styleable.FrameLayoutRatio_ratioHeight, -1f);

        orientation = a.getInt(R.styleable.FrameLayoutRatio_orientation, MODE_WIDTH);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both ratios must be positive, so the -1 default from a missing attribute skips the
        // override.
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width, height;
            if (orientation == MODE_WIDTH) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) (width / ratioWidth * ratioHeight);
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                // Example: a height of 200 with a 4:3 ratio gives 200 / 3 * 4 = 266.67, which is
                // truncated to 266.
                width = (int) (height / ratioHeight * ratioWidth);
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
