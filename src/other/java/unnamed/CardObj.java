/*
 * A Gson-mapped, Java-serializable record of one card: ids, a name, several image strings, its own
 * CardData plus a list of CardData, a size, integer cache, free, featured and offline flags, and
 * an update string. Gson fills it through the no-argument constructor and the @SerializedName
 * keys, while app code uses the other constructors and the setters. Nothing is validated or
 * derived, so each accessor reads or writes exactly one field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a CardObj also writes jsonListObj and data, so it succeeds only when the
 * CardData instances they hold are serializable too.
 */
public class CardObj implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("name")
    @Expose
    private String name;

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
     * Stays null unless the JSON has a json_list key or setJsonListObj is called, so callers must
     * check for null before iterating.
     */
    @SerializedName("json_list")
    @Expose
    private ArrayList<CardData> jsonListObj = null;

    /**
     * Gson builds the object through the no-argument constructor, so this initializer survives
     * when the JSON lacks is_cache; an explicit JSON null still replaces it with null.
     */
    @SerializedName("is_cache")
    @Expose
    private Integer is_cache = 0;

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    @SerializedName("sample_image")
    @Expose
    private String sampleImage;

    /**
     * Defaults to 1 rather than 0, so getIsFree returns 1 for a card whose JSON omits is_free.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    @SerializedName("data")
    @Expose
    private CardData data;

    /**
     * This is a primitive float, so a missing height or width key leaves 0 instead of null.
     */
    @SerializedName("height")
    @Expose
    private float height;

    @SerializedName("width")
    @Expose
    private float width;

    /**
     * Like is_cache, this keeps 0 when the key is absent.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    @SerializedName("updated_at")
    @Expose()
    private String updatedAt;

    /**
     * Used by Gson. It leaves every field at its declared default: null for the object fields, 0
     * for the float sizes, is_cache and isOffline, and 1 for isFree.
     */
    public CardObj() {
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    /**
     * Sets only name and catalogId; all other fields keep their declared defaults.
     */
    public CardObj(String name, Integer catalogId) {
        this.name = name;
        this.catalogId = catalogId;
    }

    public CardObj(Integer catalogId, String name, String thumbnailImg) {
        this.catalogId = catalogId;
        this.name = name;
        this.thumbnailImg = thumbnailImg;
    }

    /**
     * Sets only jsonId, leaving id, name and the image fields null.
     */
    public CardObj(Integer integer) {
        this.jsonId = integer;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public ArrayList<CardData> getJsonListObj() {
        return jsonListObj;
    }

    public void setJsonListObj(ArrayList<CardData> jsonListObj) {
        this.jsonListObj = jsonListObj;
    }

    public Integer getIs_cache() {
        return is_cache;
    }

    public void setIs_cache(Integer is_cache) {
        this.is_cache = is_cache;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }


    /**
     * Reads the field serialized under the "data" key, not json_list; the accessor name differs
     * from the JSON key.
     */
    public CardData getJsonData() {
        return data;
    }

    public void setJsonData(CardData data) {
        this.data = data;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Leaves out height, width, isOffline and updatedAt, and prints jsonListObj and data
        // through their own toString.
        return "CardObj{" +
                "id=" + id +
                ", catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", jsonListObj=" + jsonListObj +
                ", is_cache=" + is_cache +
                ", jsonId=" + jsonId +
                ", sampleImage='" + sampleImage + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", data=" + data +
                '}';
    }
}
