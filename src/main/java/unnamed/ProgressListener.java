/*
 * Lets a loader report progress and ask to stop; by default it never stops.
 */
package unnamed;

/**
 * Loading progress of a SoundFile, as a fraction; returning false stops the load.
 */
public interface ProgressListener {
    default boolean onLoadProgress(double fraction) {
        return true;
    }
}
