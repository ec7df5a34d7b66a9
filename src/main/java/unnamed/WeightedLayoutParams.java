/*
 * Layout parameters that add an int weight, a float weight and two flags to the standard width and
 * height. Both constructors only delegate, so weight stays 0 and the rest keep Java defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.LayoutParams {
    public int weight = 0;
    public float gravityWeight;
    public boolean enabled;
    public boolean pinned;

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
