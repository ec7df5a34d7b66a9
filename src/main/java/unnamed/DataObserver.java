package unnamed;

/**
 * Receives adapter data-change events as a start position plus item count. Only the restoration
 * hook has a default body.
 */
public abstract class DataObserver {
    public void onStateRestorationPolicyChanged() {
    }

    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);
}
