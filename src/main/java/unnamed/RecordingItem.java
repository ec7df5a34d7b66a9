/*
 * Plain bean holding one saved recording in memory, with a getter and setter per field and no
 * logic; Serializable lets it be written with Java serialization.
 */
package unnamed;

/**
 * One row of Recording_table: a saved recording (also named SessionTracker).
 */
public class RecordingItem implements java.io.Serializable {
    private int id;
    private String title;
    private String data;
    /**
     * duration and createTime stay strings, matching the TEXT columns of the table.
     */
    private String duration;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
