package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Extends LiveData to provide write access.
 */
@SuppressWarnings("WeakerAccess")
public class MutableValueData extends LiveData {
    /**
     * Sets the value and dispatches it.
     * <p>
     * This method must be called from the main thread.
     *
     * @param value The new value
     */
    @SuppressWarnings("WeakerAccess")
    public final void updateValue(Object value) {
        // Throws unless called on the main thread.
        LiveData.assertMainThread("setValue");
        // The version must change on every set so observers receive even an equal value.
        mVersion++;
        mData = value;
        c(null);
    }

}
