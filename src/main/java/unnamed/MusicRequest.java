/*
 * Carries the two values of a catalogs request body, set through setters before Gson serializes
 * it; a field left unset stays null, and Gson by default leaves null fields out of the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of the music catalogs request.
 */
public class MusicRequest {
    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
