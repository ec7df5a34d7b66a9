/*
 * Sizes a FrameLayout so its content area keeps a set width-to-height ratio, shrinking whichever
 * side would overflow the space the parent offers. setAspectRatio stores the ratio and fallback
 * size and requests a new layout. onMeasure uses the fallback size when both offered dimensions
 * are zero, and on the first such pass fires the registered restart callback once.
 */
package com.talrono.obinhouseads.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class ObAdsMyCardView extends FrameLayout {

    public static final String TAG = ObAdsMyCardView.class.getSimpleName();

    public double aspectRatio = 1.0;
    public float fallbackWidth;
    public float fallbackHeight;

    public boolean restartPending = true;
    public RestartActivityCallback restartActivity;

    public ObAdsMyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio, float width, float height) {
        // A non-positive argument only prints a stack trace; the values below are still stored.
        if (ratio <= 0.0 || width <= 0.0 || height <= 0.0) {
            try {
                throw new IllegalArgumentException("aspect ratio must be positive");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        fallbackWidth = width;
        fallbackHeight = height;

        // Only a ratio change requests layout; new fallback sizes alone wait for the next measure
        // pass.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The default is 1.0, so zero arises only from setAspectRatio(0, ...).
        if (aspectRatio == 0.0) {
            // no aspect ratio set; defer to normal measurement
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        // custom logic for aspect ratio layouts
        int maxWidth = View.MeasureSpec.getSize(widthSpec);
        int maxHeight = View.MeasureSpec.getSize(heightSpec);
        if (maxWidth == 0 && maxHeight == 0) {
            // undefined bounds; use our fallback dimensions instead
            widthSpec = View.MeasureSpec.makeMeasureSpec((int) fallbackWidth, View.MeasureSpec.AT_MOST);
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) fallbackHeight, View.MeasureSpec.AT_MOST);
            maxWidth = View.MeasureSpec.getSize(widthSpec);
            maxHeight = View.MeasureSpec.getSize(heightSpec);
            Log.i(TAG, "onMeasure: onMeasure");

            // Clearing the flag before the call limits the callback to the first zero-bounds pass
            // while the flag stays false.
            if (restartPending && restartActivity != null) {
                restartPending = false;
                restartActivity.onRestart();
            }
        }

        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();

        int w = maxWidth - paddingWidth;
        int h = maxHeight - paddingHeight;

        // fit the content area to the aspect ratio within the available space
        if (h > 0) {
            double width = h * aspectRatio;
            if (w > width) {
                w = (int) (width + 0.5);
            } else {
                h = (int) (((double) w) / aspectRatio + 0.5);
            }
        } else {
            // With no usable height, height follows from width alone.
            h = (int) (((double) w) / aspectRatio + 0.5);
        }

        // Padding is added back after fitting, so the ratio applies to the content area rather
        // than the whole view.
        h += paddingHeight;
        w += paddingWidth;

        super.onMeasure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    }

    public void setRestartActivity(RestartActivityCallback callback) {
        restartActivity = callback;
    }

    public interface RestartActivityCallback {
        void onRestart();
    }
}
