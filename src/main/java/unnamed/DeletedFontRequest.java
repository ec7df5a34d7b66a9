/*
 * Request body that carries the time of the last deleted-fonts sync.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the deleted-fonts sync request.
 */
public class DeletedFontRequest {
    /**
     * Gson writes this field under the key last_sync_time.
     */
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
