package unnamed;

/**
 * A callback pair that reports an operation's integer progress and whether it finished
 * successfully.
 */
public interface ProgressListener2 {
    void onFinished(boolean success);
    void onProgress(int progress);
}
