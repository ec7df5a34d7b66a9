/*
 * The thumbnail, name and spinner are looked up once when the tile is created, so
 * CategoryAdapter's binding reuses them; container is the tile view itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

/**
 * One tile of the music categories' grid.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView thumbnail;
    public final TextView name;
    public final ProgressBar progressIndicator;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        container = itemView;
        thumbnail = itemView.findViewById(R.id.obAudioCategoryImage);
        name = itemView.findViewById(R.id.obAudioCategoryName);
        // findViewById returns null when the inflated layout lacks an id, and binding would then
        // fail on that field.
        progressIndicator = itemView.findViewById(R.id.obAudioCategoryProgress);
    }
}
