/*
 * Two shape kinds, each with an int code. forValue scans the constants and returns the one whose
 * code matches, so 1 gives STAR, 2 gives POLYGON, and any other code, such as 0 or 3, gives null.
 */
package unnamed;

public enum ShapeType {
    STAR(1),
    POLYGON(2);

    private final int value;

    ShapeType(int value) {
        this.value = value;
    }

    public static ShapeType forValue(int value) {
        for (ShapeType shapeType : ShapeType.values()) {
            if (shapeType.value == value) {
                return shapeType;
            }
        }
        return null;
    }
}
