/*
 * Sends callbacks from several screens to the one object in host, which each method casts to the
 * type it expects. The Object constructor serves the UI callbacks: swipe-to-delete on a
 * downloaded-audio list, a tag pick on the portrait stock preview, a guest-login result and a tap
 * on a stock video. The Context constructor instead puts a RecordingDbHelper in host, and only
 * loadRecordings and deleteRecordings work with that instance. loadRecordings reads
 * Recording_table, returns the rows worth listing and passes the IDs of stale rows to
 * deleteRecordings, which removes them and closes the database.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Which interface methods may be called depends on the runtime type of host; calling one whose
 * cast does not match throws ClassCastException.
 */
public final class ListenerHost implements ResultHandler, StateListener, TagClickListener, SwipeCallback.SwipeListener {
    /**
     * Each callback below casts it to the type it serves.
     */
    public Object host;

    /**
     * host must be the fragment or activity that the callback being used casts to.
     */
    public ListenerHost(Object host) {
        this.host = host;
    }

    /**
     * Swipe-to-delete on DownloadedAudioFragment's list: the row leaves the list and the
     * confirmation dialog asks; its answer goes to GradientParser kind 4, which deletes the file
     * and its row or puts the item back at its position.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        DownloadedAudioFragment fragment = (DownloadedAudioFragment) this.host;
        // A position of -1 means the holder no longer has an adapter position; in that case, or if
        // the fragment is detached or its activity is invalid, nothing is removed and no dialog
        // appears.
        if (position == -1 || fragment.adapter == null || !AppUtils2.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // The removed item and its old index are both kept, so the listener can reinsert it at the
        // same place, e.g. back at index 3 if row 3 was swiped.
        AudioFile item = (AudioFile) fragment.adapter.items.remove(position);
        // Without this notification the adapter's items and the on-screen rows would fall out of
        // step after the removal.
        fragment.adapter.notifyItemRemoved(position);
        PermissionDialog dialog = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_delete_title), fragment.getString(R.string.obaudiopicker_delete_msg), fragment.getString(R.string.obaudiopicker_dialog_yes), fragment.getString(R.string.obaudiopicker_dialog_no));
        dialog.listener = new GradientParser(fragment, item, position, 4);
        PermissionDialog.showDialog(dialog, fragment.activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTagSelected(String tag) {
        // A null tag is ignored, and so is any isFromFive value other than 0 or 1.
        if (tag != null) {
            ObStockVidPreviewPortraitActivity cht = (ObStockVidPreviewPortraitActivity) host;
            // With isFromFive 0 the tag goes back to the calling screen under result code 199 and
            // this screen closes.
            if (cht.isFromFive == 0) {
                Log.println(Log.INFO, "ObStockVidPreviewPortra", "isFromFive: 0");
                Intent intent = new Intent();
                intent.putExtra("stockTag", tag);
                cht.setResult(199, intent);
                cht.finish();
            } else if (cht.isFromFive == 1) {
                Log.println(Log.INFO, "ObStockVidPreviewPortra", "isFromFive: 1");
                Bundle b = new Bundle();
                b.putInt("orientation", cht.orientation);
                b.putString("stockTag", tag);
                AnalyticsTracker.getInstance().setStockTag(tag);
                // Orientation 1 picks the portrait list and any other value, e.g. 2, picks the
                // landscape list; the orientation itself is passed on in the bundle.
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
     * host becomes a RecordingDbHelper, so the UI callbacks above must not be called on this
     * instance.
     */
    public ListenerHost(Context context) {
        this.host = new RecordingDbHelper(context);
        new RecordingItem();
    }

