/*
 * Callback for a tap on a music category, giving its position, catalog id and name.
 */
package unnamed;

/**
 * A tap on a music category: its position, catalog id and name.
 */
public interface ItemClickListener {
    void onItemClick(int position, int catalogId, String name);
}
