/*
 * Routes dialog clicks, task completions, seek events, conversion results, feedback and loader
 * building through one object, where kind picks the branch and target supplies the state each
 * branch works on. Dialog kind 6 starts a camera or file picker session, kind 7 either opens the
 * crop screen or continues with the uncropped video, and the rest finish the crop activity.
 * onComplete either starts an in-app review, activates a fetched config or resumes a waiting
 * continuation with the task's value or failure. Kind 12 is the only kind that builds its own
 * target, the subscriber set.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.karumi.dexter.R;

import com.ui.activity.PreviewActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.videcrop.VideoCropActivity;

import java.io.InputStream;
import java.util.LinkedHashSet;

/**
 * One listener for many callbacks: kind picks the behaviour and the runtime type target must have.
 * Every method casts target, so a mismatched kind and target ends in ClassCastException.
 */
public final class CallbackHolder implements OnCompleteListener, DialogInterface.OnClickListener, TagClickListener, LoaderFactory, ActivityResultListener, ChildViewCallback, SeekListener, EventListener {
    /**
     * Mutable and null after construction for every kind but 12, so it must be assigned before any
     * callback runs. Otherwise the first field access after a cast throws NullPointerException.
     */
    public Object target;
    /**
     * Fixed at construction. Only onDialogClick and onComplete branch on it; every other method
     * casts target the same way whatever the kind.
     */
    public final int kind;

