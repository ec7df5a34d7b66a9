/*
 * A RecyclerView row holder exposing a container layout and a title view as public fields; the
 * constructor leaves both null for the caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;

    public FontItemHolder(View view) {
        super(view);
    }
}
