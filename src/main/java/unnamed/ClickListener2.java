/*
 * kind chooses the branch at tap time, and any kind other than 0 acts as the retry button.
 */
package unnamed;

import android.view.View;

/**
 * MusicListOptFragment's buttons: kind 0 back (closes the screen), 1 the error view (asks again).
 */
public final class ClickListener2 implements View.OnClickListener {
    public final MusicListOptFragment fragment;
    public final int kind;

    public ClickListener2(MusicListOptFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The host is null once the fragment has detached, so a late tap does nothing.
            if (fragment.baseActivity != null) {
                fragment.baseActivity.finish();
            }
        } else {
            // The tapped error view hides itself before the catalogs are fetched again.
            view.setVisibility(View.GONE);
            fragment.fetchMusicCatalogs();
        }
    }
}