    /**
     * Only kind 12 gets a target here, an empty LinkedHashSet used by removeSubscriber; every
     * other kind leaves target null.
     */
    public CallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                // Removing a subscriber that was never added leaves the set unchanged.
                this.target = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }


    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which) {
        // Dialog kinds are 3, 6 and 7; any other kind treats target as a VideoCropActivity and
        // finishes it, whichever button was pressed.
        switch (this.kind) {
            case 6: {
                // Both branches read pickerFragment.activity, so a fragment with no activity
                // attached fails the isActive check and nothing happens.
                PickerFragment pickerFragment = (PickerFragment) this.target;
                // Here which is a list item: 0 uses the camera, 1 starts a FilePickerSession of type
                // 1, other values do nothing. Both require an active activity.
                if (which != 0) {
                    if (which == 1 && ActivityChecker.isActive(pickerFragment.activity)) {
                        Activity activity = pickerFragment.activity;
                        FilePickerSession filePickerSession = new FilePickerSession(activity, 1);
                        // The session is stored on the fragment and given the fragment's callback
                        // before pick() runs. Both flags are cleared, so a single file comes back
                        // without a crop step.
                        pickerFragment.videoSession = filePickerSession;
                        filePickerSession.callback = pickerFragment.pickerCallback;
                        filePickerSession.allowMultiple = false;
                        filePickerSession.requiresCrop = false;
                        filePickerSession.pick();
                    }
                } else if (ActivityChecker.isActive(pickerFragment.activity)) {
                    // Checked before any session exists, so a device without a camera only gets a
                    // Snackbar.
                    if (!pickerFragment.activity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                        Snackbar.make(pickerFragment.rootView, "Your device doesn't support camera", Snackbar.LENGTH_LONG).show();
                    } else {
                        Activity activity = pickerFragment.activity;
                        FilePickerSession cameraSession = new FilePickerSession(activity, 0);
                        // The camera session gets the same callback and flags as the file picker
                        // session, so both report through pickerFragment.pickerCallback.
                        pickerFragment.cameraSession = cameraSession;
                        cameraSession.callback = pickerFragment.pickerCallback;
                        cameraSession.allowMultiple = false;
                        cameraSession.requiresCrop = false;
                        String capturedPath;
                        // A failed capture is reported through the callback, if one is set, and
                        // stores a null capturedPath so an earlier path is not kept.
                        try {
                            capturedPath = cameraSession.capture();
                        } catch (PickerException e) {
                            e.printStackTrace();
                            if (cameraSession.callback != null) {
                                cameraSession.callback.onError(e.getMessage());
                            }
                            capturedPath = null;
                        }
                        // Written in both the success and the failure path, so capturedPath always
                        // reflects this latest attempt.
                        pickerFragment.capturedPath = capturedPath;
                    }
                }
                return;
            }
            case 7: {
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                // Positive opens the crop screen with request code 200; -2 (BUTTON_NEGATIVE)
                // dismisses and continues with the uncropped video; anything else, or a null
                // dialog, does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The crop screen gets the preview's own video path and crop width, height and
                    // ratio. Its result comes back to onActivityResult under request code 200.
                    previewActivity.startActivityForResult(VideoCropActivity.createIntent(previewActivity, previewActivity.videoPath, previewActivity.cropWidth, previewActivity.cropHeight, previewActivity.cropRatio), 200);
                    return;
                } else if (which != DialogInterface.BUTTON_NEGATIVE || dialogInterface == null) {
                    return;
                } else {
                    dialogInterface.dismiss();
                    // The path passed on is the one the preview already holds, so the video goes
                    // on unchanged.
                    previewActivity.continueWithVideo(previewActivity.videoPath);
                    return;
                }
            }
            default:
                ((VideoCropActivity) this.target).finish();
                return;
        }
    }

    /**
     * Valid only for kind 12, whose target is the subscriber set; synchronized on this holder.
     */
    public synchronized void removeSubscriber(Subscriber subscriber) {
        ((LinkedHashSet) this.target).remove(subscriber);
    }

    /**
     * The RecyclerView is told about the detach and the child's animation is cleared before
     * removal; an index without a child still goes to removeViewAt.
     */
    public void removeViewAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The child is looked up before removal, because after removeViewAt the same index points
        // at the next child, or at none.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        // Called even for a null child, so an index beyond the child count is passed straight to
        // the RecyclerView.
        recyclerView.removeViewAt(index);
    }

    @Override
    public void onSeek(int position) {
        // Seeks only when the player has a callback, which must be an AudioPlayerHost.
        PlayerCallback callback = ((PlayerHolder) this.target).callback;
        // The callback field is typed PlayerCallback but is cast to AudioPlayerHost, so any other
        // callback implementation throws ClassCastException here.
        if (callback != null) {
            ((AudioPlayerHost) callback).seekTo(position);
        }
    }

    @Override
    public void onShareStarted() {
        int state = ShareImgActivity.initState;
    }

    @Override
    public void onShareFinished() {
        int state = ShareImgActivity.initState;
    }

    @Override
    public void onRecordingConverted(FfmpegResponse ffmpegResponse) {
        // The response is posted as EventRunnable kind 4 so it is handled on the main thread,
        // whichever thread reports the conversion.
        AppLogger.runOnMain(new EventRunnable(4, this, ffmpegResponse));
    }

    @Override
    public void onComplete(Task task) {
        // Kind 2 handles review info, kind 10 activates the fetched config, and every other kind
        // resumes a continuation.
        switch (this.kind) {
            case 2: {
                if (task.isSuccessful()) {
                    PickerDialog pickerDialog = (PickerDialog) this.target;
                    // Stored even when null; the review flow starts only when both reviewInfo and
                    // reviewManager are present.
                    pickerDialog.reviewInfo = (ReviewInfo) task.getResult();
                    // Read back from the field just written, so the null check below covers both a
                    // null result and a successful task with no value.
                    ReviewInfo reviewInfo = pickerDialog.reviewInfo;
                    if (reviewInfo != null) {
                        ReviewManager reviewManager = pickerDialog.reviewManager;
                        if (reviewManager != null) {
                            // The flow runs against the dialog's activity. Separate
                            // ReviewFlowListener instances of kinds 2, 1 and 0 receive the
                            // complete, success and failure callbacks.
                            Task<Void> launchReviewFlow = reviewManager.launchReviewFlow(pickerDialog.activity, reviewInfo);
                            launchReviewFlow.addOnCompleteListener(new ReviewFlowListener(2))
                                    .addOnSuccessListener(new ReviewFlowListener(1))
                                    .addOnFailureListener(new ReviewFlowListener(0));
                            return;
                        }
                        return;
                    }
                    return;
                }
                PickerDialog pickerDialog = (PickerDialog) this.target;
                // A failed request clears reviewInfo so a stale one is not launched later.
                pickerDialog.reviewInfo = null;
                int state = PickerDialog.initState;
                Log.i("tK", "onComplete: Error ");
                return;
            }
            case 10:
                if (task.isSuccessful()) {
                    ((ConfigFetcher) this.target).config.activate();
                }
                return;
            default: {
                Exception exception = task.getException();
                TaskContinuation continuation = (TaskContinuation) this.target;
                // The exception is checked first and cancellation second, so getResult is only
                // reached on a successful task.
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation.cancel(null);
                    } else {
                        // A successful task's value, which may itself be null, is wrapped with
                        // ResultBox.constructor_impl before it resumes the continuation.
                        continuation.resumeWith(ResultBox.constructor_impl(task.getResult()));
                    }
                } else {
                    // The exception is wrapped as a failure result, so the continuation resumes
                    // with the error rather than a value.
                    continuation.resumeWith(ResultBox.constructor_impl(ResultFactory.createFailure(exception)));
                }
                return;
            }
        }
    }

    @Override
    public void onFeedback(String feedback) {
        int state = ShareImgActivity.initState;
        // Target must be the share screen, because it supplies both the app name for the subject
        // and the context for sendEmail.
        ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
        // The subject reads "FeedBack (<app name>)", with the body as given.
        ActivityChecker.sendEmail(shareImgActivity, "FeedBack (" + shareImgActivity.getString(R.string.app_name) + ")", feedback);
    }

    @Override
    public DataLoader build(SaveFileDialogListener multiModelLoaderFactory) {
        // Wraps the factory's Uri to InputStream loader with the target Resources to build a
        // resource id loader.
        DataLoader uriLoader = multiModelLoaderFactory.create(Uri.class, InputStream.class);
        Resources resources = (Resources) this.target;
        // The Resources come from target, so a holder used as this factory must be built with a
        // Resources target.
        return new ResourceIdLoader(resources, uriLoader);
    }
}
