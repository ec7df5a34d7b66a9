/*
 * Applies a visibility change to one of many view holders, choosing the holder by the int type and
 * casting it from the untyped target. hide() and accept(Object) mostly do the same thing, setting
 * the holder's progress view to View.GONE, but they differ for type 6, type 9 and the default
 * case. Type 9's accept starts an image load and wraps itself in a type 8 action; that action's
 * later callback reaches back through this one to hide the same progress view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ui.activity.PreviewActivity;

public final class VisibilityAction implements Action {
    /**
     * Picks both the cast applied to target and the branch taken in hide and accept. Any value
     * outside 0 to 15 falls to the PreviewWidgetHolder branch, so a type paired with the wrong
     * target fails with ClassCastException.
     */
    public final int type;
    public final Object target;

    /**
     * The arguments are target first, then type, unlike the field order.
     */
    public VisibilityAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void hide() {
        switch (this.type) {
            // In both methods, 8 is View.GONE and 0 is View.VISIBLE.
            case 0:
                ((ProgressBannerHolder)this.target).progressView.setVisibility(8);
                return;
            case 1:
                ((ThumbnailHolder)this.target).progressView.setVisibility(8);
                return;
            case 2:
                ((PreviewHolder)this.target).progressView.setVisibility(8);
                return;
            case 3:
                ((ToolbarHolder)this.target).progressView.setVisibility(8);
                return;
            case 4:
                ((ListItemHolder)this.target).progressView.setVisibility(8);
                return;
            case 5:
                ((CardHolder)this.target).progressView.setVisibility(8);
                return;
            // Unlike accept, hide also makes the icon, title and subtitle views visible again
            // after hiding mainView.
            case 6:
                ThreeButtonHolder threeButtonHolder = (ThreeButtonHolder)this.target;
                threeButtonHolder.mainView.setVisibility(8);
                threeButtonHolder.iconView.setVisibility(0);
                threeButtonHolder.titleView.setVisibility(0);
                threeButtonHolder.subtitleView.setVisibility(0);
                return;
            case 7:
                ((ImageRowHolder)this.target).progressView.setVisibility(8);
                return;
            // Here target is another VisibilityAction, built by accept's type 9 branch, and its
            // own target is the ImageLoadTarget.
            case 8:
                ImageConfig.getInstance().getClass();
                View view = ((ImageLoadTarget) ((VisibilityAction) this.target).target).progressView;
                // Cases 8 to 11 tolerate a null progress view; the other cases dereference it
                // directly.
                if (view == null) {
                    return;
                }
                view.setVisibility(8);
                return;
            case 9:
                ImageConfig.getInstance().getClass();
                View view2 = ((ImageLoadTarget) this.target).progressView;
                if (view2 == null) {
                    return;
                }
                view2.setVisibility(8);
                return;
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
            case 12:
                ((PanelHolder)this.target).progressView.setVisibility(8);
                return;
            case 13:
                ((CounterHolder)this.target).progressView.setVisibility(8);
                return;
            case 14:
                ((PreviewActivity)this.target).progressView.setVisibility(8);
                return;
            case 15:
                ((TextHolder)this.target).progressView.setVisibility(8);
                return;
            default:
                ((PreviewWidgetHolder)this.target).progressBar.setVisibility(8);
                return;
        }
    }

    @Override 
    public final void accept(final Object obj) {
        // The cast happens before the switch, so every type rejects a non-Drawable argument with
        // ClassCastException, even though only the default branch uses the drawable; null passes
        // the cast.
        Drawable drawable = (Drawable) obj;
        switch (this.type) {
            case 0:
                ((ProgressBannerHolder)this.target).progressView.setVisibility(8);
                return;
            case 1:
                ((ThumbnailHolder)this.target).progressView.setVisibility(8);
                return;
            case 2:
                ((PreviewHolder)this.target).progressView.setVisibility(8);
                return;
            case 3:
                ((ToolbarHolder)this.target).progressView.setVisibility(8);
                return;
            case 4:
                ((ListItemHolder)this.target).progressView.setVisibility(8);
                return;
            case 5:
                ((CardHolder)this.target).progressView.setVisibility(8);
                return;
            // Only mainView is hidden here; the icon, title and subtitle views are left as they
            // are.
            case 6:
                ((ThreeButtonHolder)this.target).mainView.setVisibility(8);
                return;
            case 7:
                ((ImageRowHolder)this.target).progressView.setVisibility(8);
                return;
            case 8:
                ImageConfig.getInstance().getClass();
                View view = ((ImageLoadTarget) ((VisibilityAction) this.target).target).progressView;
                if (view == null) {
                    return;
                }
                view.setVisibility(8);
                return;
            case 9:
                ImageLoadTarget imageLoadTarget = (ImageLoadTarget) this.target;
                ImageRequest request = imageLoadTarget.request;
                // The type 8 action holds this action as its target, so when the engine calls it
                // back it reaches this ImageLoadTarget's progress view.
                VisibilityAction onLoaded = new VisibilityAction(this, 8);
                ImageView targetImageView = imageLoadTarget.imageView;
                ((Analytics) request.engine).load(targetImageView, request.config, onLoaded);
                // The image view is made visible as soon as the load starts, without waiting for
                // onLoaded.
                targetImageView.setVisibility(0);
                return;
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
            case 12:
                ((PanelHolder)this.target).progressView.setVisibility(8);
                return;
            case 13:
                ((CounterHolder)this.target).progressView.setVisibility(8);
                return;
            case 14:
                ((PreviewActivity)this.target).progressView.setVisibility(8);
                return;
            case 15:
                ((TextHolder)this.target).progressView.setVisibility(8);
                return;
            // Besides hiding the progress bar, this branch shows imageViewTest and sets the
            // delivered drawable on it.
            default:
                PreviewWidgetHolder previewWidgetHolder = (PreviewWidgetHolder) this.target;
                previewWidgetHolder.progressBar.setVisibility(8);
                ImageView imageViewTest = previewWidgetHolder.imageViewTest;
                imageViewTest.setVisibility(0);
                imageViewTest.setImageDrawable(drawable);
                return;
        }
    }
}
