package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives item types 1 and 2 the full width taken from the layout manager. Every other type gets one
 * span.
 */
public final class GridSpanSizeLookup extends SpanSizeLookupBase {
    public final int spanMode;
    public final androidx.recyclerview.widget.h recyclerAdapter;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(androidx.recyclerview.widget.h adapter, GridLayoutManager layoutManager, int mode) {
        this.spanMode = mode;
        this.recyclerAdapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int image) {
        final int result;
        final int layoutManagerSpanCount = this.layoutManager.b;
        final androidx.recyclerview.widget.h recyclerAdapter = this.recyclerAdapter;
        // Mode 0 casts the adapter to ImageRequest and any other mode to GalleryAdapter. A
        // mismatched adapter throws ClassCastException. Both branches size items the same way.
        switch (this.spanMode) {
            case 0: {
                final int itemViewType = ((ImageRequest) recyclerAdapter).getItemViewType(image);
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
                final int itemViewType = ((GalleryAdapter)recyclerAdapter).getItemViewType(image);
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
                        // Logs once for every one-span item.
                        String tag = "ZK";
                        Log.println(4, tag, "getSpanSize: Default");
                        result = 1;
                    }
                }
                return result;
            }
        }
    }
}
