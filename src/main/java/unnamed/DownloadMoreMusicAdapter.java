/*
 * RecyclerView adapter that turns the downloadable music categories into tiles. It inflates the
 * category card and caches its title and image views in the holder. Each bind sets the name and a
 * gradient background, and wires a click that reports position, catalog id and name to
 * itemClickListener. All three fields are set from outside and may be null.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.util.ArrayList;

/**
 * The "download more music" categories: one tile each, on the gradients of gradientColorList in
 * turn; a tap goes to itemClickListener.
 */
public class DownloadMoreMusicAdapter extends RecyclerView.Adapter<DownloadMusicItemViewHolder> {
    /**
     * Read on every bind and count, so replacing or changing it must be followed by a notify call.
     */
    public ArrayList<DownloadCatalogItem> catalogList;
    public ArrayList<GradientColor> gradientColorList;
    public ItemClickListener itemClickListener;

    @NonNull
    @Override
    public DownloadMusicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obaudiopicker_card_category, parent, false);
        DownloadMusicItemViewHolder holder = new DownloadMusicItemViewHolder(view);
        holder.title = view.findViewById(R.id.obAudioCategoryName);
        holder.thumbnail = view.findViewById(R.id.obAudioCategoryImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadMusicItemViewHolder holder, int position) {
        DownloadCatalogItem item = catalogList.get(position);
        holder.title.setText(item.getName());
        // With no gradients the image keeps whatever it last showed, including a recycled row's
        // old gradient.
        if (gradientColorList != null && !gradientColorList.isEmpty()) {
            // Gradients repeat in turn: with 5 gradients, position 7 uses index 7 % 5 = 2.
            GradientColor gradient = gradientColorList.get(position % gradientColorList.size());
            holder.thumbnail.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradient.getColors()));
        }
        // A new listener is set on each bind, replacing the one a recycled holder had.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                // during a removal, while item is the one captured when the row was bound.
                itemClickListener.onItemClick(holder.getAdapterPosition(), item.getCatalogId(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid rather than failing.
        return catalogList == null ? 0 : catalogList.size();
    }
}
