/*
 * Acts as a click listener whose action is fixed by the type code given at construction. The
 * target must be an instance of the class that code casts to, or the click throws
 * ClassCastException. Code 2 calls getAllCategories on a MusicCategoryFragment, 3 logs and
 * refreshes a CategoryMusicListFragment, 4 clears a search field, 7 retries a page append and 8
 * dismisses a Dialog. Any other code does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 2:
                ((MusicCategoryFragment) this.target).getAllCategories();
                return;
            case 3:
                Log.println(Log.INFO, "ObMusicListFragment", "[onClick] ");
                CategoryMusicListFragment.refreshView((CategoryMusicListFragment) this.target);
                return;
            case 4:
                MyMusicAudioFragment myMusicAudioFragment = (MyMusicAudioFragment) this.target;
                TextView textView = myMusicAudioFragment.searchEditText;
                if (textView != null) {
                    textView.setText("");
                    return;
                }
                return;
            case 7:
                GalleryAdapter galleryAdapter = (GalleryAdapter) this.target;
                PageAppendRequest pageAppendRequest = galleryAdapter.pageAppendListener;
                // The retry page is read at click time and given to a PageAppendTask posted to the
                // recycler view's queue, so the task runs after this click returns. A null
                // listener is only logged, and a null view posts nothing.
                if (pageAppendRequest != null) {
                    int retryPage = galleryAdapter.retryPage;
                    View recyclerView = ((StockVideoListFragment) pageAppendRequest.fragment).recyclerView;
                    if (recyclerView != null) {
                        recyclerView.post(new PageAppendTask(retryPage, 0, pageAppendRequest));
                        return;
                    }
                    return;
                }
                Log.println(Log.INFO, "ZK", "pageAppendListener getting null.");
                return;
            case 8:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
