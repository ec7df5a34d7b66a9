/*
 * Shows each string in items as a premium card image, cycling through the list so that every entry
 * appears five times.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.util.ArrayList;

public final class PremiumCardAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public ImageEngine imageLoader;

    @Override
    public final int getItemCount() {
        // Reports five rows per item, so 3 items give 15 rows.
        return items.size() * 5;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PremiumViewHolder) {
            PremiumViewHolder premiumViewHolder = (PremiumViewHolder) viewHolder;
            ArrayList arrayList = this.items;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    ImageEngine imageEngine = this.imageLoader;
                    if (imageEngine != null && premiumViewHolder.imageView != null) {
                        // Wraps the row back onto the list. For example, row 7 with 3 items shows
                        // item 7 % 3 = 1.
                        String str = (String) arrayList.get(position % arrayList.size());
                        // Empty strings are treated as missing, and such rows get no load request.
                        if (str == null || str.length() <= 0) {
                            str = null;
                        }
                        // Loading goes through imageLoader cast to Analytics, so any ImageEngine
                        // set here must be an Analytics.
                        if (str == null || imageEngine == null) {
                            return;
                        }
                        ((Analytics) imageEngine).loadImage(premiumViewHolder.imageView, str, new CardStyle(7));
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflateView(viewGroup, R.layout.card_premium, viewGroup, false);
        PremiumViewHolder premiumViewHolder = new PremiumViewHolder(view);
        // Caches the card's image view on the holder so that binding does not have to look it up
        // again.
        premiumViewHolder.imageView = (AppCompatImageView) view.findViewById(R.id.premiumCard);
        return premiumViewHolder;
    }
}
