/*
 * A shared click listener whose behaviour depends on kind; only kind 14 acts, and any other kind
 * ignores the click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One click listener for several views; kind picks the behaviour. Kind 14: the author's name in
 * a stock video's info dialog opens the author's page and closes the dialog.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object item;
    public final Object extra;

    public MultiClickListener(Object target, int kind, Object item, Object extra) {
        this.target = target;
        this.kind = kind;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14: {
                // For kind 14, target must be a Fragment, item a StockVideo, and extra a Dialog
                // array whose first element is the open info dialog. The author page is built from
                // the video's user name and user id.
                StockVideo video = (StockVideo) item;
                ((Fragment) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pixabay.com/users/" + video.getUser() + "-" + video.getUserId() + "/")));
                ((Dialog[]) extra)[0].dismiss();
                return;
            }
        }
    }
}
