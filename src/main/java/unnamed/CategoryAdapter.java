package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.util.ArrayList;

/**
 * The music categories' grid: one tile (thumbnail and name) of itemWidth x itemHeight each; a tap
 * goes to clickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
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
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.obaudiopicker_card_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadCatalogItem item = itemList.get(position);
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.getLayoutParams().width = (int) itemWidth;
            holder.itemView.getLayoutParams().height = (int) itemHeight;
        }
        holder.name.setText(item.getName());
        if (imageLoader != null) {
            imageLoader.loadImage(holder.thumbnail, item.getThumbnailImg());
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getAdapterPosition(), item.getCatalogId(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.obAudioCategoryImage);
            name = itemView.findViewById(R.id.obAudioCategoryName);
        }
    }
}
