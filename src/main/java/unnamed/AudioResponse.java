/*
 * Gson fills this from the reply's JSON, and a missing key leaves its field null. Callers
 * therefore check data, result and is_next_page before use, as AudioSuccessListener does.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer to a catalog's tracks request: one page of tracks and whether a next page exists.
 */
public class AudioResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("result")
        private ArrayList<MusicItem> result;
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        public ArrayList<MusicItem> getResult() {
            return result;
        }

        /**
         * Boxed, so a missing flag is null rather than false; compare it with Boolean.TRUE.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
