/*
 * Callback receiving the number of the next page to load.
 */
package unnamed;

/**
 * The font list's "load the next page" callback.
 */
public interface PageListener {
    void onNextPage(int page);
}
