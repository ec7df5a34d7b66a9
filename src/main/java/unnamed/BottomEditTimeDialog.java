/*
 * Bottom-sheet dialog that lets the user edit a start and end time as hour, minute and second
 * fields and hands the pair back in milliseconds. onCreateDialog inflates the layout, binds the
 * six fields and two buttons, fills the fields from the START_TIME and END_TIME arguments and
 * keeps END_DURATION in durationMillis as the upper limit. Tapping OK runs submitTime, which
 * parses both times, rejects a zero-length, out-of-range or reversed range with a toast, and
 * otherwise passes the pair to listener and dismisses. The fields are bound only in
 * onCreateDialog, so submitTime depends on that having run first.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;

public class BottomEditTimeDialog extends BaseDialogFragment2 implements View.OnClickListener {
    /**
     * Receives the accepted start and end times in milliseconds; while it is null, submitTime does
     * nothing at all.
     */
    public TimeEditListener listener;

    public BottomEditTimeDialog() {
    }

    public EditText startHourField, startMinuteField, startSecondField, endMinuteField, endSecondField, endHourField;
    public Button okButton;
    public ImageView backButton;
    /**
     * Upper limit for both times, read from the END_DURATION argument in onCreateDialog; it stays
     * zero if the dialog has no arguments.
     */
    public long durationMillis;

    @Override
    public final void onClick(final View view) {
        // Dispatches by view id: OK validates and submits, the back image dismisses, and any other
        // view is ignored.
        int id = view.getId();
        if (id == R.id.btnOk) { // ok button
            Log.println(Log.INFO, "BottomEditTimeFragment", "onClick()");
            this.submitTime();
        } else {
            if (id == R.id.back) { // close image
                Log.println(Log.INFO, "BottomEditTimeFragment", "Click on Back");
                // Dismissal only happens while AppUtils2.isValidContext accepts the activity and
                // the fragment is added, so a click arriving after detach does nothing.
                if (AppUtils2.isValidContext(activity) && isAdded()) {
                    this.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Each time is joined as "H:M:S" from its three fields and converted with
     * AppUtils2.timeToMillis; for example the fields 00, 01 and 30 give "00:01:30". The pair is
     * then checked against durationMillis before it reaches the listener.
     */
    public final void submitTime() {
        // pass the entered start and end time to the listener
        if (listener != null) {
            // start Time
            String startHour = startHourField.getText().toString();
            String startMinute = startMinuteField.getText().toString();
            String startSecond = startSecondField.getText().toString();
            String startTime = startHour + ":" + startMinute + ":" + startSecond;
            Log.println(Log.INFO, "BottomEditTimeFragment", "[performActionDone] Start_time:" + startTime);
            long startTimeInMilliSec = AppUtils2.timeToMillis(startTime);

            // end time
            String endTimeHour = endHourField.getText().toString();
            String endTimeMinute = endMinuteField.getText().toString();
            String endTimeSecond = endSecondField.getText().toString();
            String endTime = endTimeHour + ":" + endTimeMinute + ":" + endTimeSecond;
            long endTimeInMilliSec = AppUtils2.timeToMillis(endTime);
            Log.println(Log.INFO, "BottomEditTimeFragment", "[performActionDone] End_time:" + endTime);
            long duration = durationMillis;

            // Validation only runs while the activity is valid and the fragment is added;
            // otherwise control falls through and the times go to the listener without these
            // checks.
            if (AppUtils2.isValidContext(activity) && isAdded()) {
                Log.println(Log.INFO, "BottomEditTimeFragment", "validateTimeFormat(): ends-> " +
                        endTimeInMilliSec + " starts-> " + startTimeInMilliSec + " duration->" + duration);
                String durationString = AppUtils2.formatDuration(duration);

                // Equal start and end times form a zero-length range, which is rejected with the
                // generic time error and nothing is sent.
                if (endTimeInMilliSec - startTimeInMilliSec == 0) {
                    Log.println(Log.INFO, "BottomEditTimeFragment", "validateTimeFormat()" + (endTimeInMilliSec - startTimeInMilliSec));
                    Toast.makeText(activity, getString(R.string.obaudiopicker_err_time_enter), Toast.LENGTH_LONG).show();
                    return;
                } else if (endTimeInMilliSec > duration || startTimeInMilliSec > duration) {
                    Toast.makeText(activity, String.format(getString(R.string.obaudiopicker_err_time_end_song_duration),
                            durationString), Toast.LENGTH_SHORT).show();
                    return;
                } else
                    if (endTimeInMilliSec < startTimeInMilliSec) {
                        Toast.makeText(activity, getString(R.string.obaudiopicker_err_time_enter), Toast.LENGTH_LONG).show();
                        return;
                    }
            }
            Log.println(Log.INFO, "BottomEditTimeFragment", "performActionDone()--> end duration>" + endTimeInMilliSec + " start duration>" + startTimeInMilliSec);
            // The listener is notified before the dialog closes, so it receives the times even
            // when the dismissal below is skipped.
            listener.onTimeEdited(startTimeInMilliSec, endTimeInMilliSec);
            if (AppUtils2.isValidContext(activity) && isAdded()) {
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), R.layout.obaudiopicker_layout_adjustment_time, null);
        dialog.setContentView(view);

        startHourField = view.findViewById(R.id.editStartHours);
        startMinuteField = view.findViewById(R.id.editStartMinute);
        startSecondField = view.findViewById(R.id.editStartSecond);

        endHourField = view.findViewById(R.id.editEndHours);
        endMinuteField = view.findViewById(R.id.editEndMinute);
        endSecondField = view.findViewById(R.id.editEndSecond);

        okButton = view.findViewById(R.id.btnOk);
        backButton = view.findViewById(R.id.back);

        //   add Click listener on ok button and back button
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Fields are prefilled only when arguments exist and the fragment is attached; otherwise
        // they keep their layout defaults and durationMillis stays zero.
        if (getArguments() != null && AppUtils2.isValidContext(activity) && isAdded()) {
            long start_time_millisecond = getArguments().getLong("START_TIME");
            Log.println(Log.INFO, "BottomEditTimeFragment", "[onCreateDialog] start_time_millisecond " + start_time_millisecond);

            durationMillis = getArguments().getLong("END_DURATION");
            Log.println(Log.INFO, "BottomEditTimeFragment", "[onCreateDialog]duration" + durationMillis);

            // Splits milliseconds into whole hours, minutes and seconds, dropping leftover
            // milliseconds; for example 3,725,400 ms gives s = 3725, h = 1, m = 2 and second = 5.
            long s = start_time_millisecond / 1000;

            int h, m, second;
            // start time
            h = (int) (s / 3600);
            m = (int) ((s / 60) % 60);
            second = (int) (s % 60);

            Log.println(Log.INFO, "BottomEditTimeFragment", "onCreateDialog() hours: " + h +
                    "\t minute:" + m + "\tsecond:" + second);

            startHourField.setText(String.format(getString(R.string.obaudiopicker_format_time), h));
            startMinuteField.setText(String.format(getString(R.string.obaudiopicker_format_time), m));
            startSecondField.setText(String.format(getString(R.string.obaudiopicker_format_time), second));

            long end_time_millisecond = getArguments().getLong("END_TIME");
            Log.println(Log.INFO, "BottomEditTimeFragment", "[onCreateDialog] endTime:" + end_time_millisecond);

            // The end time is split the same way, reusing s, h, m and second.
            s = end_time_millisecond / 1000;
            // end_time time
            h = (int) (s / 3600);
            m = (int) ((s / 60) % 60);
            second = (int) (s % 60);

            endHourField.setText(String.format(getString(R.string.obaudiopicker_format_time), h));
            endMinuteField.setText(String.format(getString(R.string.obaudiopicker_format_time), m));
            endSecondField.setText(String.format(getString(R.string.obaudiopicker_format_time), second));

            Log.println(Log.INFO, "BottomEditTimeFragment", "onCreateDialog() hours: " + h + " minute:" + m + "second:" + second);
        }

        // Reads the dialog's private behavior field by reflection to make the sheet non-hideable,
        // so it cannot be swiped away; if the field is absent or inaccessible the exception is
        // printed and the sheet keeps its default behavior.
        try {
            Log.println(Log.INFO, "BottomEditTimeFragment", "dragging()");
            Class<?> bottomSheetDialogClass = dialog.getClass();
            Field behavior = bottomSheetDialogClass.getDeclaredField("behavior");
            behavior.setAccessible(true);
            BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior.get(dialog);
            bottomSheetBehavior.setHideable(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Attaches an editor-action handler to the last field, the end-second box, built with this
        // dialog and mode 0.
        endSecondField.setOnEditorActionListener(new EditorActionListener(this, 0));
        return dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
