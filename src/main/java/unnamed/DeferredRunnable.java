/*
 * Runs follow-up work for StockVideoListFragment on a later turn of the main thread, with kind
 * choosing the step. The steps share the fragment's items list, its videoAdapter and the static
 * GalleryAdapter.isLoadingMore flag. Kind 1 appends a null placeholder row and raises the flag,
 * and kind 2 lowers it again.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Work that the stock-video list posts for later; kind picks it.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind treats target as a StockVideoListFragment, so the cast fails for any other
        // object, even for kinds that use only part of it.
        StockVideoListFragment fragment = (StockVideoListFragment) target;
        switch (kind) {
            case 0:
                // A page came back empty: redraw the grid as it is.
                if (fragment.videoAdapter != null) {
                    fragment.videoAdapter.notifyDataSetChanged();
                }
                return;
            case 1: {
                // Load more started: the loading row goes at the end.
                ArrayList items = fragment.items;
                // A null last item is the loading row, so it is added only when the list is empty
                // or does not already end in null. Repeated posts of kind 1 therefore never stack
                // two loading rows.
                if (fragment.videoAdapter != null && (items.isEmpty() || items.get(items.size() - 1) != null)) {
                    // The flag is raised before the insert notification so the adapter already
                    // knows a load is running when it binds the new row.
                    GalleryAdapter.isLoadingMore = Boolean.TRUE;
                    items.add(null);
                    // The index is the position of the null just appended, for example 10 after 10
                    // real items, which animates just that row.
                    fragment.videoAdapter.notifyItemInserted(items.size() - 1);
                }
                return;
            }
            case 2:
                // Nothing more to load: the loading row goes.
                GalleryAdapter.isLoadingMore = Boolean.FALSE;
                fragment.hideLoadingIndicator();
                return;
            case 3:
                // The tap guard of the video cards ends.
                fragment.loading = false;
                return;
        }
    }
}
