/*
 * Previews one audio item in a non-hideable bottom sheet with an ExoPlayer, then, depending on the
 * arguments, offers to download it, open it in a trim editor, or convert a fresh recording to mp3
 * with FFmpeg. onCreateDialog reads the arguments, builds the player, picks which buttons show and
 * prepares a media item. onClick then routes each button to download, editor, save or credit-info
 * handling. The player, progressDialog and the progress views are shared between methods:
 * showExportingDialog must run before updateExportProgress can draw anything, and onDismiss
 * releases the player.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Registers itself as click listener for every button and as the player's listener. onAudioPicked
 * and onExportProgress have empty bodies. It runs in one of three modes: record add with trimmer
 * (save a recording), downloaded item (open the editor), or remote item (15-second preview plus
 * download).
 */
public class BottomDialogPlayFragment extends BaseDialogFragment2 implements View.OnClickListener, AudioPickerListener, Player.Listener {
    /**
     * Holds whichever AlertDialog this class showed last, either the credit-info dialog or the
     * export progress dialog. The info button and completeExporting both test whether it is
     * showing.
     */
    public AlertDialog progressDialog;
    /**
     * The progress bar and its text are assigned only by showExportingDialog and stay null until
     * then, so updateExportProgress returns early before an export dialog exists.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView infoButton;
    public String artistName;
    public String instrumentName;
    public String siteName;
    public String musicPromoted;
    public TextView siteNameView, artistView, instrumentView;
    public RelativeLayout artistRow, instrumentRow, siteNameRow, creditInfoRow;
    public Button downloadMusicButton;
    public Button addMusicButton;
    public String fileUriString;
    public String timeText;
    public String musicTitle;
    public String multiPickerUri;
    public TextView previewMessageView;
    /**
     * These are set only from the arguments in onCreateDialog. The mode checks there and in
     * onClick unbox them, so the sheet needs its arguments bundle.
     */
    public Boolean isDownload;
    public Boolean trimmerEnabled;
    /**
     * Both default to false, so a missing argument means neither record-add mode nor the recording
     * title.
     */
    public Boolean recordAddMode = false;
    public Boolean comeFromRecord = false;
    /**
     * Recording length in milliseconds. A value of 0 makes the back button skip the save prompt.
     */
    public long recordTimeMs;
    public TextView titleView;
    public Uri selectedUri;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public AdapterLoadListener downloadListener;
    /**
     * Whole seconds from integer division in startSavingMixAudio, for example 12345 ms gives 12.
     */
    public float totalDurationSec;
    public MusicItem musicItem;
    public ListenerHost audioHelper;
    public MusicCreditInfo creditInfo;
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    public RecordingItem sessionTracker;
    /** The record dialog that opened this sheet; after a save its recordings screen is refreshed. */
    public RecordTrimDialog recordDialog;

    /**
     * Reset to 0 at the start of every conversion, before the FFmpeg log callback is installed.
     */
    public int exportStep = 0;
    /**
     * Wall-clock time in milliseconds when the current conversion was started.
     */
    public long exportStartTime = 0;
    public long lastUpdateTime = 0;

    public Uri pendingUri = null;


