/*
 * Opens the recordings database at version 1 and creates its single table; SQLiteOpenHelper calls
 * onCreate only when the database file doesn't exist yet.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recordings database (also named ClipboardHelper): one table, Recording_table.
 */
public class RecordingDbHelper extends SQLiteOpenHelper {
    public RecordingDbHelper(Context context) {
        super(context, "ObAudioPickerRecording.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is assigned by SQLite; durations and creation times are stored as text.
        db.execSQL("CREATE TABLE Recording_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, PATH TEXT,"
                + " CREATE_TIME TEXT, DURATION TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
