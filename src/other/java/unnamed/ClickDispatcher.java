/*
 * Lets one click-listener class serve three actions chosen by actionType. target is cast to
 * whatever type that action needs. 0 passes the click to a MaterialDatePicker, 1 completes a
 * pending app update, and any other value goes to a StyledPlayerControlView.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.play.core.appupdate.AppUpdateManager;

public final class ClickDispatcher implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ClickDispatcher(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                MaterialDatePicker.C(
                        (MaterialDatePicker) this.target, view);
                return;
            case 1:
                AppUpdateManager appUpdateManager =
                        ((UpdateHolder) this.target).appUpdateManager;
                // The update manager may be unset, and then the click does nothing. A wrong target
                // type would throw ClassCastException before this check.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                return;
            default:
                StyledPlayerControlView.b(
                        (StyledPlayerControlView) this.target, view);
                return;
        }
    }
}
