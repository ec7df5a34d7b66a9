/*
 * Serializable data holder mapped to JSON by Gson. Each field carries @SerializedName for its
 * snake_case key and @Expose, so it is kept when Gson is set to skip fields without that
 * annotation. Callers fill it through Gson or the setters and read it back through the getters,
 * and no value is checked on the way.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadCatalogItem implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    /**
     * A boxed Integer, so it stays null when the key is missing from the JSON instead of
     * defaulting to 0; callers that unbox it must handle null.
     */
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    /**
     * Also a boxed Integer, with the same null rule as isFeatured when the key is missing.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("original_img")
    private String originalImg;

    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;

    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    @Override
    public String toString() {
        // Only catalogId and name are included, so two items that differ only in their image
        // fields print the same text.
        return "ObMyMusicDownloadCatalogId{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                '}';
    }
}
