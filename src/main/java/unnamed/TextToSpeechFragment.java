/*
 * Lets the user type text, hear it through the Android TextToSpeech engine, save the speech as
 * audio, and save the raw text to a database. onViewCreated wires the controls and calls
 * initTextToSpeech. The engine then reports to onInit, which clears the three language lists and
 * starts a LoadLanguagesTask; updateLanguageSpinner fills the spinner from the online or offline
 * list, depending on connectivity. Saving audio goes through saveTextToSpeech, which writes a WAV
 * file and registers a SynthesisProgressListener; convertWavToMp3 then runs FFmpeg asynchronously
 * into an MP3 path built from the same title. A network monitor kept in the ContextSupplier
 * singleton is replaced in onViewCreated and stopped and restarted with onPause and onResume.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the listener for clicks, seek bars, the spinner, engine init and connectivity, so
 * every callback reads and writes the same fields, above all tts and edittxt.
 */
public class TextToSpeechFragment extends AudioPickerBaseFragment implements TextToSpeech.OnInitListener,
    SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener, ConnectivityListener {

  private static final String TAG = "ObTTSCreateNewFragment";
  private Button btnAddSpeech;
  //load Languages Task related
  private LoadLanguagesTask loadLanguagesTask;
  private LinearLayout speakOut, saveText;
  TextView counter;
  private SeekBar seekbarSpeechVolumn;
  private SeekBar seekbarSpeechPitch;
  private SeekBar seekbarSpeechRate;
  //For Text to Speech
  String destFileName;
  AudioPickerListener obAudioPickerListener;
  LinearLayout linearSpinnerLay;
  TextToSpeech tts;
  Spinner spinnerLanguage;
  EditText edittxt;
  private String textToSpeechTitle;
  private ImageView imgTTSLanguageRefresh;
  /**
   * outputFilepath is the MP3 path, in the same folder and with the same title as destFileName.
   * title is the title read from the arguments, used when an existing text is updated.
   */
  String outputFilepath = "", title;
  boolean isFail = false;
  /**
   * startTime is taken just before FFmpeg starts.
   */
  long startTime = 0L, endTime = 0L;
  TextToSpeechDAO textToSpeechDAO;
  TextToSpeechTextFile textToSpeechTextFile;
  /**
   * Locales whose display names are matched against the spinner text in onItemSelected.
   */
  ArrayList<Locale> available_locs = new ArrayList<>();
  /**
   * One of these two lists feeds the spinner, chosen by connectivity. onInit clears both and
   * onDestroy sets them to null, which is why every user checks them for null.
   */
  ArrayList<String> offline_languages = new ArrayList<>();
  ArrayList<String> online_languages = new ArrayList<>();
  /**
   * The adapter is built over this same list object, and updateLanguageSpinner clears and refills
   * it in place, so notifyDataSetChanged on the existing adapter shows the new items.
   */
  private ArrayList<String> spinner_item_list_languages = new ArrayList<>();
  private ArrayAdapter<String> spinnerDataAdapter = null;

  /**
   * runnable is a UiRunnable posted on handler one second after the refresh icon is tapped.
   */
  private Handler handler;
  private Runnable runnable;
  private DownloadHelper obAudioPickerDatabaseUtils;
  private TtsDatabaseHelper obAudioPickerTTSDatabaseHelper;
  /**
   * id, data and onUpdate come from the arguments. onUpdate 1 means an existing row is being
   * edited; 0 means new text.
   */
  private long id;
  private String data;
  private int onUpdate = 0;

  /**
   * Set by the first tap on the refresh icon; while it is true, later taps do nothing.
   */
  boolean isClickedRefreshBtn = false;
  /**
   * Static, so every instance sees the last value reported to onConnectivityChanged.
   */
  public static boolean isConnectedNetwork;
  /**
   * Set to true when the add button is tapped, and set back to false on empty text, a null engine,
   * or an exception in saveAddToSpeech.
   */
  boolean saving = false;
  /**
   * Starts true and is only ever set to false in this class, so the storage permission is
   * requested on the first add tap of this instance only.
   */
  boolean isClick = true;
  /**
   * When this is null, getStorage builds a new FileUtils on each call.
   */
  private FileUtils storage = null;
  /**
   * Whole seconds of the audio, from convertWavToMp3.
   */
  float totalDurationInSec;

  private ProgressBar linearProgressIndicator;
  private AlertDialog dialog;
  /**
   * True from the moment the export dialog is shown until it is dismissed; onPause reads it to
   * decide whether to close the dialog.
   */
  private boolean isSaveProcessStart = false;
  Snackbar snackbar;



  public TextToSpeechFragment() {
    // Required empty public constructor
  }

  /**
   * Does nothing unless the fragment is attached to a valid activity. It creates the save folder
   * if needed, then runs UiRunnable(this, 2) on the UI thread before synthesis starts. Both paths
   * come from the title: a title "speech1" under folder P gives P/speech1.wav and P/speech1.mp3.
   */
  void saveTextToSpeech(String ttsTitle, String text) {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      HashMap<String, String> params = new HashMap<>();
      textToSpeechTitle = ttsTitle;
      Log.println(Log.INFO, TAG, "[saveTextToSpeek] " + textToSpeechTitle);
      String ttsSavedPath = AppConfig.getInstance().ttsSavedPath;
      Log.println(Log.INFO, TAG, "[onClick] ttsSavedPath: " + ttsSavedPath);
      if (!getStorage().isFileExist(ttsSavedPath)) {
        getStorage().createDirectory(ttsSavedPath);
      }
      baseActivity.runOnUiThread(new UiRunnable(this, 2));
      destFileName = ttsSavedPath + File.separator + textToSpeechTitle + ".wav";
      outputFilepath = ttsSavedPath + File.separator + textToSpeechTitle + ".mp3";
      // The utterance id is the text itself, so the progress listener receives the spoken text as
      // its id.
      params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
      if (tts != null) {
        // The listener goes first, so a synthesis that finishes at once is still heard. Writes the
        // WAV to destFileName. addSpeech then maps this exact text to that file, so a later
        // speak() of the same text plays the file.
        tts.setOnUtteranceProgressListener(new SynthesisProgressListener(this));
        tts.synthesizeToFile(text, params, destFileName);
        tts.addSpeech(text, destFileName);
      }
    }
  }

  /**
   * Inflates the save layout to reach its progress bar. The dialog cannot be cancelled by back or
   * outside taps, so the cancel button and dismissExportDialog are the only ways to close it.
   */
  void showExportingDialog() {
    Log.println(Log.INFO, TAG, "showExportingDialog: ");
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      try {
        View view = getLayoutInflater().inflate(R.layout.obaudiopicker_dialog_tts_save, null);
        linearProgressIndicator = view.findViewById(R.id.linearProgressIndicator);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity,
            android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setCancelable(false);
        builder.setView(view);
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          builder.setNegativeButton(getString(R.string.obaudiopicker_cancel), new ExportCancelListener());
        }
        // isSaveProcessStart becomes true only when show() returns without throwing.
        dialog = builder.show();
        isSaveProcessStart = true;
      } catch (Throwable exception) {
        exception.printStackTrace();
      }
    }
  }

  // Converts the synthesized audio file into the output file with FFmpeg
  void convertWavToMp3(File file, String outputPath, long duration) {
    // A missing or unreadable input file ends the export by closing the dialog, so no progress
    // dialog is left on screen.
    if (file != null && file.exists()) {
      if (!file.canRead()) {
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicker_err_read_file));
        }
        AppLogger.warn(TAG, "[convert] Can't read the file. Missing permission? ");
        dismissExportDialog();
      } else {
        // Builds the FFmpeg arguments "-y -i input output": -y overwrites an existing output, and
        // FFmpeg chooses the output format from the .mp3 extension.
        String[] command = new String[4];
        command[0] = "-y";
        command[1] = "-i";
        File outputFile = new File(outputPath);
        // Integer division from milliseconds: 2500 ms becomes 2 seconds.
        long durationInSec = duration / 1000L;
        command[2] = file.getPath();
        command[3] = outputFile.getPath();
        totalDurationInSec = durationInSec;
        Log.println(Log.INFO, TAG, "[saveTextToSpeechAudio] outputpath:" + outputPath);
        try {
          // Clears the statistics of any earlier run, so they do not carry into this conversion.
          Config.resetStatistics();
          // Set before executeAsync, so it is in place when the run starts.
          Config.enableLogCallback(new Mp3ConvertCallback(this, 1));
          Log.println(Log.INFO, TAG, "[onStart] ");
          startTime = System.currentTimeMillis();
          // Returns at once; the result arrives on Mp3ConvertCallback, built with the whole-second
          // duration.
          FFmpeg.executeAsync(command, new Mp3ConvertCallback(this, durationInSec, 0));
        } catch (Throwable exception) {
          dismissExportDialog();
          Log.println(Log.INFO, TAG, "[saveTextToSpeechAudio] ");
          exception.printStackTrace();
        }
      }
    } else {
      AppLogger.warn(TAG, "[convert] file not exists ");
      dismissExportDialog();
    }
  }

  /**
   * Logs the value and nothing else.
   */
  void updateExportProgress(int progress) {
    Log.println(Log.INFO, TAG, "[updateExportProgress] " + progress);
  }

  /**
   * The save dialog is offered only for non-empty text. saving is reset here only on a null
   * engine or an exception.
   */
  void saveAddToSpeech() {
    // Hides the progress bar before any check, so it is gone even when nothing is saved.
    hideProgressBar();
    try {
      if (tts != null) {
        // Only logs; speech in progress is not stopped here.
        if (tts.isSpeaking()) {
          Log.println(Log.INFO, TAG, "[saveTextToSpeek] true");
        }
        if (edittxt.getText().toString() != null && edittxt.getText().toString().length() > 0) {
          showSaveTextDialog(edittxt.getText().toString());
        }
      } else {
        saving = false;
        Log.println(Log.INFO, TAG, "saveAddToSpeek: TTS getting NULL !!");
      }
    } catch (Throwable exception) {
      saving = false;
      exception.printStackTrace();
    }
  }

  /**
   * Shows the shared PermissionDialog with a go-to-settings button; DialogClickHandler2 receives
   * the request code for the follow-up.
   */
  void showPermissionSettingsDialog(int requestCode) {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.obaudiopicker_need_permission),
          getString(R.string.obaudiopicker_permission_msg), getString(R.string.obaudiopicker_go_to_setting),
          getString(R.string.obaudiopicker_cancel));
      permissionDialog.listener = new DialogClickHandler2(requestCode, 11, this);
      PermissionDialog.showDialog(permissionDialog, baseActivity);
    }
  }

  /**
   * Opens this app's system details page. The result comes back to onActivityResult under the same
   * request code.
   */
  void openAppSettings(int requestCode) {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", baseActivity.getPackageName(), null));
      startActivityForResult(intent, requestCode);
    }
  }

  /**
   * The list depends on the API level. On 33 and up it asks for READ_EXTERNAL_STORAGE,
   * READ_MEDIA_AUDIO and WRITE_EXTERNAL_STORAGE; on 29 to 32 for READ_EXTERNAL_STORAGE only; below
   * 29 for read and write. Dexter reports the outcome to PermissionRequestListener and errors to
   * PermissionErrorLogger.
   */
  public final void requestStoragePermission() {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      ArrayList<String> permissions = new ArrayList<>();

      permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

      if (Build.VERSION.SDK_INT >= 33) {
        permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

      } else if (Build.VERSION.SDK_INT < 29) {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      PermissionRequestListener dialogPermissionListener = new PermissionRequestListener(this, 0);
      Dexter.withContext(baseActivity).withPermissions(permissions).withListener(dialogPermissionListener)
          .withErrorListener(new PermissionErrorLogger(10)).onSameThread().check();
    }
  }

  /**
   * Can be called at any time. isSaveProcessStart is cleared only when a showing dialog was
   * dismissed without throwing.
   */
  public final void dismissExportDialog() {
    if (dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
        isSaveProcessStart = false;
      } catch (Throwable exception) {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Uses the stored instance when there is one, else a new FileUtils on baseActivity. When the
   * fragment is detached, it falls back on getActivity().
   */
  public final FileUtils getStorage() {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      return storage == null ? new FileUtils(baseActivity) : storage;
    }
    return new FileUtils(getActivity());
  }

  //Calling TTS
  public final void initTextToSpeech() {
    try {
      // Shuts down the old engine first, so only one engine is alive and only the newest one
      // reports to onInit.
      if (tts != null) {
        tts.shutdown();
        tts = null;
      }
      if (AppUtils2.isContextValid(baseActivity) && isAdded() && AppUtils2.isContextValid(baseActivity.getApplicationContext()) && baseActivity.getPackageName() != null) {
        // The engine is built on the application context rather than the activity.
        tts = new TextToSpeech(baseActivity.getApplicationContext(), this);

        // The progress bar stays up after this; the error branch of onInit hides it.
        showProgressBarWithoutHide();
      }
    } catch (Throwable exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The save path is the output file name from AppConfig when it is non-empty, and the generated
   * default name otherwise. Both names and the text go to SaveSpeechListener, which is set as the
   * dialog's listener.
   */
  public final void showSaveTextDialog(String audioName) {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      String defaultName = AppUtils2.getDefaultFileName();

      String savePath;
      if (AppConfig.getInstance().getOutputFileName() != null && AppConfig.getInstance().getOutputFileName().length() > 0) {
        savePath = AppConfig.getInstance().getOutputFileName();
      } else {
        savePath = defaultName;
      }
      PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(
          R.string.obaudiopicker_tts_save_dialog), getString(
          R.string.obaudiopicker_tts_save_text_file), getString(R.string.obaudiopicker_dialog_yes), getString(
          R.string.obaudiopicker_dialog_no));
      permissionDialog.listener =
          new SaveSpeechListener(this, defaultName, audioName, savePath, 18);
      PermissionDialog.showDialog(permissionDialog, baseActivity);
    }
  }

  /**
   * Ignores null or empty messages. The snackbar is anchored on btnAddSpeech, so once
   * onDestroyView has cleared that view nothing is shown. Any failure is caught and printed.
   */
  public final void showSnackbar(String msg) {
    try {
      if (msg != null && !msg.isEmpty()) {
        if (btnAddSpeech != null) {
          if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
            snackbar = Snackbar.make(btnAddSpeech, msg, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_bg_color));
            TextView snackBText = snackbarView.findViewById(R.id.snackbar_text);
            snackBText.setTextColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_text_color));
            snackbar.show();
          }
        }
      }
    } catch (Throwable exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Refills the item list from online_languages when connected, else from offline_languages. With
   * updateSpinner true a new adapter is built and set, but only if the list is not empty; with
   * false the existing adapter is told its data changed. For example, a connectivity change calls
   * this with false, so the spinner keeps its adapter and just redraws.
   */
  public final void updateLanguageSpinner(boolean updateSpinner, boolean isConnected) {
    if (spinner_item_list_languages != null) {
      spinner_item_list_languages.clear();
    }
    if (isConnected) {
      Log.println(Log.INFO, TAG, "onInit: ***************ONLINE**********");
      if (online_languages != null && online_languages.size() > 0) {
        spinner_item_list_languages.addAll(online_languages);
      }
    } else {
      Log.println(Log.INFO, TAG, "onInit: **********OFFLINE************");
      if (offline_languages != null && offline_languages.size() > 0) {
        spinner_item_list_languages.addAll(offline_languages);
      }
    }
    if (updateSpinner) {
      if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
        if (spinner_item_list_languages != null && spinner_item_list_languages.size() > 0) {
          spinnerDataAdapter = new ArrayAdapter<>(baseActivity, R.layout.obaudiopicker_layout_tts_spinner_item, spinner_item_list_languages);
          spinnerDataAdapter.setDropDownViewResource(R.layout.obaudiopicker_layout_tts_spinner_item);
          if (spinnerLanguage != null) {
            spinnerLanguage.setAdapter(spinnerDataAdapter);
          }
        }
      }
    } else {
      if (spinnerDataAdapter != null) {
        spinnerDataAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Runs only when both the DAO and the DownloadHelper exist. Existence is checked with the field
   * id, while the update's WHERE clause uses the id argument; onClick passes the field, so the two
   * match on that path.
   */
  public void saveTextFile(String text, long id, String title) {
    if (textToSpeechDAO != null && obAudioPickerDatabaseUtils != null) {
      long idMain = this.id;

      SQLiteDatabase db = textToSpeechDAO.dbHelper.getWritableDatabase();

      Cursor cursor = null;
      boolean isValueExist = false;

      try {
        if (db != null) {
          // The id is bound as a query argument rather than joined into the SQL.
          cursor = db.rawQuery("SELECT  * FROM TextToSpeech_table WHERE ID =? ", new String[]{String.valueOf(
              idMain)});
        }

        if (cursor != null) {
          if (cursor.getCount() > 0) {
            isValueExist = true;
            Log.println(Log.INFO, "TextToSpeechDAO", "row with " + idMain + " Exist");
            cursor.close();
          } else {
            Log.println(Log.INFO, "TextToSpeechDAO", "row with " + idMain + " Not Exist");
            cursor.close();
          }
        } else {
          AppLogger.warn("TextToSpeechDAO", "cursor is null");
        }
      } catch (Throwable exception) {
        exception.printStackTrace();
      } finally {
        if (cursor != null) cursor.close();
      }

      // An existing row gets the text in its ARTIST column and the current time, formatted by
      // DownloadHelper.dateFormat; the number of updated rows is logged.
      if (isValueExist) {
        Log.println(Log.INFO, "TextToSpeechDAO", "[updateJsonData] json_data:" + text + "\tid:" + id + "\tTitle:" + title);
        ContentValues values = new ContentValues();
        values.put("ARTIST", text);
        values.put("UPDATE_TIME", DownloadHelper.dateFormat.format(new Date()));
        Log.println(Log.INFO, "TextToSpeechDAO", "[updateJsonData] " + textToSpeechDAO.dbHelper.getWritableDatabase()
            .update("TextToSpeech_table", values, "ID = ?", new String[]{String.valueOf(id)}));

        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicke_tts_update_file));
        }
      } else {
        // The same TextToSpeechTextFile object is reused for every insert, with its title and data
        // overwritten each time.
        textToSpeechTextFile.setTitle(title);
        textToSpeechTextFile.setData(text);
        textToSpeechDAO.insert(textToSpeechTextFile);

        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicker_tts_err_save_text_file));
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // Returning from the settings screen under request code 2202 runs the permission check
      // again.
      case 2202:
        requestStoragePermission();
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      if (baseActivity != null) {
        if (baseActivity instanceof AudioPickerListener) {
          Log.println(Log.INFO, TAG, "onAttach: baseActivity Listetner set");
          obAudioPickerListener = (AudioPickerListener) baseActivity;
        } else {
          AppLogger.warn(TAG, "--------------onAttach: must implement ObAudioPickerListener-------------");
        }
      } else {
        AppLogger.warn(TAG, "baseActivity is null");
      }
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.speakOut) {
      if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
        baseActivity.hideKeyboard();
      }
      if (edittxt.getText().length() == 0) {
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicker_type_something_here));
        }
      } else {
        try {
          if (tts != null && seekbarSpeechPitch != null && seekbarSpeechRate != null && seekbarSpeechVolumn != null) {
            // Seek bar values are tenths: progress 15 gives 1.5 and 0 gives 0. A zero pitch or
            // rate is raised to 0.1, so the engine never receives zero.
            float pitch = (float) seekbarSpeechPitch.getProgress() / 10;
            float rate = (float) seekbarSpeechRate.getProgress() / 10;
            Log.println(Log.INFO, TAG, "[speakOut] pitch:" + pitch);
            Log.println(Log.INFO, TAG, "[speakOut] rate:" + rate);
            if (pitch == 0) {
              pitch = 0.1f;
            }
            if (rate == 0) {
              rate = 0.1f;
            }
            // A zero volume only brings up a warning; the text is still spoken, silently.
            if (((float) seekbarSpeechVolumn.getProgress() / 10) == 0) {
              if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
                showSnackbar(getString(R.string.obaudiopicker_msg_volume_very_slow));
              }
            }

            HashMap<String, String> params = new HashMap<>();
            // The volume is sent as a tenth of the progress: progress 10 gives 1.0, the engine's
            // full volume.
            params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf((float) seekbarSpeechVolumn.getProgress() / 10));
            tts.setPitch(pitch);
            tts.setSpeechRate(rate);
            String utteranceID = edittxt.getText().toString();
            // QUEUE_FLUSH drops anything still queued or playing, so only this text is heard.
            tts.speak(utteranceID, TextToSpeech.QUEUE_FLUSH, params);
          } else {
            Log.println(Log.INFO, TAG, "[speakOut] NULL TTS");
            // With no engine or seek bar, the engine is re-created and this tap speaks nothing.
            initTextToSpeech();
          }
        } catch (Throwable exception) {
          exception.printStackTrace();
        }
      }
    } else if (viewId == R.id.btnAddSpeech) {
      if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
        baseActivity.hideKeyboard();
      }
      saving = true;
      if (edittxt.getText().length() > 0) {
        Log.println(Log.INFO, TAG, "[onClick] Save");
        if (tts != null) {
          tts.stop();//stop the text to speech utility
        }
        if (isClick) {
          isClick = false;
          requestStoragePermission();
        }

        // The handler is created on the current thread. UiRunnable(this, 1) runs one second later,
        // whatever the permission outcome, and also on taps after the first, when no permission
        // request is made.
        new Handler().postDelayed(new UiRunnable(this, 1), 1000L);
      } else {
        saving = false;
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicker_type_something_here));
        }
      }
    } else if (viewId == R.id.saveText) {
      if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
        baseActivity.hideKeyboard();
      }
      if (edittxt.getText().length() > 0) {
        Log.println(Log.INFO, TAG, "[onClick] Save TExt File");
        // Saving text requires an engine: with a null engine this branch does nothing, even when
        // text is present.
        if (tts != null) {
          tts.stop();//stop the text to speech utility
          // In edit mode the row is updated only when the title is not empty. In new mode a naming
          // dialog opens, with the default file name filled in.
          if (onUpdate == 1) {
            if (textToSpeechDAO != null && title.length() > 0) {
              saveTextFile(edittxt.getText().toString(), id, title);
            }
          } else if (onUpdate == 0) {
            Log.println(Log.INFO, TAG, "[onClick] Simple");
            if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
              //getData
              String dataText = edittxt.getText().toString();
              Dialog dialog = new Dialog(baseActivity, R.style.Theme_AppCompat_Light_Dialog);
              // It has to be requested before setContentView.
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.setCanceledOnTouchOutside(false);
              dialog.setCancelable(false);
              dialog.setContentView(R.layout.obaudiopicker_dialog_save_text_to_speech);

              LinearLayout okBtn = dialog.findViewById(R.id.btnOk);
              LinearLayout cancelBtn = dialog.findViewById(R.id.btnCancel);
              EditText edt = dialog.findViewById(R.id.ttsFileName);
              edt.setText(AppUtils2.getDefaultFileName());

              // SaveClickListener gets the name field, the text captured above and the dialog;
              // cancel gets a ClickHandler holding the same dialog.
              okBtn.setOnClickListener(new SaveClickListener(this,edt,dataText,dialog));

              cancelBtn.setOnClickListener(new ClickHandler(dialog,8));

              if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
                dialog.show();
              }
            }
          }
        }
      } else {
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          showSnackbar(getString(R.string.obaudiopicker_type_something_here));
        }
      }
    } else if (viewId == R.id.imgTTSLanguageRefresh) {
      // The first tap posts the delayed runnable and re-creates the engine, which runs onInit and
      // reloads the languages.
      if (!isClickedRefreshBtn) {
        isClickedRefreshBtn = true;
        if (handler != null && runnable != null) {
          handler.postDelayed(runnable, 1000L);
        }
        if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
          baseActivity.hideKeyboard();
        }
        initTextToSpeech();
      }
    }
  }

  @Override
  public void onConnectivityChanged(int connectivity, boolean isConnected, boolean hasInternetAccess) {
    Log.println(Log.INFO, TAG, "[onConnectivityChanged] isConnected:" + isConnected);
    isConnectedNetwork = isConnected;
    updateLanguageSpinner(false, isConnected);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    obAudioPickerTTSDatabaseHelper = new TtsDatabaseHelper(baseActivity);
    obAudioPickerDatabaseUtils = new DownloadHelper(baseActivity);
    textToSpeechDAO = new TextToSpeechDAO(baseActivity);
    textToSpeechTextFile = new TextToSpeechTextFile();
    Bundle bundle = getArguments();
    if (bundle != null) {
      title = bundle.getString("TTS_FILE_TITLE");
      data = bundle.getString("TTS_FILE_DATA");
      id = bundle.getLong("TTS_FILE_ID");
      onUpdate = bundle.getInt("TTS_FILE_UPDATE");
    }
    handler = new Handler();
    runnable = new UiRunnable(this, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.obaudiopicker_layout_tts_create_new, container, false);
    btnAddSpeech = view.findViewById(R.id.btnAddSpeech);
    saveText = view.findViewById(R.id.saveText);
    speakOut = view.findViewById(R.id.speakOut);
    seekbarSpeechVolumn = view.findViewById(R.id.seekbarSpeechVolumn);
    seekbarSpeechPitch = view.findViewById(R.id.seekbarSpeechPitch);
    seekbarSpeechRate = view.findViewById(R.id.seekbarSpeechRate);
    spinnerLanguage = view.findViewById(R.id.spinnerLanguage);
    edittxt = view.findViewById(R.id.edittxt);
    counter = view.findViewById(R.id.Counter);
    imgTTSLanguageRefresh = view.findViewById(R.id.imgTTSLanguageRefresh);
    linearSpinnerLay = view.findViewById(R.id.linearSpinnerLay);
    return view;
  }

  @Override
  public void onDestroy() {
    Log.println(Log.INFO, TAG, "*************** onDestroy: ************* ");
    if (tts != null) {
      tts.shutdown();
      tts = null;
      Log.println(Log.INFO, TAG, "[onDestroy] Destroy  Is completed.");
    }
    if (available_locs != null) {
      available_locs.clear();
      available_locs = null;
    }
    if (offline_languages != null) {
      offline_languages.clear();
      offline_languages = null;
    }
    if (online_languages != null) {
      online_languages.clear();
      online_languages = null;
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    Log.println(Log.INFO, TAG, "*************** onDestroyView: ************** ");
    if (edittxt != null) {
      edittxt = null;
    }
    if (spinnerLanguage != null) {
      spinnerLanguage = null;
    }
    if (seekbarSpeechRate != null) {
      seekbarSpeechRate.setOnSeekBarChangeListener(null);
      seekbarSpeechRate = null;
    }
    if (seekbarSpeechPitch != null) {
      seekbarSpeechPitch.setOnSeekBarChangeListener(null);
      seekbarSpeechPitch = null;
    }
    if (seekbarSpeechVolumn != null) {
      seekbarSpeechVolumn.setOnSeekBarChangeListener(null);
      seekbarSpeechVolumn = null;
    }

    if (speakOut != null) {
      speakOut = null;
    }
    if (saveText != null) {
      saveText = null;
    }
    if (counter != null) {
      counter = null;
    }

    if (btnAddSpeech != null) {
      btnAddSpeech.setOnClickListener(null);
      btnAddSpeech = null;
    }


    if (imgTTSLanguageRefresh != null) {
      imgTTSLanguageRefresh.setOnClickListener(null);
      imgTTSLanguageRefresh = null;
    }

    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    // Stops the network monitor before the base class detaches the fragment.
    releaseNetworkLibrary();
    super.onDetach();
    Log.println(Log.INFO, TAG, "************ onDetach: ***************");
  }

  @Override
  public void onInit(int status) {
    try {
      Log.println(Log.INFO, TAG, "[onInit]getDefaultEngine: ");
      if (status == TextToSpeech.SUCCESS && tts != null) {
        if (spinnerLanguage != null && linearSpinnerLay != null) {
          spinnerLanguage.setVisibility(View.VISIBLE);
          linearSpinnerLay.setVisibility(View.VISIBLE);
        }
        if (available_locs != null) {
          available_locs.clear();
        }
        if (offline_languages != null) {
          offline_languages.clear();
        }
        if (online_languages != null) {
          online_languages.clear();
        }
        loadLanguagesTask = new LoadLanguagesTask(this);
        loadLanguagesTask.execute(true);
      }
      else if (status == TextToSpeech.ERROR) {
        hideProgressBar();
        if (spinnerLanguage != null && linearSpinnerLay != null) {
          spinnerLanguage.setVisibility(View.GONE);
          linearSpinnerLay.setVisibility(View.GONE);
        }
        Log.println(Log.INFO, TAG, "Initilization Failed");
      }
    } catch (Throwable exception) {
      exception.printStackTrace();
      hideProgressBar();
    }
  }

  /**
   * Starts at 2 and is set to -1 by onNothingSelected.
   */
  int selectedItemPos = 2;

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      baseActivity.hideKeyboard();
    }
    if (tts != null) {
      tts.stop();
    }
    Log.println(Log.INFO, TAG, "[onItemSelected] ");
    if (tts != null && spinnerLanguage != null && AppUtils2.isContextValid(baseActivity) && isAdded()) {
      if (spinnerLanguage.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.obaudiopicker_tts_select_other_language))) {
        Intent intent = new Intent(baseActivity, ObBaseAudioActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
        startActivity(intent);
      } else if (spinnerLanguage != null && available_locs != null) {
        Log.println(Log.INFO, TAG, "onItemSelected: In");
        // The spinner shows sorted display names (offline: installed voices only), so the locale
        // is found by its name, not by its position.
        for (Locale locale : available_locs) {
          if (locale.getDisplayName().equals(spinnerLanguage.getItemAtPosition(position).toString())) {
            tts.setLanguage(locale);
          }
        }
      } else {
        Log.println(Log.INFO, TAG, "onItemSelected: Out");
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    selectedItemPos = -1;
  }

  @Override
  public void onPause() {
    Log.println(Log.INFO, TAG, "************** onPause ************** ");
    releaseNetworkLibrary();
    if (tts != null) {
      tts.stop();
    }
    if (linearProgressIndicator != null && isSaveProcessStart) {
      dismissExportDialog();
    }
    super.onPause();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onResume() {
    super.onResume();
    Log.println(Log.INFO, TAG, "onResume Call.");
    startNetworkLibrary();
  }

  @Override
  public void onStart() {
    Log.println(Log.INFO, TAG, "************** onStart: *************** ");
    super.onStart();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    Log.println(Log.INFO, TAG, "[onStartTrackingTouch] ");
    int id = seekBar.getId();
    if (id == R.id.seekbarSpeechPitch || id == R.id.seekbarSpeechRate || id == R.id.seekbarSpeechVolumn) {
      if (tts != null) {
        tts.stop();
      }
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    seekBar.getId();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setToolbarTitle(R.string.obaudiopicker_tts_title);
    btnAddSpeech.setOnClickListener(this);
    speakOut.setOnClickListener(this);
    saveText.setOnClickListener(this);
    imgTTSLanguageRefresh.setOnClickListener(this);

    seekbarSpeechPitch.setOnSeekBarChangeListener(this);
    seekbarSpeechRate.setOnSeekBarChangeListener(this);
    seekbarSpeechVolumn.setOnSeekBarChangeListener(this);
    spinnerLanguage.setOnItemSelectedListener(this);
    edittxt.addTextChangedListener(new SearchTextWatcher(this, 0));

    if (onUpdate == 1) {
      edittxt.setText(data);
    }
    initTextToSpeech();

    //network listener registration
    Log.println(Log.INFO, TAG, "initNetworkStatusLibrary: ");
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      // ContextSupplier is a singleton holding one monitor, so the previous one is stopped and
      // replaced.
      ContextSupplier contextSupplier = ContextSupplier.getInstance(baseActivity.getApplicationContext());
      Context context = contextSupplier.contextRef.get();
      NetworkLibrary previousLibrary = contextSupplier.monitor;
      if (previousLibrary != null) {
        previousLibrary.onStop();
        contextSupplier.monitor = null;
      }
      // If the context reference is gone, the monitor stays null and nothing is started.
      if (context != null) {
        // Without the network state permission a placeholder monitor is used
        contextSupplier.monitor = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            ? new NetworkStateMonitor(context, this) : new PlaceholderMonitor(9);
      }
      NetworkLibrary networkLibrary = contextSupplier.monitor;
      if (networkLibrary != null) {
        networkLibrary.onStart();
        Log.println(Log.INFO, "Tovuti", "-------started tovuti-----------");
      }
    }
  }

  /**
   * Stops the monitor but leaves it in ContextSupplier, so startNetworkLibrary can start the same
   * instance again.
   */
  public void releaseNetworkLibrary() {
    Log.println(Log.INFO, TAG, "releaseNetworkLibrary: ");
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      NetworkLibrary networkLibrary = ContextSupplier.getInstance(baseActivity.getApplicationContext()).monitor;

      if (networkLibrary != null) {
        networkLibrary.onStop();
        Log.println(Log.INFO, "Tovuti", "----------stop tovuti-----------");
      }
    } else {
      Log.println(Log.INFO, TAG, "releaseNetworkLibrary: baseActivity getting null");
    }
  }

  /**
   * Restarts whatever monitor ContextSupplier holds; does nothing when the fragment is detached or
   * no monitor is set.
   */
  public void startNetworkLibrary() {
    Log.println(Log.INFO, TAG, "startNetworkLibrary: ");
    if (AppUtils2.isContextValid(baseActivity) && isAdded()) {
      NetworkLibrary networkLibrary = ContextSupplier.getInstance(baseActivity.getApplicationContext()).monitor;
      if (networkLibrary != null) {
        networkLibrary.onStart();
        Log.println(Log.INFO, "Tovuti", "-------started tovuti-----------");
      }
    }
  }
}
