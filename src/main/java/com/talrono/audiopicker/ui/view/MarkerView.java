/*
 * Turns touch, focus and D-pad input on an image into MarkerListener calls, passing itself so one
 * listener can serve several markers. Touches and arrow keys fall back to the default handling
 * only while no listener is set.
 */
package com.talrono.audiopicker.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.MarkerListener;

/**
 * A start or end marker of the waveform editors. Drags report raw x positions, arrow keys step
 * the marker (faster while held), and focus recentres the editor on it.
 */
public class MarkerView extends AppCompatImageView {
    public MarkerListener listener;
    /**
     * Counts key-down events of any key since the last key up, including repeats while a key is
     * held.
     */
    public int keyVelocity;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable, so the D-pad can reach it and onKeyDown is called.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                listener.onMarkerTouchStart(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMarkerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMarkerTouchEnd(this, event.getRawX());
                break;
            default:
                break;
        }
        // Once a listener is set, every touch is consumed, so parents never get the gesture and
        // the default click handling never runs.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyVelocity++;
        // Integer division and truncation make the step grow slowly: keyVelocity 1 gives 1, 6
        // gives 2, and 16 gives 3.
        int step = (int) Math.sqrt(1 + keyVelocity / 2);
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener.onMarkerLeft(this, step);
            return true;
        }
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.onMarkerRight(this, step);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key up resets the speed and reports a release, whichever key it was.
        keyVelocity = 0;
        if (listener != null) {
            listener.onMarkerRelease();
        }
        return super.onKeyUp(keyCode, event);
    }
}
