/*
 * Holds an untyped list whose element type is fixed by kind, and onBindViewHolder casts each
 * element to match, so a list that mixes types fails with ClassCastException. Each bind builds a
 * fresh SwitchClickListener with its own case number (8, 10 or 15), carrying the adapter and the
 * item.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The audio picker's list adapter (also named MusicListAdapter, RecordingAdapter and
 * TextFileAdapter): kind 0 lists downloaded music (AudioFile), 1 recordings (RecordingItem), 2 saved texts
 * (TextToSpeechTextFile). A row tap goes to listener through SwitchClickListener.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecordingViewHolder> {
    /**
     * The caller's list is kept by reference, so the caller must follow a change with a notify
     * call for the rows to update.
     */
    public final ArrayList items;
    public final int kind;
    /**
     * The constructor does not set this; the owner assigns it directly.
     */
    public EventCallback listener;

    public AudioListAdapter(ArrayList items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all three kinds share one row layout.
        return createHolder(parent);
    }

    /** A row of obaudiopicker_item_audio; MyMusicAdapter lists its files in the same rows. */
    static RecordingViewHolder createHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obaudiopicker_item_audio, parent, false);
        RecordingViewHolder holder = new RecordingViewHolder(view);
        // The two views are looked up once here, so binding needs no findViewById.
        holder.titleView = view.findViewById(R.id.txtTitle);
        holder.container = view.findViewById(R.id.rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordingViewHolder holder, int position) {
        Object item = items.get(position);
        // Any kind other than 0 or 1 falls to the text-file case, so kind 2 and any out-of-range
        // value bind as TextToSpeechTextFile.
        switch (kind) {
            case 0:
                holder.titleView.setText(((AudioFile) item).getTitle());
                // A new listener on each bind captures the current item, so a recycled row never
                // reports the item it showed before.
                holder.container.setOnClickListener(new SwitchClickListener(8, this, item));
                break;
            case 1:
                holder.titleView.setText(((RecordingItem) item).getTitle());
                holder.container.setOnClickListener(new SwitchClickListener(10, this, item));
                break;
            default:
                holder.titleView.setText(((TextToSpeechTextFile) item).getTitle());
                holder.container.setOnClickListener(new SwitchClickListener(15, this, item));
                break;
        }
    }
}
