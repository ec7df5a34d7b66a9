/*
 * Clears the main activity's isLaunching flag after ActivityClickListener's delay so another
 * screen can be opened.
 */
package unnamed;

/**
 * ActivityClickListener's delayed tasks (kinds 8 and 9): the main screen may open another screen
 * again.
 */
public final class DelayedTask implements Runnable {
    public final ActivityClickListener listener;
    public final int kind;

    public DelayedTask(ActivityClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind is never read, so kinds 8 and 9 both do the same thing.
        listener.activity.isLaunching = false;
    }
}
