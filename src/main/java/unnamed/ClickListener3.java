/*
 * Every kind logs the same line at info level under the tag ObMusicListOptFragment, and the tap
 * does nothing else.
 */
package unnamed;

import android.util.Log;
import android.view.View;

/**
 * The "more apps" button (the maker's cross-promotion): logs the tap.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final int kind;

    public ClickListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Log.println(Log.INFO, "ObMusicListOptFragment", "[onClick] more apps");
    }
}
