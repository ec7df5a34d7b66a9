/*
 * Four ways a layout dimension is sized: fixed, wrap content, match constraint and match parent.
 */
package unnamed;

public enum LayoutSize {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT;
}
