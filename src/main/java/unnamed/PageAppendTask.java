/*
 * Runnable that, for kind 0 only, calls appendPage with the stored page; the request's own kind
 * then picks which list reloads, and any other kind here does nothing.
 */
package unnamed;

/**
 * Runs a PageAppendRequest for a page, posted from the click on a "load more" row.
 */
public final class PageAppendTask implements Runnable {
    public final int page;
    public final int kind;
    public final PageAppendRequest request;

    public PageAppendTask(int page, int kind, PageAppendRequest request) {
        this.page = page;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                request.appendPage(page);
                return;
        }
    }
}
