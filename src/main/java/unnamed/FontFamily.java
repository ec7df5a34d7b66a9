/*
 * A Gson model for one font catalog entry. @SerializedName and @Expose tie most fields to JSON
 * keys such as catalog_id and font_list, and plain getters and setters expose them. Two fields
 * carry no annotations and live only on the client: a loaded Typeface and an expand flag.
 * isOffline and isCorruptedCatalog start at 0 and false, and those defaults survive parsing when
 * the JSON omits their keys. setAllValues copies another family into this one field by field.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontFamily implements Serializable
{
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("webp_thumbnail_img")
    @Expose
    private String webpThumbnailImg;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("original_img")
    @Expose
    private String originalImg;
    /**
     * Stored as an Integer, so it is null when the JSON lacks is_free and no setter has run.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Gson builds this object through the no-arg constructor and sets only the keys present, so a
     * missing is_offline leaves this 0 rather than null.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    /**
     * Stays null when the JSON has no font_list. Callers must check for null before iterating.
     */
    @SerializedName("font_list")
    @Expose
    private ArrayList<FontItem> fontList = null;

    /**
     * Defaults to false, but a JSON null or setCorruptedCatalog(null) can still leave it null, so
     * unboxing the getter's result needs a null check.
     */
    @SerializedName("is_corrupted_catalog")
    @Expose
    private Boolean isCorruptedCatalog = false;
    private boolean isExpand = false;


    /**
     * Has no JSON annotations. It is filled only through setTypeface or setAllValues.
     */
    private Typeface typeface;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getIsOffline() {
        return isOffline;
    }



    public ArrayList<FontItem> getFontList() {
        return fontList;
    }

    /**
     * Returns the boxed field as is, so the result can be null.
     */
    public Boolean getCorruptedCatalog() {
        return isCorruptedCatalog;
    }



    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }



    public void setFontList(ArrayList<FontItem> fontList) {
        this.fontList = fontList;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        isCorruptedCatalog = corruptedCatalog;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }


    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }





    @Override
    public String toString() {
        // Every field appears, including the non-JSON typeface and isExpand. fontList prints
        // through ArrayList's toString, which calls each FontItem's toString.
        return "ObFontFamily{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", webpThumbnailImg='" + webpThumbnailImg + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", updatedAt='" + updatedAt + '\'' +
                ", isOffline=" + isOffline +
                ", fontList=" + fontList +
                ", isCorruptedCatalog=" + isCorruptedCatalog +
                ", typeface=" + typeface +
                ", isExpand=" + isExpand +
                ", tempId=" + tempId +
                '}';
    }

    public Integer getTempId() {
        return tempId;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    /**
     * Mapped from temp_id like the fields at the top, although it is declared after the methods.
     */
    @SerializedName("temp_id")
    @Expose
    private Integer tempId;

    /**
     * Only the catalog id is set; every other field keeps its initializer value or null.
     */
    public FontFamily(Integer catalogId) {
        this.catalogId = catalogId;
    }
    public FontFamily() {

    }

    /**
     * Copies every field except isExpand. fontList is assigned by reference, so both families then
     * share one ArrayList and a change through either is seen by both. A null item throws
     * NullPointerException on the first getter call.
     */
    public void setAllValues(FontFamily item) {
        this.name = item.getName();
        this.catalogId = item.getCatalogId();
        this.webpThumbnailImg = item.getWebpThumbnailImg();
        this.thumbnailImg = item.getThumbnailImg();
        this.compressedImg = item.getCompressedImg();
        this.originalImg = item.getOriginalImg();
        this.isFree = item.getIsFree();
        this.isFeatured = item.getIsFeatured();
        this.updatedAt = item.getUpdatedAt();
        this.isOffline = item.getIsOffline();
        this.fontList = item.getFontList();
        this.isCorruptedCatalog = item.getCorruptedCatalog();
        this.typeface = item.getTypeface();
        this.tempId = item.getTempId();

    }
}
