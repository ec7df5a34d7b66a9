/*
 * Holds one recording row's view for a RecyclerView; titleView and container stay null until a
 * caller assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout container;
    public RecordingViewHolder(View view) {
        super(view);
    }
}
