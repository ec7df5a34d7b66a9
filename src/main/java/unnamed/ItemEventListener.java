package unnamed;

import android.view.View;

/**
 * Implementers must supply all four callbacks. With a String or a null argument, the compiler
 * picks the String overload over the Object one.
 */
public interface ItemEventListener {

    /**
     * Called when an item is checked/unchecked
     *
     * @param pos       index of the checked item
     * @param isChecked checkbox state
     */
    void onItemChecked(int pos, Boolean isChecked);

    /**
     * Called when an item is clicked within a list
     *
     * @param pos  index of the clicked item
     * @param item clicked item
     */
    void onItemClick(int pos, Object item);

    /**
     * Called when an item is clicked within a list
     *
     * @param pos  index of the clicked item
     * @param item clicked item
     */
    void onItemClick(int pos, String item);

    /**
     * Called when an item is clicked within a list
     *
     * @param pos index of the clicked item
     * @param v   clicked item view
     */
    void onItemClick(View v, int pos);
}
