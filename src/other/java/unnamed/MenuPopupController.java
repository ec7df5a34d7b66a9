/*
 * Builds and shows a menu popup anchored to a view, creating the popup on first use and caching it
 * until dismiss. Which popup class is used depends on the device's smallest display dimension: a
 * WideMenuPopup when it reaches the cascading threshold, otherwise a CompactMenuPopup. callback,
 * modal and gravity are copied into the popup only when it is created, so later changes take
 * effect only after the next dismiss. dismiss clears the cache and notifies the optional dismiss
 * listener.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MenuPopupController {
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final Context context;
    public final MenuModel menu;
    public final boolean overlapAnchor;
    /**
     * Created together with the controller and registered as the popup's own dismiss listener.
     */
    public final CascadeDismissListener cascadeListener;
    public PopupCallback callback;
    /**
     * Null until getPopup runs, and reset to null by dismiss.
     */
    public PopupWindowHolder popup;
    public View anchorView;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean modal;
    // Gravity for the popup window.
    public int gravity = Gravity.START;

    public MenuPopupController(int popupStyleAttr, int popupStyleRes, MenuModel menu, Context context, View anchorView,
                              boolean overlapAnchor) {
        cascadeListener = new CascadeDismissListener(this, 0);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final PopupWindowHolder getPopup() {
        if (popup == null) {
            Context context = this.context;

            // Resolve a real size.
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = mWindowManager.getDefaultDisplay();
            Point displaySize = new Point();
            // getRealSize measures the full physical display, including areas used by system bars.
            display.getRealSize(displaySize);

            final PopupWindowHolder popPopup;
            // Taking the smaller side makes the choice independent of rotation; for example, a
            // 1080x2340 display compares 1080 with the threshold dimension.
            int smallestWidth = Math.min(displaySize.x, displaySize.y);
            int minSmallestWidthCascading = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            if (smallestWidth >= minSmallestWidthCascading) {
                popPopup = new WideMenuPopup(this.context, anchorView, popupStyleAttr, popupStyleRes, overlapAnchor);
            } else {
                popPopup = new CompactMenuPopup(popupStyleAttr, popupStyleRes, this.menu, this.context, anchorView, overlapAnchor);
            }

            // Apply properties to the popup.
            popPopup.setMenu(menu);
            popPopup.setOnDismissListener(cascadeListener);
            popPopup.setAnchorView(anchorView);
            popPopup.setCallback(callback);
            popPopup.setModal(modal);
            popPopup.setGravity(gravity);

            popup = popPopup;
        }

        return popup;
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
        // Cleared even when nothing was showing, so the next getPopup builds a new popup with the
        // current settings.
        popup = null;
        // Called on every dismiss call, including when no popup was visible.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean showTitle, boolean isTouchable) {
        final PopupWindowHolder popup = getPopup();
        popup.setTouchable(isTouchable);

        // Only with showTitle is the popup placed at (x, y) and given touch bounds; otherwise its
        // offsets are left unchanged.
        if (showTitle) {
            // Take side correctly.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48 dp in pixels; at density 3.0 this is 72, so touchBounds is a 144 px
            // square centred on (x, y).
            final int touchSlop = (int) (context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            popup.touchBounds = new Rect(x - touchSlop,
                    y - touchSlop,
                    x + touchSlop,
                    y + touchSlop
            );
        }

        // Show the menu.
        popup.show();
    }
}
