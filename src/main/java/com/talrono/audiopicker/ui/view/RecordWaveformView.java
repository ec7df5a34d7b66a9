/*
 * Differs from WaveformView only in the mode handed to its ScaleListener, 0 instead of 2, which
 * the base constructor reads through scaleMode.
 */
package com.talrono.audiopicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The record dialog's waveform: the same view, whose pinch zoom (ScaleListener mode 0) drives
 * RecordTrimDialog.
 */
public class RecordWaveformView extends WaveformView {
    public RecordWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int scaleMode() {
        return 0;
    }
}
