/*
 * Callback interface whose one method receives a LoadResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(LoadResult result);
}
