/*
 * An immutable value that bundles fourteen emission settings, such as angle, spread, speeds,
 * damping, size, color and shape lists, lifetime, fade, position, delay, rotation and emitter.
 * Equality and hashing are structural over all fields. copy builds a variant by choosing, field by
 * field, between the original's value and a new argument, with the choice driven by bits of a
 * mask.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PartyConfig {
    public final int angle;
    public final int spread;
    public final float speed;
    public final float maxSpeed;
    public final float damping;
    /**
     * The size, color and shape lists are stored as given. Their contents take part in equals and
     * hashCode.
     */
    public final List size;
    public final List colors;
    public final List shapes;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final PermissionRequester position;
    public final int delay;
    public final Rotation rotation;
    public final EmitterConfig emitter;

    public PartyConfig(int angle, int spread, float speed, float maxSpeed, float damping, List size, List colors, List shapes, long timeToLive, boolean fadeOutEnabled, PermissionRequester position, int delay, Rotation rotation, EmitterConfig emitter) {
        this.angle = angle;
        this.spread = spread;
        this.speed = speed;
        this.maxSpeed = maxSpeed;
        this.damping = damping;
        this.size = size;
        this.colors = colors;
        this.shapes = shapes;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.delay = delay;
        this.rotation = rotation;
        this.emitter = emitter;
    }

    // Each set bit of mask keeps the matching value of config; angle otherwise falls back to 0.
    public static PartyConfig copy(PartyConfig config, int spread, float speed, float maxSpeed, List size, ArrayList colors, List shapes, long timeToLive, boolean fadeOutEnabled, RelativePosition position, int mask) {
        int newAngle = (mask & 1) != 0 ? config.angle : 0;
        int newSpread = (mask & 2) != 0 ? config.spread : spread;
        float newSpeed = (mask & 4) != 0 ? config.speed : speed;
        float newMaxSpeed = (mask & 8) != 0 ? config.maxSpeed : maxSpeed;
        List newSize = (mask & 0x20) != 0 ? config.size : size;
        List newColors = (mask & 0x40) != 0 ? config.colors : colors;
        List newShapes = (mask & 0x80) != 0 ? config.shapes : shapes;
        long newTimeToLive = (mask & 0x100) != 0 ? config.timeToLive : timeToLive;
        boolean newFadeOutEnabled = (mask & 0x200) != 0 ? config.fadeOutEnabled : fadeOutEnabled;
        // The RelativePosition argument is stored in a PermissionRequester field, so it must be
        // assignable to that type.
        PermissionRequester newPosition = (mask & 0x400) != 0 ? config.position : position;
        return new PartyConfig(newAngle, newSpread, newSpeed, newMaxSpeed, config.damping, newSize, newColors, newShapes, newTimeToLive, newFadeOutEnabled, newPosition, config.delay, config.rotation, config.emitter);
    }

    @Override
    public final String toString() {
        return "Party(angle=" + angle + ", spread=" + spread + ", speed=" + speed + ", maxSpeed=" + maxSpeed
                + ", damping=" + damping + ", size=" + size + ", colors=" + colors + ", shapes=" + shapes
                + ", timeToLive=" + timeToLive + ", fadeOutEnabled=" + fadeOutEnabled + ", position=" + position
                + ", delay=" + delay + ", rotation=" + rotation + ", emitter=" + emitter + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is a base-31 polynomial over the fields in declaration order. It calls hashCode
        // on each reference field, so those fields must be non-null.
        int result = (angle * 31 + spread) * 31;
        // floatToIntBits pairs with Float.compare in equals. Both treat NaN as equal to NaN and
        // tell 0.0 apart from -0.0, which keeps equal objects at equal hashes.
        result = (Float.floatToIntBits(speed) + result) * 31;
        result = (Float.floatToIntBits(maxSpeed) + result) * 31;
        result = (Float.floatToIntBits(damping) + result) * 31;
        result = (size.hashCode() + result) * 31;
        result = (colors.hashCode() + result) * 31;
        result = (shapes.hashCode() + result) * 31;
        // The long lifetime is folded into an int by XOR-ing its high and low halves. The boolean
        // counts as 1 or 0.
        result = ((result + (int) (timeToLive ^ timeToLive >>> 32)) * 31 + (fadeOutEnabled ? 1 : 0)) * 31;
        result = ((position.hashCode() + result) * 31 + delay) * 31;
        result = (rotation.hashCode() + result) * 31;
        return emitter.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns true at once. Otherwise, a non-PartyConfig argument
        // (including null) gives false.
        if (this != obj) {
            if (obj instanceof PartyConfig) {
                PartyConfig partyConfig = (PartyConfig) obj;
                if (this.angle == partyConfig.angle && this.spread == partyConfig.spread
                        && Float.compare(this.speed, partyConfig.speed) == 0
                        && Float.compare(this.maxSpeed, partyConfig.maxSpeed) == 0
                        && Float.compare(this.damping, partyConfig.damping) == 0
                        && ReflectionUtils.areEqual(this.size, partyConfig.size)
                        && ReflectionUtils.areEqual(this.colors, partyConfig.colors)
                        && ReflectionUtils.areEqual(this.shapes, partyConfig.shapes)
                        && this.timeToLive == partyConfig.timeToLive
                        && this.fadeOutEnabled == partyConfig.fadeOutEnabled
                        && ReflectionUtils.areEqual(this.position, partyConfig.position)
                        && this.delay == partyConfig.delay
                        && ReflectionUtils.areEqual(this.rotation, partyConfig.rotation)
                        && ReflectionUtils.areEqual(this.emitter, partyConfig.emitter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
