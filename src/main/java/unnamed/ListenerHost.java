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
public final class ListenerHost implements SearchListener, ChildBoundsCallback, ResultHandler, IndexedCallback, StateListener, TagClickListener, DownloadProgressListener, UiThreadPoster, RxStreamListener, ScreenEventListener, DialogClickListener, RefreshListener, FeedbackListener {
    /**
     * The PartyConfig builder methods below reassign this field. Every other method only reads it.
     */
    public Object host;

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
            int removedPosition = ch.tabs.indexOf(ch.selectedTab);
            // Both bounds are checked because tabs and tabContainer are removed at the same index
            // and must stay in the same order. For example, with minTabCount 1, two tabs allow a
            // removal that leaves one, but one tab does not.
            if (removedPosition < ch.tabs.size() && removedPosition < ch.tabContainer.getChildCount()
                    && ch.tabs.size() - 1 >= ch.minTabCount) {
                ch.tabs.remove(removedPosition);
                ch.tabContainer.removeViewAt(removedPosition);
                // The previous tab becomes selected, or the first one when index 0 was removed.
                // For example, removing index 2 selects 1, and removing index 0 selects the new
                // index 0.
                int newPosition = removedPosition - 1 < 0 ?
                        0 :
                        removedPosition - 1;
                ch.selectedTab = (TabItem) ch.tabs.get(newPosition);
                ch.refreshTabs();
                ch.updateSelection();

            }
        }
    }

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
        final int responseCode = zzb.zze(result.b, "ProxyBillingActivityV2").a;
        if (ch.d != null) {
            final Intent intentExtra = result.b;
            ch.d.send(responseCode, intentExtra == null ? null : intentExtra.getExtras());
        }

        // -1 is Activity.RESULT_OK. Anything other than OK with response code 0 is logged, but the
        // flow goes on the same way.
        if (result.a != -1 || responseCode != 0) {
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
        PlayerControlView ch = (PlayerControlView) host;
        PlayerEventListener listener = ch.listener;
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
        RecyclerView.LayoutManager chview = (RecyclerView.LayoutManager) host;
        return chview.getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Override
    public void onCancel() {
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
        String outputPath = (String) o;
        TrimVideoActivity chv = (TrimVideoActivity) host;
        int trimState = TrimVideoActivity.TRIM_STATE;
        if (outputPath != null) {
            if (outputPath.length() > 0) {
                // A failure building the holder is only logged, and metadataHolder keeps whatever
                // it held before.
                try {
                    chv.metadataHolder = new MultiTypeHolder(outputPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MediaMetadataRetriever mediaMetadataRetriever =
                        (MediaMetadataRetriever) chv.metadataHolder.retriever;
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                // folderName is set before appDir is built from it. Once appDir is non-empty it is
                // reused, and later folderName values have no effect on it.
                StorageConfig.folderName = "small_video";
                if (StorageConfig.appDir.equals("")) {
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
                    FileOutputStream fileOutputStream = new FileOutputStream(filePathTosave);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // The bitmap is recycled only after compress has finished reading its pixels.
                if (!(frameAtTime == null || frameAtTime.isRecycled())) {
                    frameAtTime.recycle();
                }
                chv.dismissProgress();
                chv.finish();
            }
        }
    }

    /**
     * A null tag is ignored. isFromFive 0 returns the tag to the caller with result code 199.
     * isFromFive 1 opens a list screen for the tag. Any other value does nothing.
     */
    @Override
    public void onTagSelected(String tag) {
        if (tag != null) {
            ObStockVidPreviewPortraitActivity cht = (ObStockVidPreviewPortraitActivity) host;
            if (cht.isFromFive == 0) {
                int mode = ObStockVidPreviewPortraitActivity.PREVIEW_MODE;
                Log.println(4, "ObStockVidPreviewPortra", "isFromFive: 0");
                Intent intent = new Intent();
                intent.putExtra("stockTag", tag);
                cht.setResult(199, intent);
                cht.finish();
            } else if (cht.isFromFive == 1) {
                int mode2 = ObStockVidPreviewPortraitActivity.PREVIEW_MODE;
                Log.println(4, "ObStockVidPreviewPortra", "isFromFive: 1");
                Bundle b = new Bundle();
                b.putInt("orientation", cht.orientation);
                b.putString("stockTag", tag);
                AnalyticsTracker.getInstance().trackTag(tag);
                // Orientation 1 opens the portrait list, and any other value opens the landscape
                // list.
                Intent intent2 = cht.orientation == 1 ?
                                 new Intent(cht, ObStockVidListPortraitActivity.class) :
                                 new Intent(cht, ObStockVidListLandscapeActivity.class);
                intent2.putExtra("bundle", b);
                cht.startActivity(intent2);
                cht.finish();
            }
        }
    }

    /**
     * Every builder below replaces host with the result of PartyConfig.copy, so host must already
     * hold a PartyConfig. The builders can be called one after another.
     */
    public void resetAndAnimate() {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, true, null, 15871);
    }

    public void setScaleRange() {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 1.0F, 5.0F, null, null, null, 0L, false, null, 16371);
    }

    public void setRotation360() {
        this.host = PartyConfig.copy((PartyConfig) this.host, 360, 0.0F, 0.0F, null, null, null, 0L, false, null, 16381);
    }

    public void setColors(ArrayList values) {
        // A null colour list is rejected under the name "colors" before any copy is made.
        ParamChecks.checkNotNull(values, "colors");
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, values, null, 0L, false, null, 16319);
    }

    public void setColorPalette(ParticleSize... values) {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, ArrayHelper.toList(values), null, null, 0L, false, null, 16351);
    }

    public void setFilters(ParticleShape... filters) {
        List filterList = ArrayHelper.toList(filters);
        PartyConfig pc = (PartyConfig) this.host;
        this.host = PartyConfig.copy(pc, 0, 0.0F, 0.0F, null, null, filterList, 0L, false, null, 16255);
    }

    public void setListener(PositionSpec listener) {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, false, listener, 15359);
    }

    public void reset() {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, 0L, false, null, 16382);
    }

    public void setPositionMs(long x) {
        this.host = PartyConfig.copy((PartyConfig) this.host, 0, 0.0F, 0.0F, null, null, null, x, false, null, 16127);
    }

    /**
     * This default config uses all three particle sizes, four fixed colours, square and circle
     * shapes, and the given emitter.
     */
    public ListenerHost(EmitterConfig emitter) {
        List sizes = ListHelper.listOf(new ParticleSize[]{ParticleSize.SMALL, ParticleSize.MEDIUM, ParticleSize.LARGE});
        List colors = ListHelper.listOf(new Integer[]{16572810, 16740973, 16003181, 11832815});
        List shapes = ListHelper.listOf(new ParticleShape[]{SquareShape.INSTANCE, CircleShape.INSTANCE});
        DefaultPosition position = new DefaultPosition();
        RotationSpec rotation = new RotationSpec();
        this.host = new PartyConfig(0, 360, 30.0F, 0.0F, 0.9F, sizes, colors, shapes, 2000L, true, position, 0, rotation, emitter);
    }

    /**
     * host becomes the database helper that loadRecordings and deleteRecordings cast it to.
     */
    public ListenerHost(Context context) {
        this.host = new ClipboardHelper(context);
        new RecordingItem();
    }

    /**
     * Returns recordings newest first by CREATE_TIME. Rows whose file no longer exists are deleted
     * rather than returned. On API 29 and later, rows whose path lies under external storage are
     * deleted too. No rows, a null database or any error all give the list built so far, possibly
     * empty.
     */
    public ArrayList loadRecordings() {
        ArrayList recordingsList = new ArrayList();
        ArrayList arrayListForDeletion = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = ((ClipboardHelper) this.host).getWritableDatabase();
        try {
            if (db != null) {
                cursor = db.rawQuery("SELECT  * FROM Recording_table ORDER BY CREATE_TIME DESC",
                                null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        RecordingItem recordingObject = new RecordingItem();
                        String dirPath = cursor.getString(cursor.getColumnIndexOrThrow("PATH"));
                        File file = new File(dirPath);
                        if (file.exists()) {
                            if (file.exists() && Build.VERSION.SDK_INT >= 29) {
                                String path = file.getAbsolutePath();
                                boolean isExternalStorage = false;
                                if (path != null && !path.isEmpty()) {
                                    // This is a substring test. For example, any path containing
                                    // the external storage root, such as that root followed by
                                    // /a.mp3, counts as external.
                                    isExternalStorage = path.contains(Environment.getExternalStorageDirectory()
                                                    .getAbsolutePath())
                                                    ?
                                                    true :
                                                    false;
                                }

                                if (isExternalStorage) {
                                    Log.i(
                                            "RecordingDAO",
                                            "getAllAudio: It is from External Storage Path !!");
                                    arrayListForDeletion.add(
                                            cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                                } else {

                                    recordingObject.setId(
                                            cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                                    recordingObject.setTitle(
                                            cursor.getString(cursor.getColumnIndexOrThrow(
                                                    "TITLE")));
                                    recordingObject.setData(
                                            cursor.getString(cursor.getColumnIndexOrThrow("PATH")));
                                    recordingObject.setDuration(
                                            cursor.getString(cursor.getColumnIndexOrThrow(
                                                    "DURATION")));
                                    recordingObject.setCreateTime(
                                            cursor.getString(cursor.getColumnIndexOrThrow(
                                                    "CREATE_TIME")));
                                    recordingsList.add(recordingObject);
                                }
                            } else {
                                recordingObject.setId(
                                        cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                                recordingObject.setTitle(
                                        cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                                recordingObject.setData(
                                        cursor.getString(cursor.getColumnIndexOrThrow("PATH")));
                                recordingObject.setDuration(
                                        cursor.getString(cursor.getColumnIndexOrThrow("DURATION")));
                                recordingObject.setCreateTime(
                                        cursor.getString(cursor.getColumnIndexOrThrow(
                                                "CREATE_TIME")));
                                recordingsList.add(recordingObject);
                            }
                        } else {

                            arrayListForDeletion.add(cursor.getInt(cursor.getColumnIndexOrThrow(
                                    "ID")));
                        }
                    } while (cursor.moveToNext());
                    // Stale ids are collected during the pass and deleted together in one
                    // statement after the last row.
                    deleteRecordings(arrayListForDeletion);
                    cursor.close();
                }
                Log.println(4, "RecordingDAO", "size" + recordingsList);
                if (cursor != null) {
                    cursor.close();
                }
                return recordingsList;
            } else {
                Log.println(4, "RecordingDAO", "size" + recordingsList);
                if (cursor != null) {
                    cursor.close();
                    return recordingsList;
                } else {
                    return recordingsList;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordingsList;
    }

    /**
     * The ids are joined into one IN list. For example, 3, 7 and 9 give "IN (3, 7, 9)". When
     * called from loadRecordings the ids are ints from the ID column. The database is closed
     * afterwards.
     */
    public void deleteRecordings(ArrayList ids) {
        Log.println(4, "RecordingDAO", "deleteRows()" + ids);
        String commaseparatedIds = TextUtils.join(", ", ids);
        Log.println(4, "RecordingDAO", " DELETE : " + commaseparatedIds);
        SQLiteDatabase db = ((ClipboardHelper) this.host).getWritableDatabase();
        db.execSQL("delete from Recording_table where ID IN (" + commaseparatedIds + ")");
        db.close();
    }

    @Override
    public void onSubscribe(SubscriptionHandle d) {
        // The handle is kept in the activity's disposables.
        TrimVideoActivity chsub = (TrimVideoActivity) host;
        chsub.disposables.add(d);
    }

    /**
     * The progress is dismissed and a toast is shown, but the activity stays open, unlike on
     * success.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        int trimState = TrimVideoActivity.TRIM_STATE;
        e.toString();
        TrimVideoActivity chh = (TrimVideoActivity) host;
        chh.dismissProgress();
        Toast.makeText(chh, "\n" + "Video compression failed", Toast.LENGTH_SHORT).show();
    }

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
        VideoTrimmerView videoTrimmerview = (VideoTrimmerView) this.host;
        long offset = videoTrimmerview.scrollOffset;
        long start = min + offset;
        videoTrimmerview.leftProgress = start;
        videoTrimmerview.lastLeftProgress = start;
        long end = videoTrimmerview.rightProgress = max + offset;
        if (duration != 0) {
            if (duration != 1) {
                if (duration == 2) {
                    int seekState = VideoTrimmerView.SEEK_STATE;
                    // Only MAX seeks to the end; any other handle seeks to the start.
                    VideoTrimmerView.onSeekTo((int) (minOrMaxTrimHandle != TrimHandle.MIN ? end : start));
                }
            } else {
                VideoTrimmerView.onSeekTo((int) start);
            }
        } else {
            int seekState = VideoTrimmerView.SEEK_STATE;
        }
        // When skipSeekUpdate is set, playback is not reset for this one call. The flag is cleared
        // afterwards in either case.
        if (!videoTrimmerview.skipSeekUpdate) {
            PlaybackState.getInstance().setPlaying(false);
            videoTrimmerview.pauseVideo();
            videoTrimmerview.seekBar.setProgress((int) videoTrimmerview.leftProgress);
            videoTrimmerview.playButton.setImageResource(R.drawable.ic_seek_play);
            VideoTrimmerView.resetPlayback(videoTrimmerview);
            videoTrimmerview.positionIndicator.setVisibility(8);
            long startMs = videoTrimmerview.leftProgress;
            videoTrimmerview.seekPosition = startMs;
            TrimRange videoTrimmerInfo = videoTrimmerview.trimRange;
            long endMs = videoTrimmerview.rightProgress;
            // Integer division truncates. For example, 7000 and 14999 give 7 and 14.
            videoTrimmerInfo.startSec = startMs / 1000;
            videoTrimmerInfo.endSec = endMs / 1000;
        }
        videoTrimmerview.skipSeekUpdate = false;

    }

    @Override
    public void onResult(Object o) {
        Boolean result = (Boolean) o;
        AppLogger.info(GuestLoginFragment.TAG, "Result was: " + result);
        GuestLoginFragment fragment = (GuestLoginFragment) this.host;
        // The progress is hidden only while the activity is still valid.
        if (AppUtils.isContextValid(fragment.activity)) {
            fragment.toggleProgress(false);
        }
    }

    @Override
    public void refresh() {
        ((RefreshableScreen) this.host).reload();
    }

    /**
     * Taps are ignored while loading is true. hideRunnable is posted 500 ms later only when both
     * the handler and the runnable exist.
     */
    @Override
    public void onStockItemClick(boolean isFromInfo, RatingResult stockObj) {
        StockVideoListFragment fragment = (StockVideoListFragment) this.host;
        if (!fragment.loading) {
            fragment.loading = true;
            if (!(fragment.handler == null || fragment.hideRunnable == null)) {
                fragment.handler.postDelayed(fragment.hideRunnable, 500);
            }
            if (isFromInfo) {
                int i = StockVideoListFragment.freeLimit;
                Log.println(4, "kL", "OnStockImageMenuClick: ");
                try {
                    if ((stockObj instanceof RatingResult)
                            && ActivityUtils.isActivityAlive(fragment.activity)
                            && stockObj != null) {
                        DialogBuilder dialogBuilder = new DialogBuilder(fragment.activity,
                                StockStyles.obStockVidCustomDialogStyle);
                        View dialogView = fragment.getLayoutInflater().inflate(
                                StockLayouts.ob_stock_vid_info_dialog, null);
                        dialogBuilder.setView(dialogView);
                        dialogBuilder.setCancelable(false);
                        fragment.footerLabel = (TextView) dialogView.findViewById(StockViewIds.txtSource);
                        fragment.infoLabel = (TextView) dialogView.findViewById(StockViewIds.txtBy);
                        fragment.suggestionList = (RecyclerView) dialogView.findViewById(StockViewIds.txtTag);
                        TextView okButton = (TextView) dialogView.findViewById(StockViewIds.btnClose);
                        // Tags are split on commas, with surrounding whitespace dropped. For
                        // example, "a , b,c" gives a, b and c.
                        final ArrayList arrayList = new ArrayList(Arrays.asList(
                                stockObj.getTags().split("\\s*,\\s*")));
                        fragment.suggestionList.setLayoutManager(new LinearLayoutManager(0, false));
                        fragment.tagAdapter = new TagListAdapter(1, arrayList);
                        fragment.suggestionList.setAdapter(fragment.tagAdapter);
                        fragment.tagAdapter.notifyDataSetChanged();
                        fragment.infoLabel.setText(stockObj.getUser());
                        fragment.footerLabel.setText("Pixabay");
                        TextView textView = fragment.infoLabel;
                        // ORing in 8, which is Paint.UNDERLINE_TEXT_FLAG, underlines the text
                        // without losing the other flags.
                        textView.setPaintFlags(textView.getPaintFlags() | 8);
                        textView = fragment.footerLabel;
                        textView.setPaintFlags(textView.getPaintFlags() | 8);
                        // The dialog sits in a one-element array so that all three listeners share
                        // the same reference.
                        final AppDialog[] dialogs = {dialogBuilder.create()};
                        dialogs[0].show();
                        dialogs[0].setCancelable(false);
                        fragment.tagAdapter.listener = new PermissionCallback(fragment, 24, dialogs, false);
                        fragment.infoLabel.setOnClickListener(new MultiClickListener(fragment, 14, stockObj, dialogs));
                        fragment.footerLabel.setOnClickListener(new SwitchClickListener(14, fragment, dialogs));
                        okButton.setOnClickListener(new DialogDismissListener(dialogs, 1));
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            // headerItem is set even when stockObj is null, but navigation happens only for a
            // non-null item.
            fragment.headerItem = stockObj;
            if (stockObj != null) {
                Log.println(4, "kL", "gotoPreviewScreen: ");
                if (ActivityUtils.isActivityAlive(fragment.activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("stockObj", fragment.headerItem);
                    bundle.putInt("orientation", fragment.orientation);
                    bundle.putInt("is_from_five_img", 0);
                    int i2 = fragment.orientation;
                    int i3 = StockVideoListFragment.freeLimit;
                    Intent intent;
                    // Orientation 1 opens the portrait preview, and any other value opens the
                    // landscape one. freeLimit is used as the request code.
                    if (i2 == 1) {
                        intent = new Intent(fragment.activity, ObStockVidPreviewPortraitActivity.class);
                        intent.putExtra("bundle", bundle);
                        fragment.activity.startActivityForResult(intent, i3);
                        return;
                    } else {
                        intent = new Intent(fragment.activity, ObStockVidPreviewLandscapeActivity.class);
                        intent.putExtra("bundle", bundle);
                        fragment.activity.startActivityForResult(intent, i3);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void postToUiThread(RecordingConvertListener listener) {
        VideoCropActivity compListener = (VideoCropActivity) host;
        // The listener is invoked through EventRunnable on the activity's UI thread.
        Runnable r = new EventRunnable(2, this, listener);
        compListener.runOnUiThread(r);
    }

    @Override
    public void onDownloadProgress(DownloadProgress i) {
        AppLogger.verbose(BgImageFragment.TAG, " PRDownloader onProgress " + i);
        // Progress is a whole percentage. For example, 512 of 2048 bytes gives 25.
        int progress = (int) (i.currentBytes * 100 / i.totalBytes);
        AppLogger.info(BgImageFragment.TAG, "PRDownloader onProgress: per" + progress);
        ((BgImageFragment) host).updateProgress(progress);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and every other button is ignored.
        if (id == -1) {
            PreviewWidgetHolder cho = (PreviewWidgetHolder) this.host;
            PreviewWidgetHolder._access$500(cho);
            PreviewWidgetHolder._access$600(cho);
        }
    }

}