    /**
     * Returns recordings newest first by CREATE_TIME. A row whose PATH file no longer exists is
     * not returned and its ID is deleted. On API 29 and above, an existing file whose path
     * contains the external storage root is also dropped. For example, if that root is
     * /storage/emulated/0, a row for /storage/emulated/0/a.m4a is deleted rather than listed.
     */
    public ArrayList loadRecordings() {
        ArrayList recordingsList = new ArrayList();
        ArrayList arrayListForDeletion = new ArrayList();
        Cursor cursor = null;
        SQLiteDatabase db = ((RecordingDbHelper) this.host).getWritableDatabase();
        try {
            if (db != null) {
                cursor = db.rawQuery("SELECT  * FROM Recording_table ORDER BY CREATE_TIME DESC",
                                null);
            }
            // If the database is null or the table is empty, an empty list comes back and nothing
            // is deleted.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        RecordingItem recordingObject = new RecordingItem();
                        String dirPath = cursor.getString(cursor.getColumnIndexOrThrow("PATH"));
                        File file = new File(dirPath);
                        if (file.exists()) {
                            // Below API 29 every existing file is listed, wherever it is stored.
                            if (file.exists() && Build.VERSION.SDK_INT >= 29) {
                                String path = file.getAbsolutePath();
                                boolean isExternalStorage = false;
                                if (path != null && !path.isEmpty()) {
                                    // This is a substring test, so the root may match anywhere in
                                    // the path, not only at its start.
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
                                    // Only the ID is kept here; the row is removed after the scan
                                    // together with the missing-file rows.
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

                            // The file behind this row is gone, so the row is queued for deletion.
                            arrayListForDeletion.add(cursor.getInt(cursor.getColumnIndexOrThrow(
                                    "ID")));
                        }
                    } while (cursor.moveToNext());
                    // Runs once after the whole scan, even when no IDs were collected.
                    deleteRecordings(arrayListForDeletion);
                    cursor.close();
                }
                Log.println(Log.INFO, "RecordingDAO", "size" + recordingsList);
                if (cursor != null) {
                    cursor.close();
                }
                return recordingsList;
            } else {
                Log.println(Log.INFO, "RecordingDAO", "size" + recordingsList);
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
     * Joins the IDs with ", " into an IN clause, so [3, 7] becomes "delete from Recording_table
     * where ID IN (3, 7)". The IDs come from integer columns in loadRecordings. The database is
     * closed afterwards.
     */
    public void deleteRecordings(ArrayList ids) {
        Log.println(Log.INFO, "RecordingDAO", "deleteRows()" + ids);
        String commaseparatedIds = TextUtils.join(", ", ids);
        Log.println(Log.INFO, "RecordingDAO", " DELETE : " + commaseparatedIds);
        SQLiteDatabase db = ((RecordingDbHelper) this.host).getWritableDatabase();
        db.execSQL("delete from Recording_table where ID IN (" + commaseparatedIds + ")");
        db.close();
    }

    @Override
    public void onResult(Object o) {
        // o must be a Boolean; the value is only logged and does not change what happens next.
        Boolean result = (Boolean) o;
        AppLogger.info(GuestLoginFragment.TAG, "Result was: " + result);
        GuestLoginFragment fragment = (GuestLoginFragment) this.host;
        // The progress indicator is hidden only while the fragment's activity is still a valid
        // context.
        if (AppUtils.isValidContext(fragment.activity)) {
            fragment.toggleProgress(false);
        }
    }

    /**
     * Taps are ignored while loading is true. unlockTapsRunnable is posted 500 ms later only when both
     * the handler and the runnable exist.
     */
    @Override
    public void onVideoClick(boolean isFromInfo, StockVideo stockObj) {
        StockVideoListFragment fragment = (StockVideoListFragment) this.host;
        // The lock stops a quick second tap from opening a second dialog or preview. This method
        // never clears loading itself.
        if (!fragment.loading) {
            fragment.loading = true;
            if (!(fragment.handler == null || fragment.unlockTapsRunnable == null)) {
                fragment.handler.postDelayed(fragment.unlockTapsRunnable, 500);
            }
            // An info tap shows a details dialog and leaves selectedVideo unchanged.
            if (isFromInfo) {
                int i = StockVideoListFragment.freeLimit;
                Log.println(Log.INFO, "kL", "OnStockImageMenuClick: ");
                try {
                    // The dialog is built only for a non-null item while the activity is alive.
                    // Otherwise the method returns without doing anything else, and loading stays
                    // set.
                    if ((stockObj instanceof StockVideo)
                            && ActivityUtils.isActivityAlive(fragment.activity)
                            && stockObj != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.activity,
                                R.style.obStockVidCustomDialogStyle);
                        View dialogView = fragment.getLayoutInflater().inflate(
                                R.layout.ob_stock_vid_info_dialog, null);
                        dialogBuilder.setView(dialogView);
                        dialogBuilder.setCancelable(false);
                        fragment.footerLabel = dialogView.findViewById(R.id.txtSource);
                        fragment.infoLabel = dialogView.findViewById(R.id.txtBy);
                        fragment.suggestionList = dialogView.findViewById(R.id.txtTag);
                        TextView okButton = dialogView.findViewById(R.id.btnClose);
                        // Splitting on commas with the whitespace around them trimmed turns "city,
                        // night ,car" into three tags: city, night and car.
                        final ArrayList arrayList = new ArrayList(Arrays.asList(
                                stockObj.getTags().split("\\s*,\\s*")));
                        fragment.suggestionList.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false));
                        fragment.tagAdapter = new TagListAdapter(1, arrayList);
                        fragment.suggestionList.setAdapter(fragment.tagAdapter);
                        fragment.tagAdapter.notifyDataSetChanged();
                        fragment.infoLabel.setText(stockObj.getUser());
                        fragment.footerLabel.setText("Pixabay");
                        TextView textView = fragment.infoLabel;
                        // ORing in the flag underlines the text without losing the other flags.
                        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        textView = fragment.footerLabel;
                        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // The one-element array gives every listener below the same reference to
                        // the dialog, so any of them can dismiss it.
                        final AlertDialog[] dialogs = {dialogBuilder.create()};
                        dialogs[0].show();
                        dialogs[0].setCancelable(false);
                        // Tag taps, the user-name label, the source label and the close button
                        // each get a listener that holds dialogs.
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
            // selectedVideo is set even when stockObj is null, but navigation happens only for a
            // non-null item.
            fragment.selectedVideo = stockObj;
            if (stockObj != null) {
                Log.println(Log.INFO, "kL", "gotoPreviewScreen: ");
                // Navigation also requires the activity to be alive; if it is not, the tap is
                // consumed and nothing opens.
                if (ActivityUtils.isActivityAlive(fragment.activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("stockObj", fragment.selectedVideo);
                    bundle.putInt("orientation", fragment.orientation);
                    bundle.putInt("is_from_five_img", 0);
                    int i2 = fragment.orientation;
                    int i3 = StockVideoListFragment.freeLimit;
                    Intent intent;
                    // Orientation 1 opens the portrait preview and any other value opens the
                    // landscape one. freeLimit is the request code in both cases, so the preview's
                    // result (e.g. 199 with stockTag) returns to the activity under that code.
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

}
