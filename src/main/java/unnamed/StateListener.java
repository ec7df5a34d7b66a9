package unnamed;

/**
 * Rating-flow callback: either a cancel, or a result paired with a boolean flag.
 */
public interface StateListener {

    void onCancel();

    void onResult2(boolean flag, StockVideo ratingAction);
}
