/*
 * Integer attribute ids with one constant per RecyclerView attribute name. Every constant except
 * recyclerViewStyle is a literal set at its declaration.
 */
package unnamed;

public abstract class RecyclerViewAttrs {
    public static final int fastScrollEnabled = 2130969137;
    public static final int fastScrollHorizontalThumbDrawable = 2130969138;
    public static final int fastScrollHorizontalTrackDrawable = 2130969139;
    public static final int fastScrollVerticalThumbDrawable = 2130969140;
    public static final int fastScrollVerticalTrackDrawable = 2130969141;
    public static final int layoutManager = 2130969312;
    /**
     * recyclerViewStyle is a blank final assigned in the static block, so it is not a compile-time
     * constant. Other classes read it at run time instead of inlining its value.
     */
    public static final int recyclerViewStyle;
    public static final int reverseLayout = 2130969743;
    public static final int spanCount = 2130969849;
    public static final int stackFromEnd = 2130969869;

    static {
        recyclerViewStyle = 2130969731;
    }
}
