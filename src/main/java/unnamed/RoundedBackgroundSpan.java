/*
 * Text span that draws its text over a rounded pill. It first draws a white rounded rectangle as
 * wide as the measured text, then a rectangle in backgroundColor inset 2 px on each side, then the
 * text in textColor. getSize reports the measured width rounded to an int, so the span takes
 * exactly the text's width in the line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class RoundedBackgroundSpan extends ReplacementSpan
{
    /**
     * Both colors start at 0, which is fully transparent, until the caller sets them.
     */
    public int backgroundColor;
    public int textColor;

    @Override
    public final void draw (Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        RectF rect = new RectF(x, top, paint.measureText (text, start, end) + x, bottom);
        // The 2 px inset leaves a white border around the colored fill; for example, text 100 px
        // wide at x=10 gives an outer rectangle from 10 to 110 and an inner one from 12 to 108.
        RectF rect2 = new RectF(x + 2.0f, top + 2, (paint.measureText (text, start, end) + x) - 2.0f, bottom - 2);
        paint.setStyle (Paint.Style.FILL);
        paint.setColor (Color.WHITE);
        float cornerRadius = 30;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setStyle (Paint.Style.FILL);
        paint.setColor (this.backgroundColor);
        canvas.drawRoundRect(rect2, cornerRadius, cornerRadius, paint);
        paint.setColor (this.textColor);
        // The text is drawn 3 px above the line's baseline y and starts at x.
        canvas.drawText (text, start, end, x, y - 3, paint);
        paint.setTextAlign (Paint.Align.CENTER);
    }

    @Override
    public final int getSize (Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round (paint.measureText (text, start, end));
    }
}
