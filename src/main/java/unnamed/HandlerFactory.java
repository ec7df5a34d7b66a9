package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    /**
     * Handler.createAsync needs API level 28; its messages bypass synchronization barriers.
     */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
