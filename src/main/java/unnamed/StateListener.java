package unnamed;

/**
 * GalleryAdapter's callback: a cancel, or a tap on a video (isInfo true for its info button).
 */
public interface StateListener {

    void onCancel();

    void onVideoClick(boolean isInfo, StockVideo video);
}
