/*
 * Keeps the views of one track row: the constructor looks up the title, tag, duration and download
 * views once by ID, so binding a row only sets their content without searching the view tree
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

/**
 * One track row of a category's music list.
 */
public class MusicViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView title;
    public final TextView tag;
    public final TextView duration;
    public final TextView download;

    public MusicViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        title = itemView.findViewById(R.id.obAudioMusicTitle);
        tag = itemView.findViewById(R.id.obAudioMusicTag);
        duration = itemView.findViewById(R.id.obAudioMusicDuration);
        download = itemView.findViewById(R.id.obAudioMusicDownload);
    }
}
