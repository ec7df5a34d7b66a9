/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the two-argument one is
 * the one layout inflation uses.
 */
package com.talrono.audiopicker.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The audio picker's ViewPager (one page per music catalog).
 */
public class ObAudioViewPager extends ViewPager {

    public ObAudioViewPager(Context context) {
        super(context);
    }

    public ObAudioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
