/*
 * Data access for saved texts: insert writes one row to TextToSpeech_table and getAllTextFiles
 * reads every row back, both through TtsDatabaseHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reads and writes the saved texts of TTS.db.
 */
public class TextToSpeechDAO {
    public final TtsDatabaseHelper dbHelper;

    public TextToSpeechDAO(Activity activity) {
        dbHelper = new TtsDatabaseHelper(activity);
    }

    public long insert(TextToSpeechTextFile textFile) {
        // One timestamp fills both CREATE_TIME and UPDATE_TIME, so a new row's two times are
        // equal.
        String now = DownloadHelper.dateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put("TITLE", textFile.getTitle());
        // The text goes into the ARTIST column, which getAllTextFiles reads back into data.
        values.put("ARTIST", textFile.getData());
        values.put("CREATE_TIME", now);
        values.put("UPDATE_TIME", now);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = dbHelper.getWritableDatabase().insert("TextToSpeech_table", null, values);
        Log.println(Log.INFO, "TextToSpeechDAO", "[insert] " + id);
        return id;
    }

    public ArrayList<TextToSpeechTextFile> getAllTextFiles() {
        ArrayList<TextToSpeechTextFile> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a getter throws; column indices follow the
        // SELECT order, and an empty table yields an empty list.
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT ID, TITLE, ARTIST, CREATE_TIME, UPDATE_TIME FROM TextToSpeech_table", null)) {
            while (cursor.moveToNext()) {
                TextToSpeechTextFile textFile = new TextToSpeechTextFile();
                textFile.setId(cursor.getLong(0));
                textFile.setTitle(cursor.getString(1));
                textFile.setData(cursor.getString(2));
                textFile.setCreateTime(cursor.getString(3));
                textFile.setUpdateTime(cursor.getString(4));
                list.add(textFile);
            }
        }
        return list;
    }
}
