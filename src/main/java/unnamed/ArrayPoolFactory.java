/*
 * Gives an array pool one switch point for its element kind. Every method branches on the same
 * final field, so the arrays that newArray creates are measured, tagged and sized by the matching
 * branch.
 */
package unnamed;

/** Type 0 handles byte arrays, any other type handles int arrays. */
public final class ArrayPoolFactory {
    public final int factoryType;

    public ArrayPoolFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    public final Object newArray(int length) {
        switch (factoryType) {
            case 0:
                return new byte[length];
            default:
                return new int[length];
        }
    }

    /**
     * The array must come from a factory with the same type. Otherwise the cast throws
     * ClassCastException, for example when a byte[] reaches a type 1 factory.
     */
    public final int getArrayLength(Object array) {
        switch (factoryType) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }
    }

    public final String getTag() {
        switch (factoryType) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }

    /**
     * Bytes per element, so pool memory is length times this value. For example, 256 ints count as
     * 1024 bytes.
     */
    public final int getElementSizeInBytes() {
        switch (factoryType) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }
}
