/*
 * Routes a click to one of several adapter or fragment callbacks chosen by kind, taking what it
 * forwards from item. Most branches log the item, stop quietly if the target's listener is null,
 * and otherwise pass the item's fields on. One branch instead opens a web page and closes a
 * dialog. Kinds the switch does not handle make the click do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * One click listener shared by many adapters. kind picks the branch, and target and item must have
 * the types that branch casts to, or the click throws ClassCastException.
 */
public final class SwitchClickListener implements View.OnClickListener {


    public final Object target;
    public final int kind;
    public final Object item;

    public SwitchClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        switch (kind) {
            case 8:

                // Logged before the listener check, so the click is recorded even when no listener
                // is set.
                Log.println(Log.INFO, "ObDownloadedMusicAdapt", "onClick() " + ((AudioFile) item).getData());
                if (((AudioListAdapter) target).listener == null) {
                    return;
                }
                // Passes the item's data, title and duration, in that order, to the adapter's
                // listener.
                Log.println(Log.INFO, "ObDownloadedMusicAdapt", "setOnClickListener() "
                        + ((AudioFile) item).getData());
                ((AudioListAdapter) target).listener.onItemClick(((AudioFile) item).getData(),
                        ((AudioFile) item).getTitle(), ((AudioFile) item).getDuration());
                return;

            case 9:
                Log.println(Log.INFO, "ObMyMusicAdapter", "onClick()" + ((AudioFile) item).getData());

                if (((MyMusicAdapter) target).listener == null) {
                    return;
                }
                Log.println(Log.INFO, "ObMyMusicAdapter", "setOnClickListener()"
                        + ((AudioFile) item).getData());
                ((MyMusicAdapter) target).listener.onItemClick(((AudioFile) item).getData(), ((AudioFile) item).getTitle(), ((AudioFile) item).getDuration());
                return;

            case 10:

                Log.println(Log.INFO, "ObRecordingAdapter", "onClick()" + ((RecordingItem) item).getData());

                // Recording rows also forward through an AudioListAdapter, so target must be that
                // type here.
                if (((AudioListAdapter) target).listener == null) {
                    return;
                }
                Log.println(Log.INFO, "ObRecordingAdapter",
                        "setOnClickListener()" + ((RecordingItem) item).getData());
                ((AudioListAdapter) target).listener.onItemClick(((RecordingItem) item).getData(),
                        ((RecordingItem) item).getTitle(), ((RecordingItem) item).getDuration());

                return;

            case 13:
                // A null item is skipped as well as a missing listener, because the item is the
                // selected tag string.
                if (((TagListAdapter) target).listener == null || item == null) {
                    return;
                }
                ((TagListAdapter) target).listener.onTagSelected((String) item);
                return;


            // item must be a Dialog array with at least one element; element 0 is dismissed after
            // the activity is started.
            case 14: {
                // Opens a fixed web address in whatever app handles ACTION_VIEW, started from the
                // fragment held in target.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pixabay.com/en/"));
                ((StockVideoListFragment) target).startActivity(intent);
                ((Dialog[]) item)[0].dismiss();
                return;
            }

            case 15:

                // Each field of the text file is logged on its own line before the listener check.
                Log.println(Log.INFO, "ObTextToSpeechAdapter", "onClick()getData:" + ((TextToSpeechTextFile) item).getData());
                Log.println(Log.INFO, "ObTextToSpeechAdapter", "onClick()getTitle:" + ((TextToSpeechTextFile) item).getTitle());
                Log.println(Log.INFO, "ObTextToSpeechAdapter", "onClick()getId:" + ((TextToSpeechTextFile) item).getId());
                Log.println(Log.INFO, "ObTextToSpeechAdapter", "onClick()" + ((TextToSpeechTextFile) item).getCreateTime());
                Log.println(Log.INFO, "ObTextToSpeechAdapter", "onClick()" + ((TextToSpeechTextFile) item).getUpdateTime());


                // Unlike the audio branches, this calls onListEvent with data, id and title rather
                // than onItemClick.
                if (((AudioListAdapter) target).listener == null) {
                    return;
                }
                ((AudioListAdapter) target).listener.onListEvent(((TextToSpeechTextFile) item).getData(),
                        ((TextToSpeechTextFile) item).getId(),
                        ((TextToSpeechTextFile) item).getTitle());
                return;

        }

    }

}
