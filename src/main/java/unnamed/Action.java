/*
 * The two outcomes of an asynchronous image load, as Analytics.loadImage reports them.
 */
package unnamed;

/**
 * An image-load callback: the loaded resource, or the failure.
 */
public interface Action {
    void onResourceReady(Object resource);

    void onLoadFailed();
}
