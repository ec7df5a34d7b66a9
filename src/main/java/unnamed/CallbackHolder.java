/*
 * Acts as a single listener object for a dialog click, a tag selection and a list swipe. Each
 * callback casts the shared target to the type it expects. Only onClick looks at kind.
 * onTagSelected treats the target as the stock-video preview activity, and onSwiped treats it as
 * the text-to-speech list fragment. Passing the wrong target to a callback causes a
 * ClassCastException.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;


public final class CallbackHolder implements DialogInterface.OnClickListener, TagClickListener, SwipeCallback.SwipeListener {
    /**
     * The target is untyped on purpose, so one holder can serve different screens. Each callback
     * casts it on use.
     */
    public Object target;
    /**
     * The kind is read only by onClick. The other callbacks ignore it.
     */
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Kind 3 is the stock-video info dialog; other kinds do nothing here.
        switch (this.kind) {
            case 3: {
                // Any other button than the positive one does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // With kind 3, the target must be a StockVideoListFragment. The link comes
                    // from the OB_STOCK_VIDEO_INFO string resource and is opened with ACTION_VIEW,
                    // so the system picks the app that shows it.
                    Fragment stockVideoListFragment = (StockVideoListFragment) this.target;
                    stockVideoListFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stockVideoListFragment.getString(R.string.OB_STOCK_VIDEO_INFO))));
                    Log.println(Log.INFO, "kL", "onDialogClick: yes");
                }
                return;
            }
        }
    }


    @Override
    public void onTagSelected(String tag) {
        // A null tag is ignored and the activity stays open.
        if (tag != null) {
            ObStockVidPreviewLandscapeActivity obStockVidPreviewLandscapeActivity = (ObStockVidPreviewLandscapeActivity) this.target;
            int isFromFive = obStockVidPreviewLandscapeActivity.isFromFive;
            // When isFromFive is 0, the tag goes back to the caller as result code 199 and the
            // preview closes. When it is 1, the list screen opens. Any other value does nothing.
            if (isFromFive == 0) {
                Log.println(Log.INFO, "com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity", "isFromFive: 0");
                Intent intent = new Intent();
                intent.putExtra("stockTag", tag);
                obStockVidPreviewLandscapeActivity.setResult(199, intent);
                obStockVidPreviewLandscapeActivity.finish();
            } else if (isFromFive != 1) {
            } else {
                Log.println(Log.INFO, "com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity", "isFromFive: 1");
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", obStockVidPreviewLandscapeActivity.orientation);
                bundle.putString("stockTag", tag);
                // The tag is also stored in the AnalyticsTracker singleton, not only in the
                // bundle.
                AnalyticsTracker.getInstance().setStockTag(tag);
                // Orientation 1 picks the portrait list. Every other value picks the landscape
                // list.
                Intent listIntent = obStockVidPreviewLandscapeActivity.orientation == 1 ? new Intent(obStockVidPreviewLandscapeActivity, ObStockVidListPortraitActivity.class) : new Intent(obStockVidPreviewLandscapeActivity, ObStockVidListLandscapeActivity.class);
                listIntent.putExtra("bundle", bundle);
                obStockVidPreviewLandscapeActivity.startActivity(listIntent);
                obStockVidPreviewLandscapeActivity.finish();
            }
        }
    }

    /**
     * Kind 5: a saved text swiped off TextToSpeechFragment2's list is taken out of it and its delete
     * is confirmed; GradientParser deletes it, or puts it back at its position.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        TextToSpeechFragment2 fragment = (TextToSpeechFragment2) this.target;
        // A negative position, a missing adapter or an invalid activity leaves the list unchanged
        // and shows no dialog.
        if (position < 0 || fragment.adapter == null || !ActivityUtils.isActivityValid(fragment.activity)) {
            return;
        }
        // The item is removed and the adapter notified before the dialog appears, so the row
        // disappears at once. The item and its position are kept for GradientParser, which is
        // created with kind 6.
        TextToSpeechTextFile item = (TextToSpeechTextFile) fragment.adapter.items.remove(position);
        fragment.adapter.notifyItemRemoved(position);
        PermissionDialog confirm = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_tts_delete_text), "",
                fragment.getString(R.string.obaudiopicker_dialog_yes), fragment.getString(R.string.obaudiopicker_dialog_no));
        confirm.listener = new GradientParser(fragment, item, position, 6);
        PermissionDialog.showDialog(confirm, fragment.activity);
    }
}
