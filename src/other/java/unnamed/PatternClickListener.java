/*
 * Handles a tap on one pattern in the shape menu list. It moves the selection highlight from the
 * previous item to this one, records the selected image URL and position on the adapter, and
 * passes the choice to the adapter's listener. It also builds a bundle of analytics parameters for
 * the pattern and writes it to the log. The adapter's selection fields are state shared by all
 * rows, and the final notifyDataSetChanged rebinds every row to match them.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

public final class PatternClickListener implements View.OnClickListener {
    public final ShapeMenuAdapter adapter;
    /**
     * Position captured when the row was bound; it is used as the index into adapter.patterns.
     */
    public final int position;
    public final PatternViewHolder holder;

    public PatternClickListener(ShapeMenuAdapter adapter, int position, PatternViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        // Tapping the item that is already selected, or tapping while no listener is set, does
        // nothing.
        if (adapter.listener == null || adapter.selectedPosition == position) {
            return;
        }


        // A negative selectedPosition means no item was selected, so there is no old highlight to
        // clear.
        if (adapter.selectedPosition >= 0) {
            final int previousPosition = adapter.selectedPosition;
            if (adapter.recyclerView != null) {
                // Returns null when the previous row is off screen; the instanceof check then
                // skips it, and the final rebind sets its look.
                RecyclerView.ViewHolder viewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(previousPosition);
                PatternViewHolder previousHolder;
                if (viewHolder instanceof PatternViewHolder) {
                    previousHolder = (PatternViewHolder) viewHolder;
                    previousHolder.innerBorder.setBackgroundResource(DrawableIds.ob_cs_bkg_pattern_border_default);
                    previousHolder.outerBorder.setBackgroundResource(DrawableIds.ob_cs_select_bkg_pattern_border_white_2_radius);
                    previousHolder.selectedMark.setVisibility(View.GONE);
                }
            }
        }

        ArrayList itemBeans = adapter.patterns;
        int clickedPosition = position;
        // Set before the listener call and the analytics step, because both read
        // selectedPatternUrl.
        adapter.selectedPatternUrl = ((PatternData.Item) itemBeans.get(clickedPosition)).getImageUrl();
        adapter.selectedPosition = clickedPosition;

        PatternViewHolder currentHolder = holder;
        currentHolder.outerBorder.setBackgroundResource(DrawableIds.ob_cs_select_bkg_pattern_border);
        currentHolder.innerBorder.setBackgroundResource(DrawableIds.ob_cs_bkg_pattern_border_disselected);

        // The listener is cast to the shape crop activity class, so it must be an instance of that
        // class.
        if (adapter.recyclerView != null) {
            ((ObCShapeMainActivity) adapter.listener).onPatternClick(adapter.recyclerView, clickedPosition, adapter.selectedPatternUrl);
        }

        if (itemBeans != null && itemBeans.get(clickedPosition) != null
                && ((PatternData.Item) itemBeans.get(clickedPosition)).getPatternId() != null) {
            // Concatenating with "" turns the id into a string, whatever its type.
            String namePattern = "" + ((PatternData.Item) itemBeans.get(clickedPosition)).getPatternId();
            int shapeCropState = ShapeCropUtils.state;
            // Keeps the text after the last '/'; for example, "a/bg/p12.png" gives "p12.png", and
            // a URL with no slash is kept whole.
            String title_pattern = adapter.selectedPatternUrl.substring(adapter.selectedPatternUrl.lastIndexOf('/') + 1);

            AudioFile firebase = ImageConfig.getInstance().analytics;
            int spId = AppUtils.spId;

            String str_is_pro;

            Bundle params = new Bundle();

            if (namePattern != null && !namePattern.isEmpty()) {
                params.putString("id", namePattern);
            }
            if (title_pattern != null && !title_pattern.isEmpty()) {
                params.putString("name", title_pattern);
            }
            // Always "0"; no pro status is checked here.
            str_is_pro = "0";

            params.putString("is_pro", str_is_pro);
            params.putString("click_from", "cropshape_menu_background_pattern");
            Log.i("qN", "addAnalyticEventOnShapeCropPatternClick: eventName pattern_click");
            Log.i("qN", "addAnalyticEventOnShapeCropPatternClick: " + params.toString());
        }

        // Rebinds every row so each row's look matches the new selected position.
        adapter.notifyDataSetChanged();
    }

}
