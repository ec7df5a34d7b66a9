/*
 * Callback for a start and end time in milliseconds.
 */
package unnamed;

/**
 * Receives the start and end times, in milliseconds, typed into BottomEditTimeDialog.
 */
public interface TimeEditListener {
    void onTimeEdited(long startMillis, long endMillis);
}
