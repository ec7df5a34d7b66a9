/*
 * Plain serializable holder for one saved text row, filled field by field by TextToSpeechDAO.
 */
package unnamed;

import java.io.Serializable;

/**
 * One saved text of TTS.db's TextToSpeech_table: TITLE is the title, ARTIST holds the text.
 */
public class TextToSpeechTextFile implements Serializable {
    /**
     * The table's ID, 0 until set from a row read back from the database.
     */
    private long id;
    private String title;
    /**
     * The text itself, stored in the ARTIST column.
     */
    private String data;
    /**
     * Both times are strings in DownloadHelper.dateFormat's format, as written by insert.
     */
    private String createTime;
    private String updateTime;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
