package unnamed;

/**
 * The list screens' callbacks. onItemClick: an audio row was tapped (its file, title and duration).
 * onListEvent: a text-to-speech row was tapped (its file, id and title), or a search ended (the
 * query, 1 when nothing matched and 0 otherwise, the query).
 */
public interface EventCallback {
    void onItemClick(String data, String title, String duration);

    void onListEvent(String data, long value, String title);
}
