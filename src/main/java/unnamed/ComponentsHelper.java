/*
 * Static one-call wrappers: one creates a measurement DeletionRequest builder, one marks an
 * EditText as a handwriting delegate, and one sets handwriting bounds offsets on a Material search
 * bar.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class ComponentsHelper {
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void setHandwritingDelegate(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingBoundsOffsets(SearchBar searchBar, float offsetLeft, float offsetRight) {
        // Top and bottom offsets are always 0; only the left and right offsets come from the
        // caller.
        searchBar.setHandwritingBoundsOffsets(offsetLeft, 0.0f, offsetRight, 0.0f);
    }

    public static void noOp() {
    }

    public static void idle() {
    }
}
