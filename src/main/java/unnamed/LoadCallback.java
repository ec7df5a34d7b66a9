/*
 * Declares callbacks for a load's start, success with a file path, error, retry and finish.
 */
package unnamed;

public interface LoadCallback {
    public void onStart();

    public void onSuccess(String filePath);

    public void onError(String errorMessage);

    void onRetry();

    public void onFinish();
}
