/*
 * Gson model of one page of the video list; every nested level can be null when the JSON omits it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The video list response: one page of stock-video hits and whether a next page exists.
 */
public class StockVideoResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("result")
        private Result result;
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        public Result getResult() {
            return result;
        }

        public Boolean getIsNextPage() {
            // A missing or null flag reads as false rather than null.
            return isNextPage != null && isNextPage;
        }
    }

    public static class Result {
        @SerializedName("hits")
        private ArrayList<StockVideo> hits;

        /**
         * May be null as well as empty.
         */
        public ArrayList<StockVideo> getHits() {
            return hits;
        }
    }
}
