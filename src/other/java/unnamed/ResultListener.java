/*
 * Callback receiving a selected ListItem along with an int result code.
 */
package unnamed;

public interface ResultListener {
    void onSelect(ListItem results, int resultsCode);
}
