/*
 * Chronometer tick handler that renders the elapsed recording time through
 * AppUtils2.formatDuration.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * Shows the recording time as HH:mm:ss on the record dialog's chronometer.
 */
public final class TimerTickListener implements Chronometer.OnChronometerTickListener {
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // The base and now both come from elapsedRealtime, so the difference is milliseconds since
        // the start.
        chronometer.setText(AppUtils2.formatDuration(SystemClock.elapsedRealtime() - chronometer.getBase()));
    }
}
