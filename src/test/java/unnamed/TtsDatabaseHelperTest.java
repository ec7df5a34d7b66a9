package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtsDatabaseHelperTest {
    @Test
    public void storesATextAndReadsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SQLiteDatabase db = new TtsDatabaseHelper(activity).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("TITLE", "Hello world");
        values.put("ARTIST", "/tmp/hello.mp3");
        db.insert("TextToSpeech_table", null, values);
        try (Cursor c = db.rawQuery("SELECT TITLE, ARTIST FROM TextToSpeech_table", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Hello world", c.getString(0));
            assertEquals("/tmp/hello.mp3", c.getString(1));
        }
    }
}
