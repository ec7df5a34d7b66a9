/*
 * The owner fills itemList, the tile size, imageLoader and clickListener through public fields.
 * Binding sizes each tile, sets its name, starts the thumbnail load with the spinner showing, and
 * wires a tap that reports the row's current position, catalog id and name.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.util.ArrayList;

/**
 * The music categories' grid: one tile (thumbnail and name) of itemWidth x itemHeight each, its
 * image loaded into it through DrawableTarget kind 1; a tap goes to clickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    public final int kind;
    public float itemHeight;
    public float itemWidth;
    public Activity activity;
    public ArrayList<DownloadCatalogItem> itemList;
    public Analytics imageLoader;
    public ItemClickListener clickListener;

    public CategoryAdapter(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.obaudiopicker_card_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        DownloadCatalogItem item = itemList.get(position);
        // Until both sizes are positive, the tile keeps the size set in its layout file.
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.getLayoutParams().width = (int) itemWidth;
            holder.itemView.getLayoutParams().height = (int) itemHeight;
        }
        holder.name.setText(item.getName());
        // Without imageLoader no load starts, and the spinner stays as the layout left it.
        if (imageLoader != null) {
            // The spinner is shown again before every load, because a recycled tile may carry the
            // state of its last load.
            holder.progressIndicator.setVisibility(View.VISIBLE);
            imageLoader.loadImage(holder.thumbnail, item.getThumbnailImg(), new DrawableTarget(1, this, holder));
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // getAdapterPosition is read at tap time, so a tile that moved after binding
                // reports its current row. The catalog id and name come from the item captured at
                // bind time.
                clickListener.onItemClick(holder.getAdapterPosition(), item.getCatalogId(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be attached before any data arrives.
        return itemList == null ? 0 : itemList.size();
    }
}
