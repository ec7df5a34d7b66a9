/*
 * Holds references to one catalog row's title, thumbnail, progress bar, card and container views.
 * The constructor assigns none of them, so they must be set before the row is bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DownloadMusicItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public LinearProgressIndicator progressIndicator;
    public CardView card;
    public RelativeLayout container;
    
    public DownloadMusicItemViewHolder(final View itemView) {
        super(itemView);
    }
}
