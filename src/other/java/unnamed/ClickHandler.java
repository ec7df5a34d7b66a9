/*
 * Handles view clicks for several unrelated screens through one listener: reloading a tutorial
 * page, switching tabs, cancelling a pending picker runnable, refreshing a toolbar fragment,
 * loading a blog, showing progress, collapsing a toolbar action view, and cancelling and
 * dismissing a dialog. Both fields are final, so each handler is tied to one target and one action
 * for its lifetime. Every click re-reads the target's current fields, so state changed on the
 * target between clicks is picked up.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.talrono.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;

/**
 * One listener class serves many screens. `type` picks the action, and `target` must be an
 * instance of the class that case casts to, or the click throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Only 0, 1, 5, 6, 9, 10 and 11 have their own cases. Every other value, including 2, 3, 4, 7
     * and 8, runs the default branch.
     */
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ObFontTutorialVideoFragment obFontTutorialVideoFragment = (ObFontTutorialVideoFragment) this.target;
                // The error flag is cleared and the spinner is shown before the page load starts,
                // so the reload begins in a loading state rather than on the old error view.
                obFontTutorialVideoFragment.isShowErrorWiew = false;
                obFontTutorialVideoFragment.showProgressBarWithoutHide();
                obFontTutorialVideoFragment.webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
                return;
            case 1:
                TabController tabController = (TabController) this.target;
                PageIndicator pageIndicator = tabController.pager;
                // With no pager or no tab list, the click is ignored rather than leaving the tabs
                // half updated.
                if (pageIndicator == null || tabController.tabItems == null) {
                    return;
                }
                // Every tab is visited, so the clicked tab's indicator ends VISIBLE (0) and all
                // others GONE (8). If no id matches, all indicators are hidden and selectedTab
                // keeps its old value.
                for (TabItem tabItem : tabController.tabItems) {
                    if (view.getId() == tabItem.id) {
                        tabController.selectedTab = tabItem;
                        tabItem.indicator.setVisibility(View.VISIBLE);
                        // The pager moves to the page of the tab just selected, and the toolbar
                        // title then follows that tab's title.
                        tabController.pager.selectPage(tabController.selectedTab.page, false);
                        int tabLogCounter = TabController.logCounter;
                        TabItem selectedTab = tabController.selectedTab;
                        int selectedPosition = selectedTab.position;
                        tabController.setTitle(selectedTab.title);
                    } else {
                        tabItem.indicator.setVisibility(View.GONE);
                    }
                }
                return;
            case 5:
                int logCounter = PickerDialog.logCounter;
                Log.i("tK", "onClick: imageView ****** ");
                // Target is an ImageHolder, and the dialog is reached through its picker field.
                PickerDialog pickerDialog = ((ImageHolder) this.target).picker;
                // Cancels the runnable if it is pending on the dialog's handler. Removing one that
                // was never posted does nothing.
                pickerDialog.handler.removeCallbacks(pickerDialog.runnable);
                return;
            case 6:
                ((ToolbarFragment) this.target).refresh();
                return;
            case 9:
                BlogController blogController = (BlogController) this.target;
                int blogId = blogController.blogId;
                // -1 means no blog id is set, so nothing is loaded.
                if (blogId != -1) {
                    blogController.loadBlog(blogId);
                    return;
                }
                return;
            case 10:
                ProgressController progressController = (ProgressController) this.target;
                // The view is made visible before showProgress, so it is already on screen when
                // progress starts.
                progressController.progressView.setVisibility(View.VISIBLE);
                progressController.showProgress();
                return;
            case 11:
                ((Toolbar) this.target).collapseActionView();
                return;
            default:
                // Any type other than 0 to 11 lands here, so an unknown type still casts the
                // target to DialogController.
                DialogController dialogController = (DialogController) this.target;
                Cancelable cancelable = dialogController.cancelable;
                // Cancel runs before the optional dismiss, so the cancelable is stopped even when
                // the dialog stays open.
                if (cancelable != null) {
                    cancelable.cancel();
                }
                if (dialogController.dismissOnClick) {
                    // Whether the dialog closes is decided by the controller's flag, not by which
                    // view was clicked.
                    dialogController.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
