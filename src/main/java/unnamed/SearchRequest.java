/*
 * Carries the page, item count and query text of a search as a Serializable Gson bean. Each field
 * maps to a snake_case JSON key, and the boxed types let an unset field stay null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchRequest implements Serializable
{

    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    @SerializedName("search_query")
    @Expose
    private String searchQuery;

    public Integer getItemCount()
    {
        return itemCount;
    }

    public Integer getPage()
    {
        return page;
    }

    public String getSearchQuery()
    {
        return searchQuery;
    }

    public void setItemCount(Integer itemCount)
    {
        this.itemCount = itemCount;
    }

    public void setPage(Integer page)
    {
        this.page = page;
    }

    public void setSearchQuery(String searchQuery)
    {
        this.searchQuery = searchQuery;
    }
}
