/*
 * Applies a blend mode passed as Object to a Paint; any non-BlendMode argument throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

public abstract class PaintHelper {

    public static void setBlendMode(Paint paint, Object blendModeCompat) {
        paint.setBlendMode((BlendMode) blendModeCompat);
    }
}
