/*
 * ItemTouchHelper callback with swiping enabled in both horizontal directions and dragging
 * disabled; each swiped holder is forwarded to listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete on the audio picker's lists (kind 0 downloaded music, 1 recordings, 2 saved
 * texts): a row swiped left or right is handed to listener with its position.
 */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final int kind;
    public SwipeListener listener;

    public SwipeCallback(int kind) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.kind = kind;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false together with zero drag directions means rows never move by drag.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            // The position can be RecyclerView.NO_POSITION if the adapter changed before the swipe
            // settled; with no listener set the swipe reaches nobody.
            listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
