/*
 * Holds two int id constants, each assigned once in the static initializer.
 */
package unnamed;

public abstract class ViewIds {
    public static final int view_tree_on_back_pressed_dispatcher_owner;
    public static final int report_drawn;
    static {
        view_tree_on_back_pressed_dispatcher_owner = 2131363407;
        report_drawn = 2131362989;
    }
}
