/*
 * Represents one track of the server's music list, parsed by Gson from snake_case keys; after
 * parsing only imgId and downloaded change, through their setters. downloaded has no Gson
 * annotations, so the app sets it itself. Because MusicCreditInfo is Serializable too, the whole
 * item, credit note included, can be serialized.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A track of the server's music list; downloaded is set here when the file is in the downloaded
 * music.
 */
public class MusicItem implements Serializable {
    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves them null, and unboxing
     * such a value would throw.
     */
    @Expose
    @SerializedName("img_id")
    private Integer imgId;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("audio_file")
    private String audioFile;
    @Expose
    @SerializedName("size")
    private Double size;
    @Expose
    @SerializedName("credit_note")
    private MusicCreditInfo creditNote;
    private boolean downloaded;

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getDuration() {
        return duration;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public Double getSize() {
        return size;
    }

    public MusicCreditInfo getCreditNote() {
        return creditNote;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Lists only imgId, title, audioFile and downloaded, enough to tell items apart in a log.
     */
    @Override
    public String toString() {
        return "MusicItem{imgId=" + imgId + ", title='" + title + "', audioFile='" + audioFile + "', downloaded=" + downloaded + "}";
    }
}
