/*
 * Only onAudioPicked must be implemented. The other two default to doing nothing, so an
 * implementer overrides them only when it needs them.
 */
package unnamed;

/**
 * What the audio picker's host (ObBaseAudioActivity) and its dialogs answer: a picked audio file,
 * export progress, and a tap on a feature that is locked for unpaid users.
 */
public interface AudioPickerListener {

    void onAudioPicked(int requestCode, String audioPath, String title);

    default void onExportProgress(long elapsed, long estimatedTotal) {
    }

    default void onLockedFeatureClick() {
    }
}
