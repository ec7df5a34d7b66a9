/*
 * Shows a list of tag strings in a RecyclerView; the mode fixed at construction picks both the row
 * layout and the text style, and each row gets a click listener that carries its tag.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class TagListAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 uses the plain tag layout and any other value the separate layout, and only 1 also
     * underlines the text; for example, mode 2 gets the separate layout without an underline.
     */
    public final int viewType;
    /**
     * Each entry is cast to String on bind.
     */
    public final ArrayList tags;
    public TagClickListener listener;

    public TagListAdapter(int viewType, ArrayList tagList) {
        this.tags = tagList;
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TagViewHolder) {
            TagViewHolder holder = (TagViewHolder) viewHolder;
            String tag = (String) this.tags.get(position);
            if (this.viewType == 1) {
                holder.tagText.setText(tag);
                holder.tagText.setPaintFlags(holder.tagText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.tagText.setText(tag);
            }

            // A new SwitchClickListener is built on each bind with the row's tag, so a recycled
            // row reports its current tag.
            holder.itemView.setOnClickListener(new SwitchClickListener(13, this, tag));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView;
        if (this.viewType == 0) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_stock_vid_view_text_tag, parent, false);
        } else {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_stock_vid_view_text_tag_saprate, parent, false);
        }

        TagViewHolder holder = new TagViewHolder(inflatedView);
        holder.tagText = inflatedView.findViewById(R.id.tagTextView);
        return holder;
    }
}
