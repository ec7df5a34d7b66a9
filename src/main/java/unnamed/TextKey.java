/*
 * Wraps a string as a key whose equality, hash and text all come from that string; a null string
 * equals another null one, but hashCode then throws.
 */
package unnamed;

public final class TextKey {
    public final String value;

    public TextKey(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextKey) {
            String otherValue = ((TextKey) obj).value;
            return java.util.Objects.equals(value, otherValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
