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
        // Throws unless called on the main thread; observers receive even an equal value.
        setValue(value);
    }

}
