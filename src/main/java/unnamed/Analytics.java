/*
 * Does two jobs through two constructors. Built with a Context, it queues Volley ImageRequests
 * that draw a bitmap into an ImageView and can report the outcome through Action. Built with a
 * MyMusicAudioFragment and a file's details, it acts as a MediaScannerConnection callback: once
 * the scan ends it moves to the main thread and opens the matching editor for the file. Only the
 * second constructor sets target and the file fields, so onScanCompleted needs an instance made
 * that way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

/**
 * Loads the images of a list (thumbnails) into their views through the app's Volley queue.
 */
public class Analytics implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public Object target;
    public String path;
    public String title;
    public String duration;
    public int kind;

    public Analytics(Context context) {
        this.context = context;
    }

    /** Kind 16: a file of MyMusicAudioFragment's list, opened in the trim editor once scanned. */
    public Analytics(MyMusicAudioFragment fragment, String path, String title, String duration, int kind) {
        this.context = fragment.context;
        this.target = fragment;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.kind = kind;
    }

    /** The scanned file's content uri goes to the editor on the main thread (AMR files to RecordTrimDialog). */
    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        MyMusicAudioFragment fragment = (MyMusicAudioFragment) target;
        if (!AppUtils2.isActivityValid(fragment.activity)) {
            return;
        }
        // The scan callback need not arrive on the main thread, so the editor is started on the UI
        // thread.
        fragment.activity.runOnUiThread(() -> {
            // The choice uses the stored path, not the scanned one, and ignores case, so "a.AMR"
            // goes to the AMR editor.
            if (AppUtils2.getFileExtension(path).equalsIgnoreCase("amr")) {
                fragment.startAmrAudioEditor(uri, path, title, duration);
            } else {
                fragment.startAudioEditor(uri, path, title, duration);
            }
        });
    }

    public void loadImage(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Width and height 0 ask Volley for the full decoded size, and RGB_565 uses two bytes per
        // pixel instead of four. With a null error listener, failures are dropped without any
        // notice.
        ImageRequest request = new ImageRequest(url, imageView::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null);
        VolleyQueue.getInstance(context).addToRequestQueue(request);
    }

    /** The same, then tells action whether the image came. */
    public void loadImage(ImageView imageView, String url, Action action) {
        if (url == null || url.isEmpty()) {
            // An empty URL fails at once through the callback, and no request is made.
            action.onLoadFailed();
            return;
        }
        ImageRequest request = new ImageRequest(url, bitmap -> {
            imageView.setImageBitmap(bitmap);
            // The callback gets a BitmapDrawable that wraps the same bitmap just set on the view.
            action.onResourceReady(new android.graphics.drawable.BitmapDrawable(imageView.getResources(), bitmap));
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, error -> action.onLoadFailed());
        VolleyQueue.getInstance(context).addToRequestQueue(request);
    }
}
