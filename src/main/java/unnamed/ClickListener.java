/*
 * Both kinds act the same: whichever view was tapped, the tap only opens CustomFontFragment's
 * confirmation dialog.
 */
package unnamed;

import android.view.View;

/**
 * CustomFontFragment's add-font button (kind 0) and its layout (kind 1): both ask before picking.
 */
public final class ClickListener implements View.OnClickListener {
    public final CustomFontFragment fragment;
    public final int kind;

    public ClickListener(CustomFontFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CustomFontFragment.showConfirmationDialog(fragment);
    }
}
