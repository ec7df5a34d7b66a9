/*
 * Holds one mutable object; toString gives "null" while it is unset.
 */
package unnamed;

import java.io.Serializable;

public final class ElementHolder implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
