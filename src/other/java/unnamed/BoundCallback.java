/*
 * Binds an int code and two objects so one instance can serve either as a SynchronizationGuard
 * critical section or as a ListenerSet event. Each path casts the fields to its own types and
 * forwards them, with code, to a static helper.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BoundCallback implements ListenerSet.Event, SynchronizationGuard.CriticalSection {

    /**
     * Must be an Uploader for execute() and an AnalyticsListener.EventTime for invoke(), and
     * payload a TransportContext or MediaItem to match; otherwise the cast throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object payload;

    public final int code;

    public BoundCallback(int code, Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public Object execute() {
        TransportContext transportContext = (TransportContext) payload;
        Uploader uploader = (Uploader) owner;
        // Returns whatever Uploader.f returns for these unchanged arguments.
        return Uploader.f(uploader, transportContext, code);
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.J((AnalyticsListener.EventTime) owner, (MediaItem) payload, code, (AnalyticsListener) listener);
    }
}
