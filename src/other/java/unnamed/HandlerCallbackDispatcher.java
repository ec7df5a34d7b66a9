/*
 * Lets one Handler.Callback class serve several media components. kind picks which static handler
 * on the target's class gets the message, and that handler's result becomes the callback's answer.
 * A true answer tells the Handler the message was already handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class HandlerCallbackDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Values 0, 1 and 2 select a fixed target type, and any other value is treated as a
        // PlayerNotificationManager, so target must match kind or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ConcatenatingMediaSource concatenatingMediaSource = (ConcatenatingMediaSource) this.target;
                return ConcatenatingMediaSource.b(concatenatingMediaSource, message);
            case 1:
                DownloadManager downloadManager = (DownloadManager) this.target;
                return DownloadManager.a(downloadManager, message);
            case 2:
                ListenerSet listenerSet = (ListenerSet) this.target;
                return ListenerSet.b(listenerSet, message);
            default:
                PlayerNotificationManager playerNotificationManager = (PlayerNotificationManager) this.target;
                return PlayerNotificationManager.a(playerNotificationManager, message);
        }
    }
}
