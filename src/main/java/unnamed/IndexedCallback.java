/*
 * Callback that receives a position together with the value at that position.
 */
package unnamed;

public interface IndexedCallback {
    void onIndexChanged(int index, Object value);
}
