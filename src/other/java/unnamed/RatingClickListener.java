/*
 * Handles taps in a rating dialog. It reads and changes views and state held on the PickerDialog
 * it was built with: the star count, the feedback text, the rating state's listener and the
 * dialog's callback. The branch chosen by the stored type either switches the visible views and
 * starts a DelayedRunnable, or checks the input and then closes, submits or finishes the dialog.
 * The result of RateUsUtils.canShowDialog decides whether shake animations run and whether the
 * keyboard is hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Click handler for the rating dialog. Type 0 shows the thank-you state, type 1 submits the
 * feedback text, and any other type acts on the star count.
 */
public final class RatingClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and read by the switch in onClick. Any value other than 0 and 1,
     * such as 2 or -1, takes the star-count branch.
     */
    public final int type;
    /**
     * Passed to RateUsUtils.hideKeyboard. When it is null, every branch skips hiding the keyboard
     * and carries on.
     */
    public final View sourceView;
    /**
     * Every branch reads this dialog without a null check, so it must be non-null when a click
     * arrives.
     */
    public final PickerDialog dialog;

    /**
     * The arguments come in a different order from the fields: dialog second, source view third.
     */
    public RatingClickListener(int type, PickerDialog dialog, View sourceView) {
        this.type = type;
        this.dialog = dialog;
        this.sourceView = sourceView;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Switches the dialog to its thank-you state. Each view is null-checked on its
                // own, so a layout without one of them still switches the rest.
                PickerDialog pickerDialog = this.dialog;
                LottieAnimationView lottieAnimationView = pickerDialog.feedbackAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.setAnimation("ob_rate_us_feedback_animation.json");
                    // A repeat count of 0 plays the feedback animation once.
                    pickerDialog.feedbackAnimation.setRepeatCount(0);
                    pickerDialog.feedbackAnimation.e();
                }
                View ratingContainer = pickerDialog.ratingContainer;
                if (ratingContainer != null) {
                    ratingContainer.setVisibility(View.GONE);
                }
                ImageView imageView = pickerDialog.feedbackImage;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                View laterButton = pickerDialog.laterButton;
                if (laterButton != null) {
                    laterButton.setVisibility(View.GONE);
                }
                View submitButton = pickerDialog.submitButton;
                if (submitButton != null) {
                    submitButton.setVisibility(View.GONE);
                }
                View askButtonContainer = pickerDialog.askButtonContainer;
                if (askButtonContainer != null) {
                    askButtonContainer.setVisibility(View.GONE);
                }
                View thanksView = pickerDialog.thanksView;
                if (thanksView != null) {
                    thanksView.setVisibility(View.VISIBLE);
                }
                View feedbackContainer = pickerDialog.feedbackContainer;
                if (feedbackContainer != null) {
                    feedbackContainer.setVisibility(View.GONE);
                }
                View closeButton = pickerDialog.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
                View stepTwoView = pickerDialog.stepTwoView;
                if (stepTwoView != null) {
                    stepTwoView.setVisibility(View.GONE);
                }
                // Started only after all the views have been switched.
                new DelayedRunnable(this).start();
                return;
            }
            case 1: {
                PickerDialog pickerDialog = this.dialog;
                // Holds the value of PickerDialog.logCounter at the time of the click.
                int logCounter = PickerDialog.logCounter;
                Log.i("tK", ">>> onClick : totalStars <<< " + pickerDialog.totalStars);
                EditText editText = pickerDialog.feedbackEditText;
                if (editText != null) {
                    // Trimming turns "  ok " into "ok" and whitespace-only input into "", so the
                    // empty check below also catches blank input.
                    String feedback = editText.getText().toString().trim();
                    // Empty or whitespace-only feedback shakes the field and keeps the dialog
                    // open, but only when canShowDialog is true. Otherwise the empty string goes
                    // on to the listener.
                    if (TextUtils.isEmpty(feedback) && RateUsUtils.canShowDialog(pickerDialog.context)) {
                        pickerDialog.feedbackEditText.startAnimation(AnimationUtils.loadAnimation(pickerDialog.context, AnimResources.shake));
                        return;
                    }
                    // canShowDialog is checked again here, so the keyboard is hidden only when it
                    // returns true and sourceView is non-null.
                    if (RateUsUtils.canShowDialog(pickerDialog.context)) {
                        View keyboardView = this.sourceView;
                        if (keyboardView != null) {
                            RateUsUtils.hideKeyboard(pickerDialog.context, keyboardView);
                        }
                    }
                    // With a null listener this path skips trackRate, onDismiss, onResult and the
                    // rating-source send, then still finishes the dialog.
                    RatingState ratingState = pickerDialog.state;
                    ActivityResultListener activityResultListener = ratingState.listener;
                    if (activityResultListener != null) {
                        // trackRate is recorded before the listener callbacks, and only when a
                        // listener exists.
                        Analytics.getInstance().trackRate();
                        // onDismiss comes before onResult on this path only. The 1-to-3-star path
                        // below calls onResult alone.
                        ratingState.listener.onDismiss();
                        ratingState.listener.onResult(feedback);
                        // Rating source 2 is set and sent only when review is disabled.
                        if (!ratingState.reviewEnabled) {
                            Analytics.getInstance().setRatingSource(2);
                            Analytics.getInstance().send();
                        }
                    }
                    // The dialog is finished even when no listener is set.
                    pickerDialog.finish(pickerDialog.callback);
                    return;
                }
                // A missing feedback field ends the click with no effect: the dialog stays open
                // and no listener is called.
                return;
            }
            default: {
                PickerDialog pickerDialog = this.dialog;
                int logCounter = PickerDialog.logCounter;
                Log.i("tK", ">>> onClick : totalStars <<< " + pickerDialog.totalStars);
                // Worked cases: 0 stars shakes the bar, 4 stars calls closeDialog, 7 stars calls
                // submitRating, and 2 stars takes the feedback-text path further down.
                int totalStars = pickerDialog.totalStars;
                // Zero or negative stars means no rating yet. The bar shakes and the dialog stays
                // open.
                if (totalStars <= 0) {
                    Log.i("tK", ">> user hasn't rate yet << ");
                    // If the bar is missing or canShowDialog returns false, the method returns
                    // without any feedback and the dialog stays as it is.
                    if (pickerDialog.ratingBar != null && RateUsUtils.canShowDialog(pickerDialog.context)) {
                        pickerDialog.ratingBar.startAnimation(AnimationUtils.loadAnimation(pickerDialog.context, AnimResources.shake));
                    }
                    return;
                }
                // Exactly 4 stars goes to closeDialog and skips the feedback text check.
                if (totalStars == 4) {
                    Log.i("tK", ">> close rating only << ");
                    // The keyboard is hidden before trackRate and closeDialog run.
                    View keyboardView = this.sourceView;
                    if (RateUsUtils.canShowDialog(pickerDialog.context)) {
                        if (keyboardView != null) {
                            RateUsUtils.hideKeyboard(pickerDialog.context, keyboardView);
                        }
                    }
                    // On this branch trackRate is called whether or not a listener is set, unlike
                    // the feedback paths.
                    Analytics.getInstance().trackRate();
                    ActivityResultListener listener = pickerDialog.state.listener;
                    // A static helper that is given this dialog and its callback.
                    PickerDialog.closeDialog(pickerDialog, pickerDialog.callback);
                    return;
                }
                // 5 or more stars goes to submitRating.
                if (totalStars >= 5) {
                    Log.i("tK", ">> valid for rating << ");
                    // The submit step is given the dialog and its callback. The listener read on
                    // this line is not passed to it.
                    ActivityResultListener listener = pickerDialog.state.listener;
                    View keyboardView = this.sourceView;
                    if (RateUsUtils.canShowDialog(pickerDialog.context)) {
                        if (keyboardView != null) {
                            RateUsUtils.hideKeyboard(pickerDialog.context, keyboardView);
                        }
                    }
                    // As on the 4-star branch, trackRate runs before the dialog is handed on and
                    // does not depend on the listener.
                    Analytics.getInstance().trackRate();
                    // Static helper that takes the dialog itself together with its callback.
                    PickerDialog.submitRating(pickerDialog, pickerDialog.callback);
                    return;
                }
                // 1 to 3 stars, e.g. 3, reaches here. It repeats the type 1 feedback path without
                // calling onDismiss.
                Log.i("tK", ">> user with having trouble.<< ");
                EditText editText = pickerDialog.feedbackEditText;
                if (editText != null) {
                    // Same trimming as the type 1 path, so blank input counts as empty.
                    String feedback = editText.getText().toString().trim();
                    // The empty-text shake happens only when canShowDialog is true. Otherwise an
                    // empty string is passed to onResult below.
                    if (TextUtils.isEmpty(feedback) && RateUsUtils.canShowDialog(pickerDialog.context)) {
                        pickerDialog.feedbackEditText.startAnimation(AnimationUtils.loadAnimation(pickerDialog.context, AnimResources.shake));
                        return;
                    }
                    if (RateUsUtils.canShowDialog(pickerDialog.context)) {
                        View keyboardView = this.sourceView;
                        if (keyboardView != null) {
                            RateUsUtils.hideKeyboard(pickerDialog.context, keyboardView);
                        }
                    }
                    // The listener gate works as on the type 1 path: with no listener, analytics
                    // and onResult are skipped.
                    RatingState ratingState = pickerDialog.state;
                    ActivityResultListener activityResultListener = ratingState.listener;
                    if (activityResultListener != null) {
                        Analytics.getInstance().trackRate();
                        // The trimmed feedback text, which may be empty, is the only value handed
                        // to the listener.
                        ratingState.listener.onResult(feedback);
                        // Only when review is disabled is rating source 2 recorded and sent, after
                        // onResult has run.
                        if (!ratingState.reviewEnabled) {
                            Analytics.getInstance().setRatingSource(2);
                            Analytics.getInstance().send();
                        }
                    }
                    // The dialog is finished with its callback whether or not a listener was
                    // present.
                    pickerDialog.finish(pickerDialog.callback);
                    return;
                }
                // Reached only when the feedback field is null. The click then has no effect
                // beyond the log lines above.
                return;
            }
        }
    }
}
