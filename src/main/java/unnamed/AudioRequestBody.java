/*
 * Gson writes this object as the JSON body. A boxed Integer left unset stays null, and Gson leaves
 * null fields out by default.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a catalog's tracks request: the page (from 1), the catalog and the page size.
 */
public class AudioRequestBody {
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("item_count")
    private Integer itemCount;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }
}
