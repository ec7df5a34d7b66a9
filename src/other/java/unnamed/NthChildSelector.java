/*
 * Element predicate in the style of CSS nth-child. It finds the element's 1-based position among
 * its parent's children, optionally counting only one type, and accepts the element when that
 * position equals a*n + offset for some n >= 0.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public final class NthChildSelector implements ElementPredicate {
    public final int a;
    public final int offset;
    public final boolean ofEnd;
    public final boolean ofType;
    public final String elementType;

    public NthChildSelector(int a, int offset, boolean ofEnd, boolean ofType, String elementType) {
        this.a = a;
        this.offset = offset;
        this.ofEnd = ofEnd;
        this.ofType = ofType;
        this.elementType = elementType;
    }

    @Override
    public final boolean matches(PermissionUtils permissionUtils, BaseAction element) {
        // A non-null elementType filters siblings even when ofType is false; only ofType with a
        // null elementType falls back to the element's own type.
        String of = this.ofType && this.elementType == null ? element.getType() : this.elementType;
        ActionInterface parent = element.parent;
        int indexOfChild;
        int childCount;
        if (parent != null) {
            indexOfChild = 0;
            childCount = 0;
            // Position is counted only among siblings of the requested type
            for (Object item : (List<?>) parent.getChildren()) {
                BaseAction sibling = (BaseAction) item;
                if (sibling == element) {
                    // The index is recorded before the type check, so it counts the matching
                    // siblings that come before the element, whatever the element's own type.
                    indexOfChild = childCount;
                }
                if (of != null && !sibling.getType().equals(of)) {
                    continue;
                }
                childCount++;
            }
        } else {
            // An element without a parent counts as the only child, which gives position 1 from
            // either end.
            indexOfChild = 0;
            childCount = 1;
        }
        // When ofEnd is true, position counts from the first child, otherwise from the last. With
        // three matching children and index 0, that gives 1 or 3.
        int position = this.ofEnd ? indexOfChild + 1 : childCount - indexOfChild;
        if (this.a == 0) {
            if (position != this.offset) {
                return false;
            }
        } else if ((position - this.offset) % this.a != 0 || (Integer.signum(position - this.offset) != 0 && Integer.signum(position - this.offset) != Integer.signum(this.a))) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        String format;
        // %+d always prints the offset's sign, giving for example nth-child(2n+1) or
        // nth-last-child(3n-2).
        String str = this.ofEnd ? "" : "last-";
        if (this.ofType) {
            Object[] objArr = new Object[4];
            objArr[0] = str;
            objArr[1] = Integer.valueOf(this.a);
            objArr[2] = Integer.valueOf(this.offset);
            objArr[3] = this.elementType;
            format = String.format(Locale.US, "nth-%schild(%dn%+d of type <%s>)", objArr);
        } else {
            format = String.format(Locale.US, "nth-%schild(%dn%+d)", new Object[]{str, Integer.valueOf(this.a), Integer.valueOf(this.offset)});
        }
        return format;
    }
}