    /**
     * Builds the audio helper and a fresh session tracker only when the host activity implements
     * AudioPickerListener. If the activity is null or doesn't implement it, audioHelper and
     * sessionTracker keep their previous values, null on a first attach, and only a log line is
     * written.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {

            if (this.activity != null) {
                if (this.activity instanceof AudioPickerListener) {
                    AudioPickerListener listener = (AudioPickerListener) this.activity;
                    RecordingDbHelper ch = new RecordingDbHelper(this.activity);
                    DownloadHelper dh = new DownloadHelper(this.activity);
                    audioHelper = new ListenerHost(this.activity);
                    this.sessionTracker = new RecordingItem();
                } else {
                    Log.i("BottomDialogPlayFrg", "onAttach: Must implement ObAudioPickerListener");
                }
            } else {
                Log.e("BottomDialogPlayFrg", "baseActivity is null");
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.println(Log.INFO, "BottomDialogPlayFrg", "onCancel()");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Closes an export dialog that is still showing, together with the sheet, when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        completeExporting();
    }

    /**
     * Deletes the previewed file only when its extension is exactly "amr". For example
     * "/x/rec.amr" is removed while "/x/song.mp3" is kept. The player is then released, so it
     * can't be reused after dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A sheet torn down with its state saved (rotation, recreation) comes back with the same
        // file, so the file is kept then.
        if (this.fileUriString != null && this.fileUriString.length() > 0 && !isStateSaved()) {
            String fileExtension = AppUtils2.getFileExtension(this.fileUriString);
            if (fileExtension != null && !fileExtension.isEmpty() && fileExtension.equals("amr")) {
                AppUtils2.deleteFile(this.fileUriString);
            }
        }
        if (this.player != null) {
            this.player.release();
        }
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[onDismiss] ");
    }

    /**
     * Only clears playWhenReady, so the item and position survive and playback can resume when the
     * sheet returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("BottomDialogPlayFrg", "*********** onPause() ***********");
        pausePlayback();
    }


    /**
     * Builds the whole sheet in a fixed order: view lookups, player, arguments, credit rows,
     * mode-dependent buttons, then the media item. The later steps read fields set by the earlier
     * ones.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The cast relies on the base class returning a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View playDownloadContentView = View.inflate(getContext(), R.layout.obaudiopicker_layout_play_download_music, null);


        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(playDownloadContentView);
        try {
            // Sets the dialog to non-hidable by default

            Field behaviorField = dialog.getClass().getDeclaredField("behavior");
            // The private field is read by reflection. If no field by that name exists or it can't
            // be read, the exception is only printed and the sheet keeps its default hide
            // behaviour.
            behaviorField.setAccessible(true);

            final BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behaviorField.get(dialog);
            bottomSheetBehavior.setHideable(false);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        addMusicButton = playDownloadContentView.findViewById(R.id.btnAddMusic);
        downloadMusicButton = playDownloadContentView.findViewById(R.id.btnDownloadMusic);
        infoButton = playDownloadContentView.findViewById(R.id.iv_btn_info);

        new AudioFile();
        new AudioPickerDatabaseHelper(activity);
        new AudioFile();

        this.addMusicButton.setOnClickListener(this);
        this.downloadMusicButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);

        titleView = playDownloadContentView.findViewById(R.id.textTitle);
        previewMessageView = playDownloadContentView.findViewById(R.id.txtPreviewMsg);


        this.playerView = new PlayerView(this.activity);
        this.playerView = playDownloadContentView.findViewById(R.id.player_view);

        Log.println(Log.INFO, "BottomDialogPlayFrg", "prepareExoPlayerFromURL: ");
        // The player is built only while the activity is valid and the fragment is added.
        // Otherwise it stays null, and every later prepare call in this method and in
        // prepareExoPlayerFromUrl does nothing.
        if (AppUtils2.isActivityValid(activity) && isAdded()) {

            // An earlier player is cleared, stopped and dropped before the new one is built, so
            // only one player is attached to the view.
            if (this.player != null) {
                this.player.clearMediaItems();
                this.player.stop();
                this.player = null;
            }
            this.player = new SimpleExoPlayer.Builder(activity).build();

            this.player.addListener(this);
            // The item plays once.
            this.player.setRepeatMode(Player.REPEAT_MODE_OFF);


            if (this.player != null) {
                if (this.playerView != null) {
                    // With the controller enabled, the user starts playback from the player view,
                    // because nothing in this class sets playWhenReady to true.
                    this.playerView.setUseController(true);
                    this.playerView.requestFocus();
                    this.playerView.setPlayer(this.player);
                }
            }
        }


        artistView = playDownloadContentView.findViewById(R.id.tv_text_artistName);
        instrumentView = playDownloadContentView.findViewById(R.id.tv_text_instrumentName);
        siteNameView = playDownloadContentView.findViewById(R.id.tv_text_siteName);

        artistRow = playDownloadContentView.findViewById(R.id.rel_artist);
        instrumentRow = playDownloadContentView.findViewById(R.id.rel_instruments);
        siteNameRow = playDownloadContentView.findViewById(R.id.rel_site_name);
        creditInfoRow = playDownloadContentView.findViewById(R.id.rel_credit_info);

        // The 15 passed here matches the 15000 ms clip that prepareExoPlayerFromUrl applies to
        // remote previews.
        previewMessageView.setText(String.format(getString(R.string.obaudiopicker_server_audio_preview_message), Integer.valueOf(15)));

        // startAudioEditor writes the same keys (FILE_URI, FILE_TITLE, FILE_TIME,
        // FILE_MULTIPICKER_URI and the credit key), so an editor built from it reads the values
        // this sheet received.
        if (getArguments() != null) {

            musicTitle = getArguments().getString("FILE_TITLE");
            fileUriString = getArguments().getString("FILE_URI");
            isDownload = getArguments().getBoolean("FILE_IS_DOWNLOAD");
            timeText = getArguments().getString("FILE_TIME");
            recordTimeMs = getArguments().getLong("RECORD_AUDIO_TIME");
            trimmerEnabled = getArguments().getBoolean("TRIMMER_ENABLE");
            recordAddMode = getArguments().getBoolean("RECORD_AUDIO_ADD", false);
            creditInfo = (MusicCreditInfo)
                    getArguments().getSerializable("JSON_MUSIC_CREDIT_INFO_LIST");
            musicItem = (MusicItem) getArguments().getSerializable("JSON_MUSIC_LIST");
            getArguments().getString("CATEGORY_NAME_PASS");

            multiPickerUri = getArguments().getString("FILE_MULTIPICKER_URI");
            comeFromRecord = getArguments().getBoolean("IS_COME_FROM_RECORD", false);

            Log.i("BottomDialogPlayFrg", "setupDialog()" + fileUriString);
            Log.i("BottomDialogPlayFrg", "[onCreateDialog] " + timeText);
            Log.i("BottomDialogPlayFrg", "[onCreateDialog] " + recordTimeMs);
            Log.i("BottomDialogPlayFrg", "[isRecordAudioAdd] " + recordAddMode);
            Log.i("BottomDialogPlayFrg", "[isComeFromRecord] " + comeFromRecord);
            // Recordings always get the fixed recording title instead of the passed title.
            if (!comeFromRecord) {
                titleView.setText(musicTitle);
            } else {
                titleView.setText(getString(R.string.obaudiopicker_recording));

            }

            // selectedUri is filled only from a non-empty multi-picker string. It is used for
            // playback only on the API 29+ external-storage branch at the end of this method.
            if (multiPickerUri != null && multiPickerUri.length() > 0) {
                this.selectedUri = Uri.parse(multiPickerUri);
            } else {
                Log.i("BottomDialogPlayFrg", "onCreateDialog: selectMusicFromOtherAppUriString getting NULL");
            }
        }

        // Each credit row is hidden when its value is null or empty. The whole credit block is
        // hidden only when all four values are empty, and the info button shows only when a
        // promotion text exists.
        if (creditInfo != null) {


            artistName = creditInfo.getArtist();
            instrumentName = creditInfo.getInstruments();
            siteName = creditInfo.getSiteName();
            musicPromoted = creditInfo.getMusicPromoted();

            if (artistName != null && !artistName.isEmpty()) {
                artistView.setText(artistName);
            } else {
                artistRow.setVisibility(View.GONE);
            }
            if (instrumentName != null && !instrumentName.isEmpty()) {
                instrumentView.setText(instrumentName);
            } else {
                instrumentRow.setVisibility(View.GONE);
            }
            if (siteName != null && !siteName.isEmpty()) {
                siteNameView.setText(siteName);
            } else {
                siteNameRow.setVisibility(View.GONE);
            }
            if (musicPromoted != null && !musicPromoted.isEmpty()) {
                infoButton.setVisibility(View.VISIBLE);
            } else {
                infoButton.setVisibility(View.GONE);
            }

            if ((artistName == null || artistName.isEmpty()) && (instrumentName == null || instrumentName.isEmpty())
                    && (siteName == null || siteName.isEmpty()) && (musicPromoted == null || musicPromoted.isEmpty()))
                creditInfoRow.setVisibility(View.GONE);
        } else {
            creditInfoRow.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
        }

        dialog.setOnKeyListener(new DialogKeyListener(this, 0));

        // Record-add mode needs both flags. It shows only the save button and prepares the
        // recording directly from its path before the shared prepare step below runs.
        if (recordAddMode && trimmerEnabled) {
            this.addMusicButton.setText(R.string.obaudiopicker_btn_save_recording);
            this.addMusicButton.setVisibility(View.VISIBLE);
            this.downloadMusicButton.setVisibility(View.GONE);
            this.previewMessageView.setVisibility(View.GONE);


            Uri uriParse = Uri.parse(fileUriString);
            AppLogger.log("BottomDialogPlayFrg", "prepareExoPlayerRecordFromURL: ");
            if (this.player != null) {
                this.player.clearMediaItems();
                MediaItem mediaItem = new MediaItem.Builder().setUri(uriParse).build();
                this.player.setMediaItem(mediaItem);
                this.player.prepare();
            }
        } else if (this.isDownload.booleanValue()) {
            if (!this.trimmerEnabled) {
                addMusicButton.setVisibility(View.GONE);
                previewMessageView.setVisibility(View.GONE);
                downloadMusicButton.setVisibility(View.GONE);
            } else {
                this.addMusicButton.setVisibility(View.VISIBLE);
                this.previewMessageView.setVisibility(View.GONE);
                this.downloadMusicButton.setVisibility(View.GONE);
            }
        } else {
            // A remote item offers only the preview notice and the download button.
            this.addMusicButton.setVisibility(View.GONE);
            this.previewMessageView.setVisibility(View.VISIBLE);
            this.downloadMusicButton.setVisibility(View.VISIBLE);
        }

        View back = playDownloadContentView.findViewById(R.id.back);
        back.setOnClickListener(this);

        // On API 29 or later, when the path lies under external storage, playback uses the content
        // Uri from the multi-picker instead. If that Uri is null, no item is prepared here. For
        // example, "/storage/emulated/0/Music/a.mp3" on API 30 plays selectedUri.
        if (Build.VERSION.SDK_INT >= 29 && ((fileUriString == null || fileUriString.isEmpty()) ? false : fileUriString.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))) {

            if (this.selectedUri != null) {

                prepareExoPlayerFromUrl(selectedUri);
            }
            Log.i("BottomDialogPlayFrg", "run: Your Device is Up to Q =29 OS !! ");

        } else {
            Log.i("BottomDialogPlayFrg", "run: Your device is < Q =29 build  || selected path is from Internal storage");

            // This branch needs fileUriString to be set, because Uri.parse rejects null.
            Uri selectedAudioUri = Uri.parse(fileUriString);
            prepareExoPlayerFromUrl(selectedAudioUri);
        }

        return dialog;
    }

    /**
     * Converts timeText to milliseconds and loads one item into the existing player. Downloaded
     * items play in full. Remote items longer than 15000 ms are cut to 0–15000 ms: with 42000 ms
     * the clip applies, while 9000 ms plays whole. It does nothing when the player is null and
     * needs isDownload to be set.
     */
    public final void prepareExoPlayerFromUrl(Uri content_url) {

        if (this.player != null) {
            AppLogger.log("BottomDialogPlayFrg", "prepareExoPlayerFromURL: ");
            long parseDurationMs = AppUtils2.timeToMillis(timeText);
            this.player.clearMediaItems();


            if (isDownload)
            {
                MediaItem mediaItem = new MediaItem.Builder().setUri(content_url).build();
                this.player.setMediaItem(mediaItem);
            }
            else
                // Remote previews longer than 15 seconds are clipped to their first 15 seconds
                if (parseDurationMs > 15000L) {

                    Log.println(Log.INFO, "BottomDialogPlayFrg", " if:[prepareExoPlayerFromURL] ");
                    MediaItem mediaItem = new MediaItem.Builder().setUri(content_url).setClipStartPositionMs(0L).setClipEndPositionMs(15000L).build();
                    this.player.setMediaItem(mediaItem);
                }
                else {
                    Log.println(Log.INFO, "BottomDialogPlayFrg", " else:[prepareExoPlayerFromURL] ");
                    MediaItem mediaItem = new MediaItem.Builder().setUri(content_url).build();
                    this.player.setMediaItem(mediaItem);
                }
            // prepare only loads the item. Playback waits for the controller because playWhenReady
            // is never set to true here.
            this.player.prepare();
        }
    }


