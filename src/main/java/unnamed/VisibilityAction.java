package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The value of type decides which holder class target is cast to. A type paired with the wrong
 * target throws ClassCastException. onLoadFailed() and onResourceReady() use the same numbering.
 */
public final class VisibilityAction implements Action {
    public final int type;
    public final Object target;

    public VisibilityAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLoadFailed() {
        // 8 is View.GONE and 0 is View.VISIBLE. Types 0–5, 7 and 12–15 and the default throw
        // NullPointerException if the progress view is null. Only types 8–11 check for null first.
        switch (this.type) {
            case 10:
                FontConfigManager.getInstance().getClass();
                View view3 = ((LayoutHolder) this.target).progressView;
                if (view3 == null) {
                    return;
                }
                view3.setVisibility(8);
                return;
            case 11:
                FontConfigManager.getInstance().getClass();
                View view4 = ((ButtonHolder) this.target).progressView;
                if (view4 == null) {
                    return;
                }
                view4.setVisibility(8);
                return;
        }
    }

    @Override 
    public final void onResourceReady(final Object obj) {
        // The cast happens before the switch, so a non-Drawable argument throws for every type,
        // even types that ignore it.
        Drawable drawable = (Drawable) obj;
        switch (this.type) {
            case 10:
                FontConfigManager.getInstance().getClass();
                View view2 = ((LayoutHolder) this.target).progressView;
                if (view2 == null) {
                    return;
                }
                view2.setVisibility(8);
                return;
            case 11:
                FontConfigManager.getInstance().getClass();
                View view3 = ((ButtonHolder) this.target).progressView;
                if (view3 == null) {
                    return;
                }
                view3.setVisibility(8);
                return;
        }
    }
}
