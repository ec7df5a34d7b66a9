/*
 * Routes callbacks from many unrelated interfaces to one stored host object, which each method
 * casts to the type it needs before acting. The handlers remove the selected tab, finish a billing
 * proxy activity, forward player state, measure RecyclerView children with their margins, save a
 * frame from a trimmed video, seek in a video trimmer, report download progress, handle a dialog's
 * positive button and reload a screen. A second group of methods builds a PartyConfig step by
 * step, replacing host with a new copy each time. For that group, the EmitterConfig constructor or
 * an earlier assignment must put a PartyConfig in host first. onSubscribe, onNext and onError all
 * act on the same TrimVideoActivity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.digitalvideobrochuremaker.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.videcrop.VideoCropActivity;
import com.ui.videotrim.widget.VideoTrimmerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each callback casts host to its own type, so only the callbacks that match the object given to
 * the constructor may be called. Any other callback throws ClassCastException.
 */
public final class ListenerHost implements SearchListener, ChildBoundsCallback, ResultHandler, IndexedCallback, StateListener, TagClickListener, DownloadProgressListener, UiThreadPoster, RxStreamListener, ScreenEventListener, DialogInterface.OnClickListener, RefreshListener, FeedbackListener {
    /**
     * The PartyConfig builder methods below reassign this field. Every other method only reads it.
     */
    public Object host;

    /**
     * The runtime type of host decides which callbacks may be used, and because the field is
     * public it can be replaced later.
     */
    public ListenerHost(Object host) {
        this.host = host;
    }

    /**
     * Only -1 does anything: it removes the selected tab. It does nothing when the removal would
     * leave fewer than minTabCount tabs.
     */
    @Override
    public void onIndexChanged(int newIndex, Object item) {
        if (newIndex == -1) {
            TabController ch = (TabController) this.host;
            // The selected tab's index in tabs is also the index of its view in tabContainer,
            // because both collections are cut at this one position.
            int removedPosition = ch.tabs.indexOf(ch.selectedTab);
            // Both bounds are checked because tabs and tabContainer are removed at the same index
            // and must stay in the same order. For example, with minTabCount 1, two tabs allow a
            // removal that leaves one, but one tab does not.
            if (removedPosition < ch.tabs.size() && removedPosition < ch.tabContainer.getChildCount()
                    && ch.tabs.size() - 1 >= ch.minTabCount) {
                // The tab leaves the list and its view leaves the container at the same index, so
                // that later indices in the two collections keep matching.
                ch.tabs.remove(removedPosition);
                ch.tabContainer.removeViewAt(removedPosition);
                // The previous tab becomes selected, or the first one when index 0 was removed.
                // For example, removing index 2 selects 1, and removing index 0 selects the new
                // index 0.
                int newPosition = removedPosition - 1 < 0 ?
                        0 :
                        removedPosition - 1;
                // The new selection is read from the shortened list, so removing index 2 of four
                // tabs selects the tab that is still at index 1.
                ch.selectedTab = (TabItem) ch.tabs.get(newPosition);
                // refreshTabs runs before updateSelection, and both see the list and the container
                // already in their new state.
                ch.refreshTabs();
                ch.updateSelection();

            }
        }
    }

    /**
     * host stays null here until a caller assigns the public field.
     */
    public ListenerHost() {
    }

    /**
     * The response code comes from the result intent. The receiver, if set, gets that code and the
     * intent's extras, or null when there is no intent.
     */
    @Override
    public void handleActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        ProxyBillingActivityV2 ch = (ProxyBillingActivityV2) host;
        // The code is read through zzb.zze from result.b, the returned intent, and it is computed
        // once before any use, so the send and the log below see the same value.
        final int responseCode = zzb.zze(result.b, "ProxyBillingActivityV2").a;
        if (ch.d != null) {
            final Intent intentExtra = result.b;
            ch.d.send(responseCode, intentExtra == null ? null : intentExtra.getExtras());
        }

