// Stand-in for AXWaveAnimation's AXLineWaveView (not served): a plain view that keeps the wave's
// state and draws one line in the state's shader while visible.
package com.aghajari.waveanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AXLineWaveView extends View {
    private final Paint paint = new Paint();
    private int state;

    public AXLineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    /** The shader the wave is drawn with in the given state. */
    public void setShader(int state, Shader shader) {
        paint.setShader(shader);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a still line across the middle with the last shader set, whatever the state,
        // unlike the library's animated wave.
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
