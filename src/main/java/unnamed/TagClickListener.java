/*
 * Callback with the text of the tag the user chose.
 */
package unnamed;

/**
 * A tag of a TagListAdapter was clicked.
 */
public interface TagClickListener {
    void onTagSelected(String tag);
}
