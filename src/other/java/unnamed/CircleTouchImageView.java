/*
 * Image view that, when tagged "borderImage", tests each down or move touch against a circle
 * centred in the view with half its width as radius, and records on the listener's BorderImageHost
 * target whether the touch fell outside it. onTouchEvent returns false on every path, so the event
 * is never consumed here.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleTouchImageView extends AppCompatImageView {

    public OnBorderTouchListener listener;

    public CircleTouchImageView(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if ("borderImage".equals(getTag())) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float radius = getWidth() / 2f;

                    // get center co-ordinate of the circle
                    float centerX = getWidth() / 2f;
                    float centerY = getHeight() / 2f;

                    // get x and y co-ordinate of a touched point
                    float x = event.getX();
                    float y = event.getY();

                    // Compares squared distances to avoid a square root; in a 200 by 200 view the
                    // radius and centre are 100, so a touch at (10, 10) gives 8100 + 8100 = 16200,
                    // not below 10000, and counts as outside.
                    if (Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2) < Math.pow(radius, 2)) {
                        // point is in circle
                        if (listener != null)
                            ((BorderImageHost) ((BorderTouchCallback) listener).target).touchOutside = false;
                    } else {
                        // point is out of the circle
                        if (listener != null)
                            ((BorderImageHost) ((BorderTouchCallback) listener).target).touchOutside = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    // Other actions, such as cancel, return before the click handling below.
                    return false;
            }
            // Click handling runs for down, move and up alike, not only for a completed tap.
            super.performClick();
        }
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public void setOnListener(OnBorderTouchListener listener) {
        this.listener = listener;
    }
}
