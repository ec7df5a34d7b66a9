/*
 * An animation with no keyframes that always yields one value. It records the progress but asks
 * the pair to interpolate between value and itself, so the result is whatever the pair returns for
 * equal ends.
 */
package unnamed;

import java.util.Collections;

public final class StaticValueAnimation extends ValueAnimation {
    public final Object value;

    public StaticValueAnimation(DataPair pair, Object value) {
        super(Collections.emptyList());
        setPair(pair);
        this.value = value;
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final Object getValue() {
        // Both ends are the same object and the key times are 0, so the progress arguments change
        // nothing when the pair blends identical values.
        return pair.interpolate(0f, 0f,
                value, value, progress, progress, progress);
    }

    @Override
    public final Object getValue(PathSegment lineSegment, float slowRatio) {
        return getValue();
    }

    @Override
    public final float getEndProgress() {
        // Fixed at 1 whatever progress has been set.
        return 1f;
    }

    @Override
    public final void notifyListeners() {
        // Notification is skipped while the pair is null.
        if (pair != null) {
            super.notifyListeners();
        }
    }
}
