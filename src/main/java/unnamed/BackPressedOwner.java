package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A LifecycleHolder that also gives access to the back-press dispatcher.
 */
public interface BackPressedOwner extends LifecycleHolder {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
