/*
 * Shows a filterable list of AudioFile items in RecordingViewHolder rows. items is the caller's
 * own list, which filter clears and refills from searchList, a copy taken at construction. Each
 * bound row gets a SwitchClickListener carrying its item.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * MyMusicAudioFragment's list of the device's audio files (AudioFile) with its search
 * filter: items are the rows shown, searchList all the files. A row tap goes to listener through
 * SwitchClickListener kind 9.
 */
public final class MyMusicAdapter extends RecyclerView.Adapter<RecordingViewHolder> {
    public final ArrayList items;
    public final ArrayList searchList = new ArrayList();
    public EventCallback listener;

    /**
     * Files added to items after construction are not in searchList, so the next filter call drops
     * them.
     */
    public MyMusicAdapter(ArrayList items) {
        this.items = items;
        this.searchList.addAll(items);
    }

    /**
     * Shows the files whose title holds the text, ignoring case ("" shows all), and tells the
     * listener whether any is left: 1 for none, 0 otherwise.
     */
    public void filter(String text) {
        // Query and titles are both lowercased with the default locale; for example "ro" keeps
        // "Rock Song" but not "Jazz", and a null title never matches a non-empty query.
        String query = text.toLowerCase(Locale.getDefault());
        items.clear();
        for (Object item : searchList) {
            String title = ((AudioFile) item).getTitle();
            if (query.isEmpty() || (title != null && title.toLowerCase(Locale.getDefault()).contains(query))) {
                items.add(item);
            }
        }
        Log.println(Log.INFO, "ObMyMusicAdapter", "[filter] " + text + " found: " + items.size());
        notifyDataSetChanged();
        if (listener != null) {
            listener.onListEvent(text, items.isEmpty() ? 1 : 0, text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AudioListAdapter.createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecordingViewHolder holder, int position) {
        Object item = items.get(position);
        holder.titleView.setText(((AudioFile) item).getTitle());
        // A new listener is made on every bind, so a recycled row always carries the item now at
        // its position.
        holder.container.setOnClickListener(new SwitchClickListener(9, this, item));
    }
}
