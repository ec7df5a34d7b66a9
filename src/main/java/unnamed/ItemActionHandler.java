/*
 * Handles a swiped recording row by removing it at once and asking for confirmation.
 * GradientParser kind 5 receives the removed item and its old position to act on the answer.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

/**
 * Swipe-to-delete on the recordings list (kind 26): the row leaves the list and a confirmation
 * decides (GradientParser kind 5) whether the recording is deleted or put back.
 */
public final class ItemActionHandler implements SwipeCallback.SwipeListener {
    public final RecordAudioFragment fragment;
    public final int kind;

    public ItemActionHandler(RecordAudioFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Swipes with no position, no adapter or an invalid activity are ignored.
        if (position < 0 || fragment.adapter == null || !AppUtils2.isActivityValid(fragment.activity)) {
            return;
        }
        RecordingItem item = (RecordingItem) fragment.adapter.items.remove(position);
        fragment.adapter.notifyItemRemoved(position);
        GradientParser confirm = new GradientParser(fragment, item, position, 5);
        // Both buttons go to the same handler, which tells them apart by its button argument; the
        // dialog can't be cancelled, so one of them always decides.
        new AlertDialog.Builder(fragment.activity, R.style.ObAudiopicker_AppCompatAlertDialogStyle)
                .setTitle(R.string.obaudiopicker_delete_title)
                .setMessage(R.string.obaudiopicker_delete_msg)
                .setPositiveButton(R.string.obaudiopicker_dialog_yes, confirm::onClick)
                .setNegativeButton(R.string.obaudiopicker_dialog_no, confirm::onClick)
                .setCancelable(false)
                .show();
    }
}
