/*
 * Adds or removes a null placeholder at the end of an ObCShapeListActivity's items and tells its
 * adapter about that one position. Mode 0 appends the placeholder; any other mode removes the last
 * entry.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public final class LoadingItemRunnable implements Runnable {
    public final int mode;
    public final ObCShapeListActivity activity;

    public LoadingItemRunnable(ObCShapeListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    if (!(this.activity.adapter == null || this.activity.items == null)) {
                        this.activity.items.add(null);
                        // For example, with 10 items the placeholder goes to index 10 and
                        // notifyItemInserted(10) is sent; the removal branch then takes index 10
                        // and reports notifyItemRemoved(10), which is the old last index.
                        this.activity.adapter.notifyItemInserted(this.activity.items.size() - 1);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            default:
                try {
                    if (!(this.activity.adapter == null || this.activity.items == null)) {
                        // On an empty list this remove throws IndexOutOfBoundsException, which the
                        // catch prints instead of propagating; a null adapter or list skips both
                        // branches.
                        this.activity.items.remove(this.activity.items.size() - 1);
                        this.activity.adapter.notifyItemRemoved(this.activity.items.size());
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return;
        }
    }
}
