package unnamed;

/**
 * The recordings screen that a record dialog reports to (RecordTrimDialog.ticker); after a save
 * its list is reloaded.
 */
public interface RecordingListener {
}
