/*
 * A shape model that holds animatable position, size, direction and corner radius values and
 * reports the type name ellipse.
 */
package unnamed;

public final class EllipseLayer extends BaseShape {
    public AnimatableValue cornerRadius;
    public AnimatableValue direction;
    public AnimatableValue position;
    public AnimatableValue size;

    @Override
    public final String getTypeName() {
        return "ellipse";
    }
}
