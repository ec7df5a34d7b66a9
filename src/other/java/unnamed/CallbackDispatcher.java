/*
 * One class serves many callback interfaces: kind picks the behaviour, and target holds the object
 * that each branch casts to the type it needs. The callbacks finish or trim video screens on
 * dialog buttons, relay an activity result to a billing proxy activity, pass on picked images,
 * feedback mails and events, copy a stream into a file through a pooled buffer, and forward menu
 * mode changes to a panel callback. Because each method casts target itself, a dispatcher must be
 * built with the kind and target type that match the callbacks it will receive.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.digitalvideobrochuremaker.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.ui.activity.ShareImgActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.videcrop.VideoCropActivity;
import com.ui.videotrim.widget.VideoTrimmerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CallbackDispatcher implements DialogButtonListener, ActivityResultListener, ValueTransform, InputListener, VisibilityListener, PickerListener, ColorListener, EventListener, FeedbackListener {

    /**
     * Selects the branch in methods that switch on it. Methods that do not switch ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each method, so the type it must have depends on which callback
     * is used.
     */
    public final Object target;

    /**
     * Builds kind 3 with the holder's target, which must be a String or the cast throws
     * ClassCastException.
     */
    public CallbackDispatcher(CallbackHolder callbackHolder) {
        this.kind = 3;
        this.target = (String) callbackHolder.target;
    }

    private final void releaseResources() {
    }

    private final void onStopped() {
    }

    @Override
    public void onDialogButton(DialogInterface dialogInterface, int which) {
        TrimRange trimRange;
        switch (this.kind) {
            // Kinds 11 and 12 differ only in the holder type that supplies the trim range.
            // Negative dismisses; positive dismisses and then trims; other buttons are ignored.
            case 11:
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                        trimRange = ((TrimDataHolder) this.target).range;
                        TrimVideoActivity.trimVideo(trimRange.endMs, trimRange.startMs);
                    }
                } else {
                    dialogInterface.dismiss();
                }
                break;
            case 12:
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                        trimRange = ((CropDataHolder) this.target).range;
                        TrimVideoActivity.trimVideo(trimRange.endMs, trimRange.startMs);
                    }
                } else {
                    dialogInterface.dismiss();
                }
                break;
            // Positive finishes the crop activity. Any failure while finishing is printed and
            // swallowed, so the click handler does not throw.
            case 13:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        ((VideoCropActivity) this.target).finish();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            // Any other kind treats target as a VideoTrimmerView and, on positive, finishes its
            // activity without dismissing the dialog.
            default:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((VideoTrimmerView) this.target).activity.finish();
                }
                break;
        }
    }

    /**
     * Relays the billing result to the proxy activity's ResultReceiver, then finishes the activity
     * in every case.
     */
    @Override
    public void handleActivityResult(Object activityResult) {
        int i;
        ActivityResult activityResult2 = (ActivityResult) activityResult;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResult2.b;
        int i2 = zzb.zze(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        Bundle extras = null;
        // With no receiver, nothing is sent. A null intent sends null extras.
        if (resultReceiver != null) {
            if (intent != null) {
                extras = intent.getExtras();
            }
            resultReceiver.send(i2, extras);
        }
        i = activityResult2.a;
        // Only result code -1 (RESULT_OK) together with an i2 of 0 finishes without logging. For
        // example, result code 0 with i2 of 0 is logged first and then finishes.
        if (i == -1 && i2 == 0) {
            proxyBillingActivityV2.finish();
            return;
        }
        zzb.zzk("ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + i + " and billing's responseCode: " + i2);
        proxyBillingActivityV2.finish();
    }

    @Override
    public Object transform(TransformInput transformInput) {
        return ((fq) this.target).invoke(transformInput);
    }

    @Override
    public void onInput(String str) {
    }

    /**
     * Hides the soft keyboard for the target view's window. A null target does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onImagesPicked(List list) {
        int size;
        try {
            list.size();
            size = list.size();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        PickerFragment pickerFragment = (PickerFragment) this.target;
        try {
            if (size == 0) {
                Snackbar.make(pickerFragment.rootView, R.string.err_failed_to_pick_img, Snackbar.LENGTH_LONG).show();
            } else {
                ChosenImage chosenImage = (ChosenImage) list.get(0);
                // The image is handed to the UI thread only while the activity is active and the
                // fragment is still added, so results that arrive after the screen is gone are
                // dropped.
                if (ActivityChecker.isActive(pickerFragment.activity) && pickerFragment.isAdded()) {
                    pickerFragment.activity.runOnUiThread(new ActionRunnable(24, this, chosenImage));
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void onShown() {
        switch (this.kind) {
            case 2:
                break;
            default:
                int i = ShareImgActivity.initFlag;
                break;
        }
    }

    @Override
    public void onHidden() {
        switch (this.kind) {
            case 2:
                break;
            default:
                int i = ShareImgActivity.initFlag;
                break;
        }
    }

    @Override
    public void dispatchEvent(RecordingConvertListener recordingConvertListener) {
        // Wraps this dispatcher and the listener in an EventRunnable of kind 3 and hands it to
        // Logger.post.
        Logger.post(new EventRunnable(3, this, recordingConvertListener));
    }

    /**
     * Gives focus to the target when it is a text editor or in edit mode. Otherwise it works from
     * the view already focused in the target's window. It then posts a FocusRunnable to the chosen
     * view.
     */
    public void requestFocusWithKeyboard() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View rootView;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            rootView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            rootView = view;
        }
        // When nothing in the root is focused, the root's android.R.id.content view is used
        // instead.
        if (rootView == null) {
            rootView = view.getRootView().findViewById(android.R.id.content);
        }
        if (rootView != null && rootView.hasWindowFocus()) {
            rootView.post(new FocusRunnable(rootView, 2));
        }
    }

    @Override
    public void sendFeedback(String feedback) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 2 sends only while the host activity is active. The subject is FeedBack
            // followed by the app name in parentheses.
            case 2:
                FeedbackHost feedbackHost = (FeedbackHost) obj;
                if (ActivityChecker.isActive(feedbackHost.activity)) {
                    ActivityChecker.sendFeedbackMail(feedbackHost.activity,
                            "FeedBack (" + feedbackHost.activity.getString(com.karumi.dexter.R.string.app_name) + ")", feedback);
                }
                return;
            default:
                int i = ShareImgActivity.initFlag;
                ShareImgActivity shareImgActivity = (ShareImgActivity) obj;
                ActivityChecker.sendFeedbackMail(shareImgActivity,
                        "FeedBack (" + shareImgActivity.getString(com.karumi.dexter.R.string.app_name) + ")", feedback);
                return;
        }
    }

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 wraps a non-null fq. The parameter check runs before target is assigned.
     */
    public CallbackDispatcher(fq produceNewData) {
        this.kind = 5;
        ReflectionUtils.checkNotNullParameter(produceNewData, "produceNewData");
        this.target = produceNewData;
    }

    /**
     * Copies the whole input stream into file and returns true only when both copying and closing
     * succeed. The input stream itself is not closed here.
     */
    @Override
    public boolean encodeStream(Object data, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) data;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
        // Takes a 65536-byte (64 KiB) buffer from the pool. It must go back to the pool in the
        // finally block on every path.
        byte[] bArr = (byte[]) byteArrayPool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Failures return false and are logged only when the StreamEncoder tag allows DEBUG.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(bArr);
        }
        return success;
    }

    @Override
    public boolean onMenuItemSelected(TA menu, MenuItem menuItem) {
        return false;
    }

    /**
     * When the toolbar's overflow menu is showing, closes the support action bar panel. Otherwise
     * it reports the panel opened only if onPreparePanel, called with feature 0 and a null view,
     * accepts the menu.
     */
    @Override
    public void onMenuModeChange(TA menu) {
        MenuCallbackHolder menuCallbackHolder = (MenuCallbackHolder) this.target;
        if (menuCallbackHolder.decorToolbar.toolbar.isOverflowMenuShowing()) {
            menuCallbackHolder.callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (menuCallbackHolder.callback.onPreparePanel(0, null, menu)) {
            menuCallbackHolder.callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
