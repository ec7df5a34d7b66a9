/*
 * A plain Serializable holder, so an instance can travel in a Bundle or an Intent extra. Every
 * field stays null or 0 until a setter fills it.
 */
package unnamed;

import java.io.Serializable;

/**
 * A local music file: a row of the downloaded-music table or an audio file of the media store.
 */
public class AudioFile implements Serializable {
    /**
     * The fields mirror the columns of AUDIO_TABLE (ID, TITLE, ALBUM_NAME, DATA, DURATION, URL);
     * CREATE_TIME has no field here.
     */
    private long id;
    private String title;
    private String album_name;
    private String data;
    /**
     * Held as text, as in the DURATION TEXT column, so callers parse it themselves.
     */
    private String duration;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints every field, and a null one appears as null inside the quotes.
        return "AudioFile{id=" + id + ", title='" + title + "', album_name='" + album_name + "', data='" + data + "', duration='" + duration + "', url='" + url + "'}";
    }
}
