/*
 * Gson model of the deleted-fonts sync answer.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the deleted-fonts sync: the catalogs deleted since the last sync and the time to send
 * next.
 */
public class FontApiResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Inner object under "data"; either list or time can be null when the server leaves them out.
     */
    public static class Data {
        @SerializedName("catalog_id_list")
        @Expose
        public ArrayList<Integer> catalogIdList;
        @SerializedName("last_sync_time")
        @Expose
        public String lastSyncTime;
    }
}
