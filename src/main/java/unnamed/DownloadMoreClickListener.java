/*
 * Retry handler for DownloadMoreMusicFragment's error view: the tap hides the view and reloads the
 * categories.
 */
package unnamed;

import android.view.View;

/**
 * DownloadMoreMusicFragment's error view: a tap hides it and asks for the categories again.
 */
public final class DownloadMoreClickListener implements View.OnClickListener {
    public final DownloadMoreMusicFragment fragment;
    public final int kind;

    public DownloadMoreClickListener(DownloadMoreMusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The view hides itself first so it does not stay on screen while the new request runs.
        view.setVisibility(View.GONE);
        fragment.getAllCategories();
    }
}
