/*
 * Eight constants that name the sides, the baseline and the two dimensions, with UNKNOWN first.
 */
package unnamed;

public enum ConstraintSide {
    UNKNOWN,
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE;

    private ConstraintSide() {
    }
}
