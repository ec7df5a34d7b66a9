/*
 * RecyclerView adapter for font rows that doubles as the trigger for paging. Each bind shows the
 * font name, rendered in the font itself when its URL points to a file on this device, and routes
 * clicks to clickListener. Binding the last row requests the next page once and then clears
 * nextPage, so the owner must set nextPage again after adding the new fonts.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Font rows (FontItemHolder): the name, in the font itself once it is on this device. Binding the
 * last row asks pageListener for nextPage, when there is one.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontItemHolder> {
    public interface OnFontClick {
        void onFontClick(FontItem item);
    }

    /**
     * Shared with the owner, which adds pages to it and must notify the adapter.
     */
    public final ArrayList<FontItem> items;
    public final OnFontClick clickListener;
    public final PageListener pageListener;
    /**
     * The page to request when the last row binds; 0 means there is none, or a request is already
     * running.
     */
    public int nextPage;

    public FontAdapter(ArrayList<FontItem> items, OnFontClick clickListener, PageListener pageListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.pageListener = pageListener;
    }

    @NonNull
    @Override
    public FontItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_item, parent, false);
        FontItemHolder holder = new FontItemHolder(view);
        holder.container = view.findViewById(R.id.layFont);
        holder.title = view.findViewById(R.id.txtFontName);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FontItemHolder holder, int position) {
        FontItem item = items.get(position);
        holder.title.setText(item.getFontName());
        String url = item.getFontUrl();
        File file = url != null && url.startsWith("file:") ? new File(Uri.parse(url).getPath()) : null;
        // isFile() also rules out a path that no longer exists, which would otherwise make
        // createFromFile fail.
        holder.title.setTypeface(file != null && file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT);
        holder.container.setOnClickListener(v -> clickListener.onFontClick(item));
        // For example, with 20 fonts and nextPage 3, binding position 19 requests page 3.
        if (position == items.size() - 1 && nextPage > 0 && pageListener != null) {
            int page = nextPage;
            // Cleared before the call so a rebind of the last row, or a scroll back, does not
            // request the same page twice.
            nextPage = 0;
            pageListener.onNextPage(page);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
