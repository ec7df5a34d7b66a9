/*
 * The row type depends on whether an element is null. A MusicItem binds its title, tag, duration
 * and a download button, while a null binds the loading layout and nothing more. The owner sets
 * the public fields, and AudioSuccessListener updates startPage and showFooter after each page.
 * Each bind creates two MusicItemClickListener objects: one for the row and one, kind 1, for the
 * download button.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * A category's tracks, page by page: a null item at the end is the loading row of the next page.
 * A row's tap previews or opens the track, its download button downloads it (MusicItemClickListener).
 */
public class CategoryMusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    public Activity activity;
    public RecyclerView recyclerView;
    public ArrayList<MusicItem> items;
    public String categoryName;
    /** Whether the server has a next page. */
    public boolean showFooter;
    /** Set once the next page is asked for, until the fragment asks the server. */
    public boolean isLoading;
    public Calendar calendar;
    /** The last page loaded. */
    public int startPage;
    public StringBuilder stringBuilder;
    public DecimalFormat decimalFormat;
    public SimpleDateFormat timeFormat;
    public AdapterLoadListener adapterLoadListener;
    public CallbackHolder callbackHolder;
    public LoadMoreListener loadMoreListener;

    @Override
    public int getItemViewType(int position) {
        // items is never null here, because getItemCount returns 0 for a null list and no position
        // exists to ask about.
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // An anonymous holder is enough, since the loading row has nothing to bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.obaudiopicker_card_loading, parent, false)) {
            };
        }
        return new MusicViewHolder(inflater.inflate(R.layout.obaudiopicker_card_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MusicItem item = items.get(position);
        // The loading row is a null element, so binding stops before the MusicViewHolder cast,
        // which would fail on the plain holder.
        if (item == null) {
            return;
        }
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        holder.title.setText(item.getTitle());
        holder.tag.setText(item.getTag());
        holder.duration.setText(item.getDuration());
        // A downloaded track shows the downloaded label on a disabled button, so it cannot be
        // downloaded twice from the list.
        holder.download.setText(item.isDownloaded() ? R.string.obaudiopicker_downloaded : R.string.obaudiopicker_download);
        holder.download.setEnabled(!item.isDownloaded());
        // New listeners on each bind capture this item and holder, so a recycled row acts on what
        // it shows now.
        holder.rootView.setOnClickListener(new MusicItemClickListener(this, item, holder));
        holder.download.setOnClickListener(new MusicItemClickListener(this, holder, item, 1));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