    public final void pausePlayback() {
        if (this.player != null) {

            Log.println(Log.INFO, "BottomDialogPlayFrg", "[setPlayPause] false");
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Routes clicks by view id: add/save, download, back and credit info. Any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnAddMusic) {
            if (this.recordAddMode && this.trimmerEnabled) {
                pausePlayback();

                // The regex strips the last extension, so "/a/rec.amr" becomes "/a/rec" and the
                // output is "/a/rec.mp3". A name without a dot is left unchanged and simply gets
                // ".mp3" appended.
                String tempFileName = this.fileUriString.replaceFirst("[.][^.]+$", "");
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick:tempFileName: " + tempFileName);

                if (tempFileName != null && tempFileName.length() > 0) {
                    String outputFilename = tempFileName + ".mp3";
                    Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick:outputFilename:  ->  " + outputFilename);

                    // Start async FFmpeg conversion of the recording to mp3
                    File fileToEncode = new File(fileUriString);
                    // Playback is paused first so the preview stops while the conversion runs.
                    startSavingMixAudio(fileToEncode, outputFilename, recordTimeMs);
                }
            } else if (this.isDownload.booleanValue()) {

                Log.println(Log.INFO, "BottomDialogPlayFrg", "[onClick]btnAddmusic ");

                String savedFilePath = AppUtils2.resolveFilePath(fileUriString);
                Log.i("BottomDialogPlayFrg", "[onClick] savedFilePath:" + savedFilePath);
                Log.i("BottomDialogPlayFrg", "[onClick] Time:" + timeText);

                // On API 29 or later with an external-storage path, the file is media-scanned
                // first and PermissionCallback (code 21) continues with the path. Otherwise the
                // editor opens at once and the sheet closes.
                if (Build.VERSION.SDK_INT >= 29 && ((savedFilePath == null || savedFilePath.isEmpty()) ? false : savedFilePath.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))) {
                    Log.i("BottomDialogPlayFrg", "run: Your Device is > Q = 29 OS !! or Path is from External Storage");
                    String[] listValue = {savedFilePath};
                    if (AppUtils2.isActivityValid(activity) && isAdded()) {
                        MediaScanUtils.scanFiles(activity, listValue, new PermissionCallback(this, 21, savedFilePath, false));
                    }
                } else {
                    Log.i("BottomDialogPlayFrg", "run: Your device is < Q = 29 build  || selected path is from Internal storage");
                    startAudioEditor(savedFilePath, musicTitle, timeText, null, creditInfo);
                    if (AppUtils2.isActivityValid(activity) && isAdded()) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        } else if (id == R.id.btnDownloadMusic) {

            Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick:btnDownloadMusic ");
            // Downloading is handed to the listener with position 0 and this sheet's item. Without
            // a listener the tap does nothing.
            if (this.downloadListener != null) {
                this.downloadListener.onLoadRequested(0, musicItem);
            }
        } else if (id == R.id.back) {

            Log.println(Log.INFO, "BottomDialogPlayFrg", "onClick: ");

            // In record-add mode, back never dismisses the sheet here. It only asks to save when a
            // path exists and the recording length is non-zero. In every other mode it closes the
            // sheet if the activity is still valid.
            if (this.recordAddMode && this.trimmerEnabled) {
                if (this.fileUriString != null && this.fileUriString.length() > 0) {
                    if (this.recordTimeMs != 0) {


                        showSaveRecordingDialog(fileUriString, recordTimeMs);

                    }
                }
                Log.println(Log.INFO, "BottomDialogPlayFrg", "onDestroyView()");
            } else if (AppUtils2.isActivityValid(activity) && isAdded()) {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.iv_btn_info) {
            // The credit dialog is built only when progressDialog isn't already showing, so
            // repeated taps don't stack dialogs. Any Throwable while building it is only printed.
            try {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.obaudiopicker_dialog_credit_info, null);

                        TextView musicName = dialogView.findViewById(R.id.tv_text_musicName);
                        TextView artistNameText = dialogView.findViewById(R.id.tv_text_artistName);
                        TextView insUsedName = dialogView.findViewById(R.id.tv_text_instrumentName);
                        TextView siteNameText = dialogView.findViewById(R.id.tv_text_siteName);
                        TextView musicPromotion = dialogView.findViewById(R.id.tv_text_musicPromoted);

                        RelativeLayout musicLayout = dialogView.findViewById(R.id.rel_music_name);
                        RelativeLayout artistLayout = dialogView.findViewById(R.id.rel_artist);
                        RelativeLayout instrumentLayout = dialogView.findViewById(R.id.rel_instruments);
                        RelativeLayout siteNameLayout = dialogView.findViewById(R.id.rel_site_name);
                        RelativeLayout promoMusicLayout = dialogView.findViewById(R.id.rel_music_promoted);

                        Button copyButton = dialogView.findViewById(R.id.btn_copy);
                        Button buttonOk = dialogView.findViewById(R.id.btn_ok);

                        // Rows are filled or hidden only when credit info exists. Without it the
                        // layout's defaults stay as inflated.
                        if (creditInfo != null) {
                            if (musicTitle != null && !musicTitle.isEmpty()) {
                                musicName.setText(musicTitle);
                            } else {
                                musicLayout.setVisibility(View.GONE);
                            }

                            if (this.artistName != null && !this.artistName.isEmpty()) {
                                artistNameText.setText(this.artistName);
                            } else {
                                artistLayout.setVisibility(View.GONE);
                            }
                            if (instrumentName != null && !instrumentName.isEmpty()) {
                                insUsedName.setText(this.instrumentName);
                            } else {
                                instrumentLayout.setVisibility(View.GONE);
                            }
                            if (this.siteName != null && !this.siteName.isEmpty()) {
                                siteNameText.setText(this.siteName);
                            } else {
                                siteNameLayout.setVisibility(View.GONE);
                            }
                            if (musicPromoted != null && !musicPromoted.isEmpty()) {
                                musicPromotion.setText(this.musicPromoted);
                            } else {
                                promoMusicLayout.setVisibility(View.GONE);
                            }
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogView);
                        // Back and outside touches don't close it, so the dialog closes through
                        // its own buttons.
                        builder.setCancelable(false);

                        progressDialog = builder.create();
                        progressDialog.show();
                        if (progressDialog.getWindow() != null) {
                            // A transparent window background, so only the inflated layout's own
                            // background is visible; the window exists only after show().
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        progressDialog.setCanceledOnTouchOutside(false);

                        // The copy and OK buttons share one listener class, told apart by codes 0
                        // and 1.
                        copyButton.setOnClickListener(new CreditButtonListener(this, 0));
                        buttonOk.setOnClickListener(new CreditButtonListener(this, 1));

                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Shows a save confirmation when the activity is valid and the fragment added.
     * RecordingConvertListener gets the file and its length with code 0, while startSavingMixAudio
     * uses the same class with code 1 for the FFmpeg result.
     */
    public final void showSaveRecordingDialog(String fileName, final long outputTotalDuration) {
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            PermissionDialog addPermissionDialog = PermissionDialog.newInstance(getString(R.string.obaudiopicker_rec_save_dialog), getString(R.string.obaudiopicker_rec_save_file), getString(R.string.obaudiopicker_save), getString(R.string.obaudiopicker_cancel));
            addPermissionDialog.listener = new RecordingConvertListener(this, fileName, outputTotalDuration, 0);
            PermissionDialog.showDialog(addPermissionDialog, this.activity);
        }
    }


    /**
     * Checks that the input exists and is readable, then runs an asynchronous FFmpeg conversion
     * and shows a progress dialog. The duration in seconds (for example 12345 ms gives 12) goes to
     * the log callback for progress. A missing or unreadable file, or any Throwable while
     * starting, hides the progress and returns without converting.
     */
    public final void startSavingMixAudio(File file, String outputPath, long totalDuration) {
        if (!file.exists()) {
            AppLogger.log("BottomDialogPlayFrg", "[convert] file not exists ");
            hideProgressBar();
            return;
        }
        if (!file.canRead()) {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                Toast.makeText(activity, getString(R.string.obaudiopicker_msg_cant_read_file), Toast.LENGTH_LONG).show();
            }
            AppLogger.log("BottomDialogPlayFrg", "[convert] Can't read the file. Missing permission? ");
            hideProgressBar();
            return;
        }

        // "-y" overwrites an existing output file without asking, and FFmpeg picks the output
        // format from the ".mp3" extension.
        String[] command = {"-y", "-i", file.getPath(), new File(outputPath).getPath()};
        long durationSec = totalDuration / 1000;

        Log.println(Log.INFO, "BottomDialogPlayFrg", "[startSavingMixAudio] totalDuration:" + durationSec);
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[startSavingMixAudio] outputpath:" + outputPath);
        this.totalDurationSec = durationSec;

        try {
            // Clears the previous run's statistics so the new run's progress isn't mixed with old
            // values.
            Config.resetStatistics();
            this.exportStep = 0;

            Config.enableLogCallback(new FFmpegProgressListener(this, durationSec, 2));

            Log.println(Log.INFO, "BottomDialogPlayFrg", "[onStart] ");
            hideProgressBar();
            // The dialog is shown before executeAsync, so the progress views already exist when
            // the log callback first fires.
            showExportingDialog(outputPath);
            this.exportStartTime = System.currentTimeMillis();

            FFmpeg.executeAsync(command, new RecordingConvertListener(this, outputPath, durationSec, 1));
        } catch (Throwable e) {
            Log.println(Log.INFO, "BottomDialogPlayFrg", "[startSavingMixAudio] ");
            e.printStackTrace();
            hideProgressBar();
        }
    }

    @Override
    public void onExportProgress(long elapsed, long estimatedTotal) {
    }

    @Override
    public void onAudioPicked(int requestCode, String audioPath, String title) {

    }

    /**
     * Returns when the export dialog's views were never created. A progress of 0 shows an
     * indeterminate spinner and any other value a determinate bar: 37 sets the bar to 37 and the
     * text to "37%".
     */
    public static void updateExportProgress(BottomDialogPlayFragment fragment, int progress) {
        Log.println(Log.INFO, "BottomDialogPlayFrg", "[updateExportProgress] " + progress);

        if (fragment.progressBar == null || fragment.progressText == null) return;
        fragment.progressBar.setProgress(progress);
        if (progress == 0) {
            fragment.progressBar.setIndeterminate(true);
        } else {
            fragment.progressBar.setIndeterminate(false);
        }
        fragment.progressText.setText(progress + "%");

    }


    /**
     * Acts only while the activity is valid and the fragment added. If progressDialog is showing,
     * whichever dialog it holds is dismissed together with the sheet. Otherwise nothing is closed.
     */
    public final void completeExporting() {

        if (AppUtils2.isActivityValid(activity) &&  isAdded()) {


            Log.println(Log.INFO, "BottomDialogPlayFrg", "[completeExporting] ");
            Dialog dialog = this.progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                Log.println(Log.INFO, "BottomDialogPlayFrg", "completeExporting:not Showing ");
            } else {
                Log.println(Log.INFO, "BottomDialogPlayFrg", "completeExporting:isShowing ");
                this.progressDialog.dismiss();
                dismissAllowingStateLoss();
            }
        }


    }

    /**
     * Stores the bar and text for updateExportProgress and starts the bar indeterminate. The
     * dialog can't be dismissed by back, and its cancel button passes the output path to
     * CancelExportListener. Any Throwable while building it is only printed.
     */
    public final void showExportingDialog(String outputPath) {

        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            try {

                View inflate = getLayoutInflater().inflate(R.layout.obaudiopicker_dialog_download, null);

                TextView title = inflate.findViewById(R.id.txtTitle);
                title.setText(getString(R.string.obaudiopicker_exporting_title));
                ProgressBar progressBar = inflate.findViewById(R.id.progressBar);
                this.progressBar = progressBar;
                this.progressText = inflate.findViewById(R.id.txtProgress);
                progressBar.setIndeterminate(true);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setNegativeButton(getString(R.string.obaudiopicker_cancel), new CancelExportListener(this, outputPath));
                builder.setCancelable(false);
                builder.setView(inflate);
                this.progressDialog = builder.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens TrimRecordDialog with the path, title, time and credit info under the keys this sheet
     * itself reads. The picker Uri is added only when it is non-null. It returns without showing
     * anything when the activity is invalid, finishing or has no fragment manager, and an
     * exception while showing is only logged.
     */
    public final void startAudioEditor(String selectedFilePath, String musicTitle, String timeText, Uri musicUri, MusicCreditInfo creditInfo) {

        Log.i("BottomDialogPlayFrg", "startAudioEditor()" + selectedFilePath + " TITLE>" + musicTitle + " time" + timeText);

        TrimRecordDialog trimRecordDialog = new TrimRecordDialog();
        final FragmentActivity fragmentActivity = getActivity();
        try {
            if (!AppUtils2.isActivityValid(fragmentActivity) || fragmentActivity.getSupportFragmentManager() == null || fragmentActivity.isFinishing()) {
                AppLogger.log("BottomDialogPlayFrg", "startAudioEditor() not open");
                return;
            }
            Bundle bundle = new Bundle();

            Log.println(Log.INFO, "BottomDialogPlayFrg", "startAudioEditor()" + selectedFilePath);
            bundle.putString("FILE_URI", selectedFilePath);
            bundle.putString("FILE_TITLE", musicTitle);
            if (musicUri != null)
                bundle.putString("FILE_MULTIPICKER_URI", musicUri.toString());


            bundle.putString("FILE_TIME", timeText);
            bundle.putSerializable("JSON_MUSIC_CREDIT_INFO_LIST", creditInfo);
            trimRecordDialog.setArguments(bundle);

            trimRecordDialog.show(fragmentActivity.getSupportFragmentManager(), trimRecordDialog.getTag());
        } catch (Exception e) {
            AppLogger.log("Audio Picker", "Couldn't start editor");
        }
    }

    /**
     * Only when no network is available, and the activity is valid and the fragment added, does an
     * error show a toast and close the sheet. Any other playback error is just logged and leaves
     * the sheet open.
     */
    @Override
    public void onPlayerError(PlaybackException error) {

        Log.println(Log.INFO, "BottomDialogPlayFrg", "[onPlayerError] ");
        if (!NetworkUtils.isNetworkAvailable() && AppUtils2.isActivityValid(activity) && isAdded()) {
            Toast.makeText(activity, R.string.obaudiopicker_err_no_internet, Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    }
}
