/*
 * Handles taps on a music list row in one of two ways, chosen by clickType. Type 0, which the
 * three-argument constructor always sets, selects a track. A downloaded item with an audio file
 * and a title is reported with a path in the download directory. Any other item is reported with
 * its stored audio reference when the network is up; otherwise a styled no-internet Snackbar is
 * shown. Every other clickType reports the row position and the item through onItemClick. When the
 * adapter's adapterLoadListener is null, no callback runs.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Click Listener Class For Music Item
 */
public final class MusicItemClickListener implements View.OnClickListener {

    public final CategoryMusicListAdapter adapter;
    public final MusicViewHolder holder;
    public final MusicItem item;
    public final int clickType;

    /**
     * Track-selection constructor: clickType is fixed at 0.
     */
    public MusicItemClickListener(CategoryMusicListAdapter adapter,
                           MusicItem item, MusicViewHolder holder) {
        this.clickType = 0;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Takes the holder before the item, the reverse of the other constructor's order, and allows
     * any clickType.
     */
    public MusicItemClickListener(CategoryMusicListAdapter adapter, MusicViewHolder holder, MusicItem item, int clickType) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.clickType = clickType;
    }

    @Override
    public void onClick(View v) {
        switch (this.clickType){
            case 0:{
                if (item.isDownloaded() && item.getAudioFile() != null && item.getTitle() != null) {
                    if (adapter.adapterLoadListener != null) {
                        String fileName = item.getAudioFile();
                        String title = item.getTitle();
                        String categoryName = adapter.categoryName;
                        // Only the result of AppUtils2.getFileName is used to build the local
                        // name, not the full stored reference.
                        fileName = AppUtils2.getFileName(fileName);
                        // A non-empty user id switches to the title_category_file naming, with
                        // spaces turned into underscores. For example, title "My Song", category
                        // "Pop" and file "a.mp3" give "My_Song_Pop_a.mp3".
                        if (AppConfig.getInstance().getUserId() != null && !AppConfig.getInstance().getUserId().isEmpty()){
                            title = title.replace(" ", "_");
                            categoryName = categoryName.replace(" ", "_");
                            fileName = title+"_"+categoryName+"_"+fileName;
                            Log.println(Log.INFO, "CatyMusicListAdapter", "FILE NAME: --> "+fileName);
                        }else {
                            Log.println(Log.INFO, "CatyMusicListAdapter", "FILE NAME: Original: --> "+fileName);
                        }

                        // The download directory, a separator and the name are joined; for example
                        // "/d" and "My_Song_Pop_a.mp3" give "/d/My_Song_Pop_a.mp3".
                        String filePath = AppConfig.getInstance().downloadDirPath.concat(File.separator).concat(fileName);
                        adapter.adapterLoadListener.onMusicSelected(filePath
                                , item.getTitle(), item.isDownloaded(),
                                item.getDuration(), item.getCreditNote(), item);


                    }
                } else {
                    // Reached when the item is not downloaded or lacks an audio file or title, so
                    // it can only be used over the network.
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (adapter.adapterLoadListener != null) {
                            Log.println(Log.INFO, "CatyMusicListAdapter", "setOnClickListener()");
                            // The raw audio reference is passed here, not a local path, and
                            // isDownloaded is reported as it stands.
                            adapter.adapterLoadListener.onMusicSelected(item.getAudioFile()
                                    , item.getTitle(), item.isDownloaded(), item.getDuration(),
                                    item.getCreditNote(), item);
                        }
                    } else {
                        // If the row has no root view or the activity is no longer valid, the tap
                        // does nothing at all.
                        if (holder.rootView != null && AppUtils2.isValidContext(adapter.activity)) {
                            final Snackbar snackbar = Snackbar.make(holder.rootView, R.string.obaudiopicker_err_no_internet, Snackbar.LENGTH_LONG);
                            final View view_snackbar = snackbar.getView();

                            // Background and text colors come from the picker's own color
                            // resources, so the Snackbar matches its theme.
                            view_snackbar.setBackgroundColor(ContextCompat.getColor(adapter.activity, R.color.obaudiopicker_snackbar_bg_color));

                            final TextView tv = view_snackbar.findViewById(R.id.snackbar_text);
                            tv.setTextColor(ContextCompat.getColor(adapter.activity,R.color.obaudiopicker_snackbar_text_color));

                            snackbar.show();
                        }
                    }
                }
                break;
            }
            // Type 1 and every other type behave the same: they report the holder's current
            // adapter position along with the item.
            case 1:{
                AdapterLoadListener mAdapterLoadListener = adapter.adapterLoadListener;
                if (mAdapterLoadListener != null) {
                    mAdapterLoadListener.onItemClick(holder.getAdapterPosition(), item);
                }
                break;
            }
            default:{
                AdapterLoadListener mAdapterLoadListener = adapter.adapterLoadListener;
                if (mAdapterLoadListener != null) {
                    mAdapterLoadListener.onItemClick(holder.getAdapterPosition(), item);
                }
                break;
            }
        }
    }
}
