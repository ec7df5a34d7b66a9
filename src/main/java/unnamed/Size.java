/*
 * Immutable width and height pair with value equality, so it can serve as a hash key.
 */
package unnamed;

import java.io.Serializable;

public final class Size implements Serializable {
    private final int height;
    private final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Equal only to an object of exactly this class with the same height and width; the same
     * reference is equal at once.
     */
    public final boolean equals(Object object) {
        Class myClass = getClass();
        if (this != object) {
            if (object != null && myClass == object.getClass()) {
                Size size = (Size) object;
                if (this.height != size.height) {
                    return false;
                }
                return this.width == size.width;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Width times 31 plus height, so Size(1, 2) hashes to 33 and Size(2, 1) to 63.
        return (width * 31) + height;
    }


    public final int height() {
        return height;
    }

    public final int width() {
        return width;
    }
}
