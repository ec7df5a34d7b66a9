package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Receives a view and its insets, and returns the insets to use.
 */
public interface WindowInsetsListener
{
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
