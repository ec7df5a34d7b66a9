/*
 * Routes a click on the font main activity to one of four actions, chosen by the integer given at
 * construction. 0 closes the activity. 1 either shows the cached font list or asks for storage
 * permission, depending on SDK level. 2 opens sign-up through FontConfigManager, and any other
 * value starts ObFontBaseFragmentActivity with a sign-up extra. Both sign-up paths set the
 * activity's isLaunching flag before launching and post a DelayedTask 500 ms later, and both
 * dismiss the activity's loading dialog whether or not they launched.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int action;
    public final ObFontMainActivity activity;

    public ActivityClickListener(ObFontMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ObFontMainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                mainActivity.finish();
                return;
            case 1:
                // On API 33 and above no permission is requested here: the placeholder is hidden
                // and the activity's existing fontList is shown directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    View placeholderView = mainActivity.placeholderView;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.GONE);
                    }
                    mainActivity.showFontList(mainActivity.fontList);
                } else {
                    mainActivity.requestStoragePermission();
                }
                return;
            case 2: {
                // While isLaunching stays true, a repeated tap skips openSignUp and the delayed
                // task and only dismisses the loading dialog.
                if (!mainActivity.isLaunching) {
                    mainActivity.isLaunching = true;
                    FontConfigManager.openSignUp(mainActivity);
                    new Handler().postDelayed(new DelayedTask(this, 8), 500L);
                }
                // Runs whether or not the launch happened, so each tap on this path closes any
                // loading dialog that is present.
                Dialog loadingDialog = mainActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            default: {
                if (!mainActivity.isLaunching) {
                    mainActivity.isLaunching = true;
                    try {
                        Intent intent = new Intent(mainActivity, ObFontBaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
                        mainActivity.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(new DelayedTask(this, 9), 500L);
                }
                Dialog loadingDialog = mainActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
        }
    }
}
