/*
 * Volley error callback for the deleted-fonts sync; it logs the error message under the font
 * manager's tag and leaves the stored fonts and sync time unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed deleted-fonts sync is only logged; the next sync tries again.
 */
public final class SyncErrorListener implements Response.ErrorListener {
    public final FontConfigManager manager;

    public SyncErrorListener(FontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("ObFontConfigManager", "syncDeletedFonts: " + error.getMessage());
    }
}
