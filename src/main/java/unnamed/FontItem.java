/*
 * Gson-serialisable font record shared by the font JSON and the server's font list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One font of the font JSON and of the server's font list.
 */
public class FontItem implements Serializable {
    /**
     * A boxed Integer so a missing id stays null instead of becoming 0.
     */
    @SerializedName("font_id")
    @Expose
    private Integer fontId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("font_name")
    @Expose
    private String fontName;
    @SerializedName("font_file")
    @Expose
    private String fontFile;
    @SerializedName("font_url")
    @Expose
    private String fontUrl;

    public Integer getFontId() {
        return fontId;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    /**
     * A missing catalog id reads as 0.
     */
    public int getCatalogId() {
        return catalogId == null ? 0 : catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }
}
