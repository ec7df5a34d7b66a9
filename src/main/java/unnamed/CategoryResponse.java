/*
 * Gson maps the reply's data.result array onto catelogList. Either level is null when its key is
 * missing, which CategoryResponseListener checks before reading.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer to the music catalogs request: its data holds the catalogs.
 */
public class CategoryResponse {
    @Expose
    @SerializedName("data")
    private Data response;

    public Data getResponse() {
        return response;
    }

    public static class Data {
        @Expose
        @SerializedName("result")
        private ArrayList<DownloadCatalogItem> catelogList;

        public ArrayList<DownloadCatalogItem> getCatelogList() {
            return catelogList;
        }
    }
}
