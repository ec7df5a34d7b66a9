/*
 * Long-click listener whose mode picks how the target is used: mode 0 forwards the long click to
 * an ItemViewHolder's itemView, and other modes cast the target to a ClickableAdapter.
 */
package unnamed;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    public LongClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                ((ItemViewHolder) this.target).itemView.performLongClick();
                break;
            default:
                ClickableAdapter clickableAdapter = (ClickableAdapter) this.target;
                clickableAdapter.getClass();
                break;
        }
        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
