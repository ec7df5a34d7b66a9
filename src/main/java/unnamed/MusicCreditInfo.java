/*
 * Holds a track's credit details read from JSON: Gson fills the four private fields by reflection
 * from the snake_case keys. Only getters are exposed, so the values don't change after parsing,
 * and being Serializable lets the note travel inside a serialized MusicItem.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A track's credit note: artist, instruments, the site it comes from and the music it promotes.
 */
public class MusicCreditInfo implements Serializable {
    @Expose
    @SerializedName("artist")
    private String artist;
    @Expose
    @SerializedName("instruments")
    private String instruments;
    @Expose
    @SerializedName("site_name")
    private String siteName;
    @Expose
    @SerializedName("music_promoted")
    private String musicPromoted;

    public String getArtist() {
        return artist;
    }

    public String getInstruments() {
        return instruments;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getMusicPromoted() {
        return musicPromoted;
    }
}
