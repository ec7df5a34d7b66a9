/*
 * Gson model for a font-list reply. The JSON "data" object maps to FontData, and its "result"
 * array maps to a list of FontItem. Status fields come from BaseResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontListResponse  extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private FontData data;


    public FontData getData() {
        return data;
    }

    public void setData(FontData data) {
        this.data = data;
    }

    public class FontData implements Serializable
    {
        @SerializedName("result")
        @Expose
        private ArrayList<FontItem> result = null;

        public ArrayList<FontItem> getFontList() {
            return result;
        }

        public void setFontList(ArrayList<FontItem> result) {
            this.result = result;
        }
    }
}
