/*
 * Reacts to the outcome of an image load for a row in a category list, updating the views of that
 * row's holder. On both success and failure, the progress indicator is hidden first. The
 * background colour and thumbnail visibility are then changed only while the owning adapter's
 * activity is still valid. On success the thumbnail is shown over a translucent background; on
 * failure it is hidden and the plain category background colour is used.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.digitalvideobrochuremaker.R;

/**
 * kind fixes the types: 1 is a CategoryAdapter with a CategoryViewHolder, and anything else a
 * CategoryAdapter with a DownloadMusicItemViewHolder.
 */
public final class DrawableTarget implements Action {
    /**
     * Cast according to kind on every callback; an owner that is not a CategoryAdapter, or a
     * holder of the wrong class, throws ClassCastException.
     */
    public final Object owner, holder;
    public final int kind;

    public DrawableTarget(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The two branches do the same work and differ only in the view holder class they cast to.
        switch (kind) {
            case 1: {
                // The cast fails if the loader delivers something other than a Drawable; the value
                // itself is not used afterwards.
                @SuppressWarnings("UnusedAssignment")
                Drawable drawable = (Drawable) resource;
                AppLogger.log("ObMusicCategoryAdapter", "onResourceReady: ");
                CategoryViewHolder holder = (CategoryViewHolder) this.holder;
                // The indicator is hidden before the context check so it stops even when the
                // activity is no longer valid.
                holder.progressIndicator.setVisibility(View.GONE);
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                // Colour lookup needs a live context; if the check fails, the background and
                // thumbnail keep their previous state.
                if (AppUtils2.isValidContext(adapter.activity)) {
                    int fadedColor = ContextCompat.getColor(adapter.activity, R.color.obaudiopicker_color_trans);
                    holder.container.setBackgroundColor(fadedColor);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                @SuppressWarnings("UnusedAssignment")
                Drawable drawable = (Drawable) resource;
                AppLogger.log("ObMusicCategoryAdapter", "onResourceReady: ");
                DownloadMusicItemViewHolder holder = (DownloadMusicItemViewHolder) this.holder;
                // Does the same as kind 1, for the download music row holder.
                holder.progressIndicator.setVisibility(View.GONE);
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                if (AppUtils2.isValidContext(adapter.activity)) {
                    int fadedColor = ContextCompat.getColor(adapter.activity, R.color.obaudiopicker_color_trans);
                    holder.container.setBackgroundColor(fadedColor);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }

    @Override
    public final void onLoadFailed() {
        // Both kinds hide the thumbnail and show the plain category background.
        switch (this.kind) {
            case 1: {
                AppLogger.log("ObMusicCategoryAdapter", "onLoadFailed: ");
                CategoryViewHolder holder = (CategoryViewHolder) this.holder;
                // Hidden on failure as well, so no row keeps spinning after a failed load.
                holder.progressIndicator.setVisibility(View.GONE);
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                if (AppUtils2.isValidContext(adapter.activity)) {
                    // A different colour from the success path, used because no thumbnail will
                    // cover the background.
                    int fadedColor = ContextCompat.getColor(adapter.activity, R.color.obaudiopicker_category_bg_color);
                    holder.container.setBackgroundColor(fadedColor);
                    holder.thumbnail.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                AppLogger.log("ObMusicCategoryAdapter", "onLoadFailed: ");
                DownloadMusicItemViewHolder holder = (DownloadMusicItemViewHolder) this.holder;
                holder.progressIndicator.setVisibility(View.GONE);
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                if (AppUtils2.isValidContext(adapter.activity)) {
                    int fadedColor = ContextCompat.getColor(adapter.activity, R.color.obaudiopicker_category_bg_color);
                    holder.container.setBackgroundColor(fadedColor);
                    holder.thumbnail.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
