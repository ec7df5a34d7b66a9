/*
 * Builds an integer PropertyValuesHolder that animates from baseValue to baseValue times scale, or
 * back again when reversed, under a property name marking the direction.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

public final class IntScaleAnimator extends ScaleAnimator {
    @Override
    public final PropertyValuesHolder createValuesHolder(boolean reverse) {
        String name;
        int start;
        int end;
        if (reverse) {
            name = "ANIMATION_SCALE_REVERSE";
            end = baseValue;
            // The cast truncates toward zero, so baseValue 10 and scale 1.25 give 12, animating 12
            // to 10.
            start = (int) (end * scale);
        } else {
            name = "ANIMATION_SCALE";
            start = baseValue;
            end = (int) (start * scale);
        }
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt(name, start, end);
        valuesHolder.setEvaluator(new IntEvaluator());
        return valuesHolder;
    }

    public IntScaleAnimator(AnimationContext animationContext) {
        super(animationContext);
    }
}
