package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

/**
 * Loads the images of a list (thumbnails) into their views through the app's Volley queue.
 */
public class Analytics {
    public final Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    public void loadImage(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageRequest request = new ImageRequest(url, imageView::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null);
        VolleyQueue.getInstance(context).addToRequestQueue(request);
    }
}
