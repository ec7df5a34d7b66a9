/*
 * Posted to run later, it calls loadMore with the stored page on the fragment held by listener;
 * run ignores kind, so every kind loads the same way.
 */
package unnamed;

/**
 * Loads one more page of the font list (kind 8) once the list is idle.
 */
public final class PageAppendRunnable implements Runnable {
    public final int page;
    public final int kind;
    public final FontListClickListener listener;

    public PageAppendRunnable(int page, int kind, FontListClickListener listener) {
        this.page = page;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadMore(page);
    }
}
