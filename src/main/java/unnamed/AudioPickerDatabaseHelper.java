/*
 * SQLiteOpenHelper opens the file ObAudioPicker.db at schema version 1. It calls onCreate on the
 * first readable or writable open, when the file does not exist yet.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The audio picker's music database: AUDIO_TABLE holds the downloaded tracks.
 */
public class AudioPickerDatabaseHelper extends SQLiteOpenHelper {

    public AudioPickerDatabaseHelper(Context context) {
        super(context, "ObAudioPicker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, the ids of deleted rows are never reused. Every other column,
        // CREATE_TIME included, is text.
        db.execSQL("CREATE TABLE AUDIO_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, ALBUM_NAME TEXT,"
                + " DATA TEXT, DURATION TEXT, URL TEXT, CREATE_TIME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
