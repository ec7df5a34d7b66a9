/*
 * Handles the cancel and record/stop buttons of a RecordTrimDialog, reading and changing the
 * dialog's fields directly. shouldDismissOnBack is true while idle and false while recording, so
 * one button both starts and stops. The recorder, pendingName, pendingFile and hasRecordError
 * fields carry a recording from start to stop, where the saved file and its duration go to
 * openAudioEditor.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

public final class RecordButtonListener implements View.OnClickListener {
	public final RecordTrimDialog fragment;
	/**
	 * 0 selects the cancel behaviour; any other value selects record/stop.
	 */
	public final int mode;

	public RecordButtonListener(RecordTrimDialog fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:{
				Log.println(Log.INFO, "BottomDialogRecordFrag", "[onClick] Cancel");
				RecordTrimDialog recordTrimDialog = this.fragment;
				Log.println(Log.INFO, "BottomDialogRecordFrag", "onClick: isRecordStart: " + recordTrimDialog.shouldDismissOnBack);
				// Starting a recording sets this flag false, so a cancel during recording goes
				// through showStopRecordConfirm; otherwise the dialog is only dismissed.
				if (!recordTrimDialog.shouldDismissOnBack) {
					RecordTrimDialog.showStopRecordConfirm(recordTrimDialog);
				} else if (AppUtils2.isActivityValid(recordTrimDialog.activity) && recordTrimDialog.isAdded()) {
					recordTrimDialog.dismissAllowingStateLoss();
				}
				return;
			}
			default:{
				RecordTrimDialog recordTrimDialog = this.fragment;
				// Clicks do nothing while recordButtonEnabled is false; starting a recording sets
				// it false, so the next toggle waits until it is set true again.
				if (recordTrimDialog.recordButtonEnabled) {
					if (recordTrimDialog.shouldDismissOnBack) {
						// Start recording once the storage/audio permissions for this SDK level are granted
						if (AppUtils2.isActivityValid(recordTrimDialog.activity) && recordTrimDialog.isAdded()) {
							int sdk = Build.VERSION.SDK_INT;
							// API 33 and above need READ_MEDIA_AUDIO, below 29 both
							// external-storage permissions, and 29 to 32 only read access; without
							// them the click does nothing here.
							boolean granted = sdk >= 33 ? AppUtils2.hasPermissions(recordTrimDialog.activity, "android.permission.READ_MEDIA_AUDIO") : sdk < 29 ? AppUtils2.hasPermissions(recordTrimDialog.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE") : AppUtils2.hasPermissions(recordTrimDialog.activity, "android.permission.READ_EXTERNAL_STORAGE");
							if (granted) {
								// The flags switch to recording before the recorder is built, so
								// if setup throws, the dialog is dismissed with hasRecordError set
								// rather than left idle.
								recordTrimDialog.recordButtonEnabled = false;
								recordTrimDialog.playToggleButton.setImageResource(R.drawable.obaudiopicker_ic_record_stop);
								recordTrimDialog.shouldDismissOnBack = false;
								try {
									// An earlier recorder is released because the field is
									// overwritten next and the old instance would otherwise stay
									// unreleased.
									MediaRecorder mediaRecorder = recordTrimDialog.recorder;
									if (mediaRecorder != null) {
										mediaRecorder.release();
									}
									recordTrimDialog.recorder = new MediaRecorder();
									recordTrimDialog.recorder.setOnInfoListener(recordTrimDialog);
									// MediaRecorder requires this order: source, then output
									// format, then file and encoder, then prepare and start.
									recordTrimDialog.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
									recordTrimDialog.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
									String recordingDir = AppConfig.getInstance().recordingDir;
									recordTrimDialog.createFileUtils();
									if (!FileUtils.directoryExists(recordingDir)) {
										recordTrimDialog.createFileUtils();
										FileUtils.createDirectory(recordingDir);
									}
									// The millisecond timestamp keeps names apart; pendingName is
									// the full path given to setOutputFile and later to
									// openAudioEditor.
									recordTrimDialog.pendingFile = AppUtils2.buildName("recording_audio") + System.currentTimeMillis() + ".amr";
									recordTrimDialog.pendingName = recordingDir + File.separator + recordTrimDialog.pendingFile;
									Log.d("BottomDialogRecordFrag", "recordPath : " + recordTrimDialog.pendingName);
									recordTrimDialog.recorder.setOutputFile(recordTrimDialog.pendingName);
									recordTrimDialog.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
									// An IOException from prepare is logged and passed on to the
									// outer catch, which sets hasRecordError and dismisses.
									try {
										recordTrimDialog.recorder.prepare();
										recordTrimDialog.recorder.start();
									} catch (IOException e) {
										e.printStackTrace();
										throw e;
									}
									// The timer base marks the start time that the stop branch
									// subtracts to get the duration.
									recordTrimDialog.recordTimer.setBase(SystemClock.elapsedRealtime());
									recordTrimDialog.recordTimer.start();
									recordTrimDialog.lineWaveView.setVisibility(View.VISIBLE);
								} catch (Throwable e) {
									e.printStackTrace();
									AppLogger.warn("BottomDialogRecordFrag", "---------------------startRecording: -----------------");
									recordTrimDialog.hasRecordError = true;
									if (AppUtils2.isActivityValid(recordTrimDialog.activity) && recordTrimDialog.isAdded()) {
										recordTrimDialog.dismissAllowingStateLoss();
									}
								}
							}
						}
					} else {
						try {
							recordTrimDialog.lineWaveView.setVisibility(View.GONE);
							try {
								// A failing stop (nothing recorded) is caught: the recorder is
								// still released, the field below cleared, and the recording
								// flagged as failed instead of opened.
								if (recordTrimDialog.recorder != null) {
									recordTrimDialog.recorder.stop();
									recordTrimDialog.recorder.release();
								}
							} catch (Exception e) {
								e.printStackTrace();
								recordTrimDialog.recorder.release();
								recordTrimDialog.hasRecordError = true;
							}
							// Clearing the field means the next start has no old recorder to
							// release.
							recordTrimDialog.recorder = null;
							recordTrimDialog.recordTimer.stop();
							Log.println(Log.INFO, "BottomDialogRecordFrag", "[stopRecording] " + recordTrimDialog.recordTimer.getBase());
							Log.println(Log.INFO, "BottomDialogRecordFrag", "[stopRecording] " + SystemClock.elapsedRealtime());
							// Duration in milliseconds: a base of 10,000 and a stop at 15,500 give
							// 5,500.
							long elapsedRealtime = SystemClock.elapsedRealtime() - recordTrimDialog.recordTimer.getBase();
							Log.println(Log.INFO, "BottomDialogRecordFrag", "[stopRecording] " + recordTrimDialog.pendingName + "-> Time:" + elapsedRealtime);
							// The dialog is dismissed first; the editor opens only if neither
							// start nor stop set hasRecordError.
							if (AppUtils2.isActivityValid(recordTrimDialog.activity) && recordTrimDialog.isAdded()) {
								recordTrimDialog.dismissAllowingStateLoss();
							}
							if (!recordTrimDialog.hasRecordError) {
								recordTrimDialog.showProgressBarWithoutHide();
								recordTrimDialog.openAudioEditor(recordTrimDialog.pendingName, elapsedRealtime, recordTrimDialog.pendingFile);
							}
						} catch (IllegalStateException e) {
							recordTrimDialog.hideProgressBar();
							AppLogger.warn("BottomDialogRecordFrag", "-------------------------stopRecording:--------------- ");
							e.printStackTrace();
						}
					}
				}
				// Posted for every non-cancel click, even when nothing changed, with code 3 and a
				// one-second delay.
				new Handler().postDelayed(new DelayedAction(this, 3), 1000L);
				return;
			}
		}
	}
}
