/*
 * Stores and lists downloaded tracks in AUDIO_TABLE through AudioPickerDatabaseHelper. insert
 * writes one AudioFile as a row stamped with the current time, and getDownloadedMusic reads every
 * row back into new AudioFile objects.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;

/**
 * The downloaded tracks in AUDIO_TABLE, newest first.
 */
public class MusicDao {
    public final AudioPickerDatabaseHelper dbHelper;

    public MusicDao(Context context) {
        dbHelper = new AudioPickerDatabaseHelper(context);
    }

    /**
     * ID is not put, so the database assigns it; SQLiteDatabase.insert returns that new row ID, or
     * -1 when the insert fails.
     */
    public long insert(AudioFile music) {
        ContentValues values = new ContentValues();
        values.put("TITLE", music.getTitle());
        values.put("ALBUM_NAME", music.getAlbum_name());
        values.put("DATA", music.getData());
        values.put("DURATION", music.getDuration());
        values.put("URL", music.getUrl());
        values.put("CREATE_TIME", DownloadHelper.dateFormat.format(new Date()));
        return dbHelper.getWritableDatabase().insert("AUDIO_TABLE", null, values);
    }

    public ArrayList<AudioFile> getDownloadedMusic() {
        ArrayList<AudioFile> list = new ArrayList<>();
        // Cursor indexes 0 to 5 follow this SELECT list, so adding or reordering a column means
        // changing the getters below; CREATE_TIME is not read back. try-with-resources closes the
        // cursor even if a getter throws, and an empty table gives an empty list.
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT ID, TITLE, ALBUM_NAME, DATA, DURATION, URL FROM AUDIO_TABLE ORDER BY ID DESC", null)) {
            while (cursor.moveToNext()) {
                AudioFile music = new AudioFile();
                music.setId(cursor.getLong(0));
                music.setTitle(cursor.getString(1));
                music.setAlbum_name(cursor.getString(2));
                music.setData(cursor.getString(3));
                music.setDuration(cursor.getString(4));
                music.setUrl(cursor.getString(5));
                list.add(music);
            }
        }
        return list;
    }
}
