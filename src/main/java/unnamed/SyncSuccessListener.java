/*
 * Applies a deleted-fonts sync answer to the font JSON kept by PrefsManager and stores the
 * server's last sync time.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Answer of the deleted-fonts sync: the deleted catalogs leave the font JSON and the next sync
 * time is kept.
 */
public final class SyncSuccessListener implements Response.Listener<FontApiResponse> {
    public final FontConfigManager manager;

    public SyncSuccessListener(FontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(FontApiResponse response) {
        // Without data neither the fonts nor the sync time change.
        if (response == null || response.data == null) {
            return;
        }
        FontResponse fonts = manager.getGson().fromJson(PrefsManager.getInstance().getFontJson(), FontResponse.class);
        ArrayList<Integer> deleted = response.data.catalogIdList;
        if (fonts != null && fonts.getData() != null && fonts.getData().getFontFamily() != null && deleted != null) {
            // Removal goes through the iterator to avoid ConcurrentModificationException; e.g.
            // stored ids 3, 5 and 7 with deleted [5] leave 3 and 7.
            for (Iterator<FontFamily> it = fonts.getData().getFontFamily().iterator(); it.hasNext(); ) {
                if (deleted.contains(it.next().getCatalogId())) {
                    it.remove();
                }
            }
            PrefsManager.getInstance().setFontJson(manager.getGson().toJson(fonts));
        }
        // The sync time is saved even when the stored font JSON is missing or fails to parse.
        if (response.data.lastSyncTime != null) {
            PrefsManager.getInstance().editor.putString("ob_deleted_font_sync_time", response.data.lastSyncTime).apply();
        }
    }
}
