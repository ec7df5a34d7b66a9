package unnamed;

/**
 * The recordings screen that a record dialog reports to (RecordTrimDialog.recordingListener); after
 * a save its list is reloaded.
 */
public interface RecordingListener {
}
