/*
 * Confirms or cancels deleting one swiped row, using the kind to pick among three fragment and
 * item pairs. On the positive button an audio item loses its file and then its database row, while
 * a text item loses only its row. Each branch then refreshes its fragment's list. On the negative
 * button the item goes back into the adapter list at the stored position. The constructor's
 * fragment and item must have the runtime types the kind expects, since onClick casts them without
 * checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.Serializable;

/**
 * A pending delete confirmation of a swiped list row, by kind: 4 a downloaded track, 5 a recording,
 * the rest a saved text. first is the item, second the fragment, status the row's position.
 */
public final class GradientParser implements DialogInterface.OnClickListener {

  public Object first;

  /**
   * Fixed at construction; any value other than 4 or 5, including 0 or negatives, falls into the
   * saved-text branch.
   */
  public final int kind;

  public Object second;

  /**
   * Used only as the reinsertion index on the negative button, so an index of 3 puts the item back
   * as the fourth row.
   */
  public int status;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.kind) {
      case 4:
        DownloadedAudioFragment fragment = (DownloadedAudioFragment) this.second;
        AudioFile item = (AudioFile) this.first;
        // Only the positive button deletes. The negative button reinserts the item at index
        // status, which must still lie within the adapter list bounds. Any other button leaves the
        // list as it is.
        if (which != DialogInterface.BUTTON_POSITIVE) {
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] NO");
            fragment.adapter.items.add(this.status, item);
            fragment.adapter.notifyItemInserted(this.status);
          }
        } else {
          // This check only logs; deletion still proceeds when the list is empty.
          if (fragment.musicList.size() == 0) {
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] EMPTY");
          }
          Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] YES");
          // Nothing is deleted unless the path is non-empty, the file exists and the fragment's
          // activity is set. If any check fails, neither the file nor the row is removed and the
          // list is not refreshed.
          if (item.getData() != null && item.getData().length() > 0) {
            Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] getData:" + item.getData());
            File file = new File(item.getData());
            if (file.exists()) {
              if (fragment.activity != null) {
                AppUtils2.deleteFile(item.getData());
                if (fragment.adapter != null) {
                  MusicDao musicDao = fragment.musicDao;
                  // With no DAO, the file is already gone but its row stays in AUDIO_TABLE, and
                  // the list is still refreshed.
                  if (musicDao != null) {
                    String[] whereArgs = new String[1];
                    long id = item.getId();
                    // The id is bound as a string argument, so id 42 yields where clause ID = ?
                    // with argument "42". SQLiteDatabase.delete returns the count of rows removed,
                    // which is logged.
                    SQLiteDatabase writableDatabase = musicDao.dbHelper.getWritableDatabase();
                    whereArgs[0] = String.valueOf(id);
                    Log.println(Log.INFO, "AudioDAO",
                            "[delete] " + writableDatabase.delete("AUDIO_TABLE", "ID = ?", whereArgs));
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "onDialogClick: DELETE ITEm DATabASE" + item.getId());
                  }
                  // Emptiness is judged from musicList, not the adapter's items. An empty list
                  // swaps in the empty view, and otherwise the whole adapter is redrawn.
                  if (fragment.musicList.size() == 0) {
                    fragment.showEmptyView();
                  } else {
                    fragment.adapter.notifyDataSetChanged();
                  }
                }
              }
            }
          }
        }
        break;
      case 5:
        RecordAudioFragment recordAudioFragment = (RecordAudioFragment) this.second;
        RecordingItem recordAudioItem = (RecordingItem) this.first;
        // Mirrors the downloaded-track branch, but against Recording_table and the fragment's
        // items list.
        if (which != DialogInterface.BUTTON_POSITIVE) {
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] NO");
            recordAudioFragment.adapter.items.add(this.status, recordAudioItem);
            recordAudioFragment.adapter.notifyItemInserted(this.status);
          }
        } else {
          if (recordAudioFragment.items.size() == 0) {
            Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] EMPTY");
          }
          Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] YES");
          if (recordAudioItem.getData() != null && recordAudioItem.getData().length() > 0) {
            Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] getData:" + recordAudioItem.getData());
            File file2 = new File(recordAudioItem.getData());
            if (file2.exists()) {
              if (recordAudioFragment.activity != null) {
                AppUtils2.deleteFile(recordAudioItem.getData());
                Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] Delete File");
                if (recordAudioFragment.adapter != null) {
                  ListenerHost listenerHost = recordAudioFragment.recordingRepository;
                  if (listenerHost != null) {
                    String[] whereArgs = new String[1];
                    long id = recordAudioItem.getId();
                    // The repository's host field is cast to the recording database helper to
                    // reach the database.
                    SQLiteDatabase writableDatabase = ((RecordingDbHelper) listenerHost.host).getWritableDatabase();
                    whereArgs[0] = String.valueOf(id);
                    Log.println(Log.INFO, "RecordingDAO",
                            "[delete] " + writableDatabase.delete("Recording_table", "ID = ?", whereArgs));
                    Log.println(Log.INFO, "ObRecordAudioFragment", "onDialogClick: DELETE ITEm DATabASE" + recordAudioItem.getId());
                  }
                  // As above, an empty list shows the empty view instead of redrawing the adapter.
                  if (recordAudioFragment.items.size() == 0) {
                    recordAudioFragment.showEmptyView();
                  } else {
                    recordAudioFragment.adapter.notifyDataSetChanged();
                  }
                }
              }
            }
          }
        }
        break;
      default:
        TextToSpeechTextFile textToSpeechTextFile = (TextToSpeechTextFile) this.first;
        TextToSpeechFragment2 textToSpeechFragment2 = (TextToSpeechFragment2) this.second;
        // Saved texts have no file on disk, so only the database row is removed here.
        if (which != DialogInterface.BUTTON_POSITIVE) {
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            Log.println(Log.INFO, "ObTextToSpeechFragment", "[onDialogClick] NO");
            textToSpeechFragment2.adapter.items.add(this.status, textToSpeechTextFile);
            textToSpeechFragment2.adapter.notifyItemInserted(this.status);
          }
        } else {
          Log.println(Log.INFO, "ObTextToSpeechFragment", "================[onDialogClick] YES=============");
          if (textToSpeechFragment2.items.size() == 0) {
            AppLogger.log("ObTextToSpeechFragment", "[onDialogClick]Empty ");
          }
          TextToSpeechDAO textToSpeechDAO = textToSpeechFragment2.textFileStore;
          // With no DAO, nothing is deleted, the empty view is not shown and the list is not
          // reloaded.
          if (textToSpeechDAO != null) {
            String[] whereArgs = new String[1];
            long id = textToSpeechTextFile.getId();
            SQLiteDatabase writableDatabase = textToSpeechDAO.dbHelper.getWritableDatabase();
            whereArgs[0] = String.valueOf(id);
            Log.println(Log.INFO, "TextToSpeechDAO",
                    "[delete] " + writableDatabase.delete("TextToSpeech_table", "ID = ?", whereArgs));
            // The empty view is shown before reloading, and loadTextFiles runs whether or not the
            // list is empty.
            if (textToSpeechFragment2.items.size() == 0) {
              textToSpeechFragment2.showEmptyView();
            }
            textToSpeechFragment2.loadTextFiles();
          }
        }
        break;
    }
  }

  /**
   * The fragment is stored in second and the item in first. A fragment or item whose runtime type
   * does not match the kind makes onClick throw ClassCastException.
   */
  public GradientParser(DefaultAudioFragment fragment, Serializable item, int position, int kind) {
    this.kind = kind;
    this.second = fragment;
    this.first = item;
    this.status = position;
  }

}
