package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * The span width is exactly the text width, so the pill has no horizontal padding. getSize leaves
 * the font metrics untouched, so line height is unchanged.
 */
public final class RoundedBackgroundSpan extends ReplacementSpan
{
    public int backgroundColor;
    public int textColor;

    @Override
    public final void draw (Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        RectF rect = new RectF(f, i3, paint.measureText (charSequence, i, i2) + f, i5);
        // The inner rect is inset 2px on every side, leaving a white border from the outer rect.
        // Example: outer x 10..60 gives inner 12..58.
        RectF rect2 = new RectF(f + 2.0f, i3 + 2, (paint.measureText (charSequence, i, i2) + f) - 2.0f, i5 - 2);
        paint.setStyle (Paint.Style.FILL);
        paint.setColor (Color.WHITE);
        float param = 30;
        canvas.drawRoundRect(rect, param, param, paint);
        paint.setStyle (Paint.Style.FILL);
        paint.setColor (this.backgroundColor);
        canvas.drawRoundRect(rect2, param, param, paint);
        paint.setColor (this.textColor);
        // The text baseline is drawn 3px above the line's baseline.
        canvas.drawText (charSequence, i, i2, f, i4 - 3, paint);
        paint.setTextAlign (Paint.Align.CENTER);
    }

    @Override
    public final int getSize (Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        return Math.round (paint.measureText (charSequence, i, i2));
    }
}
