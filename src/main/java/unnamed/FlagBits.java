/*
 * Packs and reads bit fields of an int: bits 0–2 through getTypeMask, bits 3–4, and then the
 * single bits 0x20, 0x40 and 0x80.
 */
package unnamed;

public abstract class FlagBits {
    /**
     * Only adds 0x80. For example, withDefaults(3) gives 0x83, whose getTypeMask is 3 and whose
     * getHiddenFlag is 0x80.
     */
    public static int withDefaults(int flags) {
        return withExtra(flags, 0, 0);
    }

    public static int withExtra(int typeFlags, int layoutFlags, int privateFlags) {
        return combine(typeFlags, layoutFlags, privateFlags, 0, 0x80);
    }

    /**
     * This is a plain OR, so overlapping inputs merge.
     */
    public static int combine(int horizontalFlags, int iconFlag, int labelFlag,
                              int backgroundFlag, int hiddenFlag) {
        return horizontalFlags | iconFlag | labelFlag | backgroundFlag | hiddenFlag;
    }

    public static int getHorizontalFlags(int flags) {
        return flags & 0x18;
    }

    public static int getHiddenFlag(int flags) {
        return flags & 0x80;
    }

    public static int getTypeMask(int flags) {
        return flags & 7;
    }

    public static int getPrivateFlag(int flags) {
        return flags & 0x40;
    }

    public static int getLayoutFlag(int flags) {
        return flags & 0x20;
    }
}
