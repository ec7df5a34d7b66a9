/*
 * Receives the outcome of an image load whose owner and holder types are set by kind. On success,
 * kind 0 records the loaded image path as the editor background in place of any color and reports
 * the change to the host. No kind has work to do on failure.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * kind fixes the types: 0 is an AudioPlayerHost with a String image path, 1 a CategoryAdapter with
 * a CategoryViewHolder, and anything else a CategoryAdapter with a DownloadItemViewHolder.
 */
public final class DrawableTarget implements Action {
    /**
     * Both are final and set once, so each target stays bound to one owner and one holder.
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
        // Only kind 0 has a case, so a ready resource for any other kind changes nothing here.
        switch (kind) {
            case 0: {
                @SuppressWarnings("UnusedAssignment")
                Drawable drawable = (Drawable) resource;

                AudioPlayerHost host = (AudioPlayerHost) this.owner;

                // The image path replaces the color only after the user changed the background;
                // otherwise the model is left as is.
                if (host.backgroundChanged) {
                    host.backgroundModel.setBackgroundImage((String) this.holder);
                    // This mirrors the color picker's background branch, which clears the image;
                    // here the color is cleared so only the image remains.
                    host.backgroundModel.setBackgroundColor("");
                    // The same change code 12 that the color picker's background branch reports.
                    host.notifyChange(12, null);
                    ((String) holder).contains("U_Crop_Image_");
                }
                break;
            }
        }
    }


    @Override
    public final void onLoadFailed() {
        // Kind 0 does nothing on failure. The other kinds hide the thumbnail and show the plain
        // category background.
        switch (this.kind) {
            // The switch holds only a kind 0 case that breaks, so no failure branch changes any
            // state.
            case 0:
                break;
        }
    }
}
