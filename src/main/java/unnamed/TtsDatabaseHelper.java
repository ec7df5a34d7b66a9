/*
 * SQLiteOpenHelper for the TTS.db file at schema version 1. It holds one TextToSpeech_table with
 * an autoincrement ID, TITLE and ARTIST text, and create and update times. The framework calls
 * onCreate the first time the file is opened and onUpgrade when the stored version is lower than
 * DATABASE_VERSION.
 */
package unnamed;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class TtsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes onUpgrade run on existing databases, and that method drops the
     * table with all its rows before creating it again.
     */
    private static final int DATABASE_VERSION = 1;

    public TtsDatabaseHelper(Activity context) {
        super(context, "TTS.db", null, DATABASE_VERSION);
        Log.println(Log.INFO, "DatabaseHelper", "Assign Database Helper");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.println(Log.INFO, "TextToSpeechDAO", "createTable TextToSpeech_table");
        // DATETIME columns get SQLite's NUMERIC affinity, so each value keeps whatever form the
        // inserting code writes.
        db.execSQL("CREATE TABLE "
                + "TextToSpeech_table" + "("
                + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "TITLE" + " TEXT,"
                + "ARTIST" + " TEXT,"
                + "CREATE_TIME" + " DATETIME,"
                + "UPDATE_TIME" + " DATETIME"
                + ")");
        Log.println(Log.INFO, "DatabaseHelper", "Table created " + "TextToSpeech_table" + " ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading does not migrate any data: the table is dropped and onCreate rebuilds it
        // empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "TextToSpeech_table");
        onCreate(sqLiteDatabase);
    }
}
