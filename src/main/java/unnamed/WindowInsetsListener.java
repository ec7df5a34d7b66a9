package unnamed;

import android.view.View;

/**
 * Receives a view and its insets, and returns the insets to use.
 */
public interface WindowInsetsListener
{
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