        // -1 is Activity.RESULT_OK. Anything other than OK with response code 0 is logged, but the
        // flow goes on the same way.
        if (result.a != -1 || responseCode != 0) {
            // The flow does not stop after logging, because the send above has already run with
            // this same code.
            zzb.zzk(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + result.a
                            + " and billing's responseCode: " + responseCode);
        }
        // The activity finishes on every path, whatever the result.
        ch.finish();
    }

    @Override
    public void onPageChanged(int status) {
        // Status is forwarded only while a listener is set, and that listener must be an
        // AudioPlayerHost.
        PlayerControlView controlView = (PlayerControlView) host;
        // The listener is read once into a local, so the null check and the call use the same
        // value.
        PlayerEventListener listener = controlView.listener;
        if (listener != null) {
            AudioPlayerHost playerView = (AudioPlayerHost) listener;
            playerView.handleState(status);
        }
    }

    /**
     * This is the left edge including the left margin. For example, a decorated left of 40 with a
     * margin of 8 gives 32.
     */
    @Override
    public int getDecoratedStart(View view) {
        // getDecoratedLeft already includes the item decoration insets, and the margin is
        // subtracted on top of that.
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) host;
        return layoutManager.getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    /**
     * This is the right edge including the right margin. For example, a decorated right of 200
     * with a margin of 8 gives 208.
     */
    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return (((RecyclerView.LayoutManager) host).getDecoratedRight(view) + params.rightMargin);
    }

    /**
     * Start is taken as left here, matching getDecoratedStart and getParentEnd, which also measure
     * from the left side.
     */
    @Override
    public int getPaddingStart() {
        return ((RecyclerView.LayoutManager) host).getPaddingLeft();
    }

    /**
     * This is the last usable x inside the parent. For example, a width of 1080 with right padding
     * of 16 gives 1064.
     */
    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) host;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * The index counts the children currently attached to the layout manager, not adapter
     * positions.
     */
    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) host).getChildAt(index);
    }

    /**
     * A null or empty output path is ignored, which leaves the progress shown and the activity
     * open. Otherwise the first frame is saved as a JPEG, and then the activity closes.
     */
    @Override
    public void onNext(Object o) {
        // The value is the path passed to MultiTypeHolder, whose retriever then supplies the saved
        // frame.
        String outputPath = (String) o;
        TrimVideoActivity activity = (TrimVideoActivity) host;
        int trimState = TrimVideoActivity.TRIM_STATE;
        if (outputPath != null) {
            if (outputPath.length() > 0) {
                // A failure building the holder is only logged, and metadataHolder keeps whatever
                // it held before.
                try {
                    activity.metadataHolder = new MultiTypeHolder(outputPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The holder's retriever is cast to MediaMetadataRetriever, so the holder built
                // from the path must carry that type.
                MediaMetadataRetriever mediaMetadataRetriever =
                        (MediaMetadataRetriever) activity.metadataHolder.retriever;
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                // folderName is set before appDir is built from it. Once appDir is non-empty it is
                // reused, and later folderName values have no effect on it.
                StorageConfig.folderName = "small_video";
                if (StorageConfig.appDir.equals("")) {
                    // The path joins rootDir, a fixed directory name and the folderName just set.
                    // Since these are static fields, the first save fixes appDir for every later
                    // call in the process.
                    StorageConfig.appDir = StorageConfig.rootDir.getAbsolutePath() + File.separator + "haodiaoyu" + File.separator + StorageConfig.folderName;
                    File file = new File(StorageConfig.appDir);
                    if (!file.exists()) {
                        // mkdir creates only the last directory, so rootDir and the level above
                        // must already exist.
                        file.mkdir();
                    }
                }
                String appDirectoryName = StorageConfig.appDir;
                long currentTimeMillis = System.currentTimeMillis();
                // The file name is unique per millisecond, for example picture_12345.jpg.
                String filePathTosave =
                        BuilderUtils.builderOf(appDirectoryName)
                                .append(File.separator)
                                .append("picture_")
                                .append(currentTimeMillis)
                                .append(".jpg")
                                .toString();
                try {
                    // Each save creates a new file beside earlier ones in appDir, and nothing in
                    // this method removes older pictures.
                    FileOutputStream fileOutputStream = new FileOutputStream(filePathTosave);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // Quality 100 is the highest JPEG quality setting, which trades file size for
                    // detail.
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    // flush runs before close so that buffered bytes reach the file. An
                    // IOException from any of these steps is only printed, and the method still
                    // goes on to dismiss the progress and finish the activity.
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // The bitmap is recycled only after compress has finished reading its pixels.
                if (!(frameAtTime == null || frameAtTime.isRecycled())) {
                    frameAtTime.recycle();
                }
                // The progress is dismissed only after the picture has been written or its failure
                // printed, and the activity is finished right after.
                activity.dismissProgress();
                activity.finish();
            }
        }
    }

    /**
     * Every builder below replaces host with the result of PartyConfig.copy, so host must already
     * hold a PartyConfig. The builders can be called one after another.
     */
    public void enableFadeOut() {
        // true goes into the boolean position and every other data argument is left at its
        // default. Each builder differs in which argument it fills and in the final int it passes.
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, true, null, 15871);
    }

    public void setSpeedRange() {
        // Both floats, 1.0 and 5.0, are set in a single copy, so the two values always change
        // together.
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 1.0F, 5.0F, null, null, null, 0L, false, null, 16371);
    }

    public void useDefaultSpread() {
        // 360 goes into the leading int position, while the float, list, time and position
        // arguments stay at their defaults.
        this.host = PartyConfig.copy((PartyConfig) this.host, 360, 0.0F, 0.0F, null, null, null, 0L, false, null, 16381);
    }

    public void setColors(ArrayList values) {
        // A null colour list is rejected under the name "colors" before any copy is made.
        ParamChecks.checkNotNull(values, "colors");
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, values, null, 0L, false, null, 16319);
    }

    public void setSizes(ParticleSize... sizes) {
        // The varargs array is turned into a list before copying, and a call with no sizes passes
        // an empty array.
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, ArrayHelper.toList(sizes), null, null, 0L, false, null, 16351);
    }

    public void setShapes(ParticleShape... shapes) {
        List shapeList = ArrayHelper.toList(shapes);
        PartyConfig pc = (PartyConfig) this.host;
        this.host = PartyConfig.copy(pc, 0, 0.0F, 0.0F, null, null, shapeList, 0L, false, null, 16255);
    }

    public void setPosition(PositionSpec position) {
        // The position is passed as given, and unlike setColors no null check runs first.
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, false, position, 15359);
    }

    public void resetAngle() {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, false, null, 16382);
    }

    public void setTimeToLive(long timeToLive) {
        // timeToLive goes into the long position unchanged, with no range check here.
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, timeToLive, false, null, 16127);
    }

    /**
     * This default config uses all three particle sizes, four fixed colours, square and circle
     * shapes, and the given emitter.
     */
    public ListenerHost(EmitterConfig emitter) {
        // The constructor takes its arguments in a different order from copy, and here the two
        // leading ints are 0 and 360, followed by three floats.
        List sizes = ListHelper.listOf(new ParticleSize[]{ParticleSize.SMALL, ParticleSize.MEDIUM, ParticleSize.LARGE});
        // Colours are given as plain int values.
        List colors = ListHelper.listOf(new Integer[]{16572810, 16740973, 16003181, 11832815});
        List shapes = ListHelper.listOf(new ParticleShape[]{SquareShape.INSTANCE, CircleShape.INSTANCE});
        DefaultPosition position = new DefaultPosition();
        RotationSpec rotation = new RotationSpec();
        // 2000L and true fill the time and boolean positions, and the emitter, the only value the
        // caller supplies, is the last argument.
        this.host = new PartyConfig(0, 360, 30.0F, 0.0F, 0.9F, sizes, colors, shapes, 2000L, true, position, 0, rotation, emitter);
    }

    @Override
    public void onSubscribe(SubscriptionHandle d) {
        // The handle is kept in the activity's disposables.
        TrimVideoActivity activity = (TrimVideoActivity) host;
        activity.disposables.add(d);
    }

    /**
     * The progress is dismissed and a toast is shown, but the activity stays open, unlike on
     * success.
     */
    @Override
    public void onError(Throwable e) {
        // The throwable is printed first, and the progress is then dismissed so the screen no
        // longer waits on the failed compression.
        e.printStackTrace();
        int trimState = TrimVideoActivity.TRIM_STATE;
        e.toString();
        TrimVideoActivity activity = (TrimVideoActivity) host;
        activity.dismissProgress();
        // The shown message text begins with a newline.
        Toast.makeText(activity, "\n" + "Video compression failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Completion needs no work here, because onNext already dismisses the progress and finishes
     * the activity.
     */
    @Override
    public void onComplete() {

    }

    /**
     * min and max are relative to the visible window, and scrollOffset turns them into absolute
     * positions. For example, min 2000 and max 9000 with offset 5000 give 7000 and 14000. The
     * duration argument acts as a mode: 1 seeks to the start, 2 seeks to the moved handle, and 0
     * seeks nowhere.
     */
    public void onSeekChanged(long min, long max, int duration,
            TrimHandle minOrMaxTrimHandle) {
        // Every call rewrites leftProgress, lastLeftProgress and rightProgress before any mode
        // check, so mode 0 still updates the range without seeking.
        VideoTrimmerView videoTrimmerview = (VideoTrimmerView) this.host;
        long offset = videoTrimmerview.scrollOffset;
        long start = min + offset;
        videoTrimmerview.leftProgress = start;
        videoTrimmerview.lastLeftProgress = start;
        // rightProgress is assigned, and its value is kept as end, in one step.
        long end = videoTrimmerview.rightProgress = max + offset;
        if (duration != 0) {
            if (duration != 1) {
                if (duration == 2) {
                    int seekState = VideoTrimmerView.SEEK_STATE;
                    // Only MAX seeks to the end; any other handle seeks to the start.
                    VideoTrimmerView.onSeekTo((int) (minOrMaxTrimHandle != TrimHandle.MIN ? end : start));
                }
            } else {
                // Mode 1 ignores which handle moved and always seeks to the new start.
                VideoTrimmerView.onSeekTo((int) start);
            }
        } else {
            int seekState = VideoTrimmerView.SEEK_STATE;
        }
        // When skipSeekUpdate is set, playback is not reset for this one call. The flag is cleared
        // afterwards in either case.
        if (!videoTrimmerview.skipSeekUpdate) {
            // Playback is stopped, the seek bar is moved to the new start and the play icon is
            // shown, so after a handle moves the view rests paused at the left edge.
            PlaybackState.getInstance().setPlaying(false);
            videoTrimmerview.pauseVideo();
            videoTrimmerview.seekBar.setProgress((int) videoTrimmerview.leftProgress);
            videoTrimmerview.playButton.setImageResource(R.drawable.ic_seek_play);
            VideoTrimmerView.resetPlayback(videoTrimmerview);
            // The position indicator is hidden while paused, and resetPlayback has already run on
            // the view.
            videoTrimmerview.positionIndicator.setVisibility(View.GONE);
            long startMs = videoTrimmerview.leftProgress;
            // seekPosition and the seek bar both take the new start, so they agree after the move.
            videoTrimmerview.seekPosition = startMs;
            TrimRange videoTrimmerInfo = videoTrimmerview.trimRange;
            long endMs = videoTrimmerview.rightProgress;
            // Integer division truncates. For example, 7000 and 14999 give 7 and 14.
            videoTrimmerInfo.startSec = startMs / 1000;
            videoTrimmerInfo.endSec = endMs / 1000;
        }
        // Clearing the flag here means skipSeekUpdate suppresses only the next call, so it must be
        // set again before each change that should be skipped.
        videoTrimmerview.skipSeekUpdate = false;

    }

    @Override
    public void refresh() {
        ((RefreshableScreen) this.host).reload();
    }

    @Override
    public void postToUiThread(RecordingConvertListener listener) {
        VideoCropActivity activity = (VideoCropActivity) host;
        // The listener is invoked through EventRunnable on the activity's UI thread.
        Runnable r = new EventRunnable(2, this, listener);
        activity.runOnUiThread(r);
    }

    @Override
    public void onDownloadProgress(DownloadProgress downloadProgress) {
        // The raw progress object is logged at verbose level before the percentage is derived from
        // it.
        AppLogger.verbose(BgImageFragment.TAG, " PRDownloader onProgress " + downloadProgress);
        // Progress is a whole percentage. For example, 512 of 2048 bytes gives 25.
        int progress = (int) (downloadProgress.currentBytes * 100 / downloadProgress.totalBytes);
        // Multiplying by 100 before dividing keeps the result, whereas dividing first would give
        // 512 / 2048 = 0 in long arithmetic.
        AppLogger.info(BgImageFragment.TAG, "PRDownloader onProgress: per" + progress);
        ((BgImageFragment) host).updateProgress(progress);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and every other button is ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // _access$500 and then _access$600 run on the same holder, in that order, and only
            // after a positive click.
            PreviewWidgetHolder holder = (PreviewWidgetHolder) this.host;
            PreviewWidgetHolder._access$500(holder);
            PreviewWidgetHolder._access$600(holder);
        }
    }

}
