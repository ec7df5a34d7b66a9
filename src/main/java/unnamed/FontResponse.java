/*
 * Gson model of the saved font JSON: a data object holding the list of font families.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The font JSON kept in preferences (seeded from assets/ob_font_json.json): the font families
 * under "data".
 */
public class FontResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private FontData data;

    public FontData getData() {
        return data;
    }

    public static class FontData implements Serializable {
        @SerializedName("font_family")
        @Expose
        private ArrayList<FontFamily> fontFamily;

        /**
         * Returns the live list, so onFontReady can add families to it before writing the response
         * back; it is null when the key is missing.
         */
        public ArrayList<FontFamily> getFontFamily() {
            return fontFamily;
        }
    }
}
