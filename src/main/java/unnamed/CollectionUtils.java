/*
 * Stateless static helpers; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Small helpers for lists, fragment transactions and grid sizes.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The caller still has to add operations to the returned transaction and commit it.
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }

    /** The width of one grid column: the screen width less spacingDp per column, shared out. */
    public static float computeItemWidth(float spacingDp, float density, float screenWidth, float columns) {
        // Example: a 1080 px screen, density 3, spacing 8 dp and 3 columns give (1080 - 8 * 3 * 3)
        // / 3 = (1080 - 72) / 3 = 336 px per column.
        return (screenWidth - spacingDp * density * columns) / columns;
    }

    /** The element at the given distance from the end: 1 is the last one. */
    public static Object getFromEnd(int fromEnd, List list) {
        // A fromEnd of 0, or one above the size, throws IndexOutOfBoundsException. With 3
        // elements, 1 gives index 2.
        return list.get(list.size() - fromEnd);
    }

    /** The three parts joined; a null part counts as "". */
    public static String concat(String first, String second, String third) {
        return (first == null ? "" : first) + (second == null ? "" : second) + (third == null ? "" : third);
    }
}
