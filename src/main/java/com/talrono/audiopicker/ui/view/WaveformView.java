/*
 * setSoundFile must run first: it normalises the frame gains, works out the audio's width at each
 * zoom level and marks the view ready, and before that onDraw draws nothing. onDraw then caches
 * one column height per pixel for the current zoom and paints the columns visible from offset.
 * Zooming rescales the selection and offset to the new level and clears that cache. Every
 * conversion between pixels and time uses the current level, so pixel values must be converted
 * again after a zoom.
 */
package com.talrono.audiopicker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import unnamed.MarkerListener;
import unnamed.ScaleListener;
import unnamed.SoundFile;

/**
 * The trim editor's waveform: one column per frame of the SoundFile at the current zoom, the
 * selection between selectionStart and selectionEnd, and the playback line. Positions are pixels
 * from the start of the audio; offset is the left edge shown. Pinch zoom goes through
 * ScaleListener, which tells the editor (listener).
 */
public class WaveformView extends View {
    public SoundFile soundFile;
    public double[] audioData;
    public int[] cachedHeights;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint();
    public Paint selectedPaint = new Paint();
    public Paint playbackPaint = new Paint();
    /**
     * Pixels per frame at each zoom level; zoomLevel is an index into this array.
     */
    public double[] zoomFactors = {1.0, 2.0, 4.0, 8.0};
    public int[] lengths;
    public int zoomLevel;
    public int sampleRate;
    public int samplesPerFrame;
    public boolean initialized;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    /**
     * -1 means no playhead: onDraw never matches it and does not call the listener.
     */
    public int playback = -1;
    public float lastSpanX;
    public Object listener;
    public ScaleGestureDetector scaleDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x3F, 0x8F, 0xE8));
        playbackPaint.setColor(Color.YELLOW);
        // scaleMode is called from this constructor before a subclass's own fields are set, so an
        // override must not depend on them.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, scaleMode()));
    }

    /** The ScaleListener mode that serves this view's editor. */
    protected int scaleMode() {
        return 2;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /** Gains are scaled to 0..1 against the loudest frame; lengths hold the width at each zoom. */
    public void setSoundFile(SoundFile file) {
        soundFile = file;
        sampleRate = file.sampleRate;
        samplesPerFrame = file.samplesPerFrame;
        // Starting at 1 keeps the division defined for a silent or empty file. Example: gains 0,
        // 50 and 200 become 0.0, 0.25 and 1.0.
        int max = 1;
        for (int gain : file.frameGains) {
            max = Math.max(max, gain);
        }
        audioData = new double[file.numFrames];
        for (int i = 0; i < file.numFrames; i++) {
            audioData[i] = (double) file.frameGains[i] / max;
        }
        // Example: 1000 frames give widths of 1000, 2000, 4000 and 8000 pixels.
        lengths = new int[zoomFactors.length];
        for (int i = 0; i < zoomFactors.length; i++) {
            lengths[i] = (int) (file.numFrames * zoomFactors[i]);
        }
        // The zoom returns to level 0, but selectionStart, selectionEnd and offset keep their old
        // pixel values.
        zoomLevel = 0;
        cachedHeights = null;
        initialized = true;
    }

    public double pixelsToSeconds(int pixels) {
        // Example: at 1024 samples per frame, 44100 Hz and level 0, 100 pixels is about 2.32 s.
        // pixelsToMillisecs gives 2322, and secondsToPixels(2.322) rounds back to 100.
        return pixels * (double) samplesPerFrame / (sampleRate * zoomFactors[zoomLevel]);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * (1000.0 * samplesPerFrame) / (sampleRate * zoomFactors[zoomLevel]) + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * sampleRate * zoomFactors[zoomLevel] / samplesPerFrame + 0.5);
    }

    public void setPlayback(int pixel) {
        playback = pixel;
    }

    public void zoomIn() {
        if (zoomLevel < zoomFactors.length - 1) {
            rescale(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (zoomLevel > 0) {
            rescale(zoomLevel - 1);
        }
    }

    /** Keeps the selection and the centre of the view on the same times. */
    private void rescale(int level) {
        // Example: from level 0 to level 1 the factor is 2. With width 400 and offset 100, the
        // centre 300 becomes 600, the offset becomes 400, and a selection of 50..150 becomes
        // 100..300. The offset is kept at 0 or above but has no right-hand limit.
        double factor = zoomFactors[level] / zoomFactors[zoomLevel];
        int centre = offset + getMeasuredWidth() / 2;
        selectionStart = (int) (selectionStart * factor);
        selectionEnd = (int) (selectionEnd * factor);
        offset = Math.max(0, (int) (centre * factor) - getMeasuredWidth() / 2);
        zoomLevel = level;
        // Cleared so onDraw rebuilds the heights at the new width.
        cachedHeights = null;
        invalidate();
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes only to the pinch detector; the view has no tap or drag handling of its
        // own.
        return scaleDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        if (cachedHeights == null) {
            // Built lazily once per zoom level. Column x shows frame x divided by the factor, or
            // the last frame past the end, and a gain of 1.0 reaches half the view height on each
            // side of the middle.
            cachedHeights = new int[lengths[zoomLevel]];
            for (int x = 0; x < cachedHeights.length; x++) {
                cachedHeights[x] = (int) (audioData[Math.min(audioData.length - 1, (int) (x / zoomFactors[zoomLevel]))] * getMeasuredHeight() / 2);
            }
        }
        int middle = getMeasuredHeight() / 2;
        // Stops at the view's width or at the end of the audio, whichever comes first.
        for (int x = 0; x < getMeasuredWidth() && offset + x < cachedHeights.length; x++) {
            int pos = offset + x;
            // The selection is half-open: the column at selectionEnd is drawn unselected.
            Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : linePaint;
            // The extra pixel keeps a silent column visible as a one-pixel line.
            canvas.drawLine(x, middle - cachedHeights[pos], x, middle + 1 + cachedHeights[pos], paint);
            if (pos == playback) {
                canvas.drawLine(x, 0, x, getMeasuredHeight(), playbackPaint);
            }
        }
        // While playing, each frame asks the editor to lay out again (updateDisplay), which moves
        // the playhead and stops playback at the end of the range.
        if (playback >= 0 && listener instanceof MarkerListener) {
            ((MarkerListener) listener).onMarkerRelease();
        }
    }
}
