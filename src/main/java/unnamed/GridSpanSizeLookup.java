/*
 * Tells a GridLayoutManager how many columns each adapter position spans: view types 1 and 2 fill
 * the whole row by taking the manager's current span count, and every other type takes one column.
 * The mode given at construction only decides whether the adapter is queried as it is or as a
 * GalleryAdapter.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Mode 0 works with any adapter; any other value requires a GalleryAdapter.
     */
    public final int spanMode;
    public final RecyclerView.Adapter recyclerAdapter;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(RecyclerView.Adapter adapter, GridLayoutManager layoutManager, int mode) {
        this.spanMode = mode;
        this.recyclerAdapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        final int result;
        // Read on every call, so a span count changed on the manager later is picked up; with 3
        // columns a type-2 item returns 3 and a type-0 item returns 1.
        final int layoutManagerSpanCount = this.layoutManager.getSpanCount();
        // Mode 0 takes any adapter and any other mode casts it to GalleryAdapter. A mismatched
        // adapter throws ClassCastException. Both branches size items the same way.
        switch (this.spanMode) {
            case 0: {
                final int itemViewType = recyclerAdapter.getItemViewType(position);
                if (itemViewType != 1) {
                    if (itemViewType != 2) {
                        result = 1;
                    } else {
                        result = layoutManagerSpanCount;
                    }
                }
                else {
                    result = layoutManagerSpanCount;
                }
                return result;
            }
            default: {
                final int itemViewType = ((GalleryAdapter)recyclerAdapter).getItemViewType(position);
                switch (itemViewType) {
                    case 1: {
                        result = layoutManagerSpanCount;
                        break;
                    }
                    case 2: {
                        result = layoutManagerSpanCount;
                        break;
                    }
                    default:{
                        Log.println(Log.INFO, "ZK", "getSpanSize: Default");
                        result = 1;
                    }
                }
                return result;
            }
        }
    }
}
