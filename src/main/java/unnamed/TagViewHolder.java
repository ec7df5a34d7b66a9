/*
 * Holds one tag row; tagText stays null until code outside the constructor assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One tag row of a TagListAdapter.
 */
public class TagViewHolder extends RecyclerView.ViewHolder {
    public TextView tagText;

    public TagViewHolder(View itemView) {
        super(itemView);
    }
}
