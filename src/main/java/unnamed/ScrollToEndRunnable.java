/*
 * Posted to change the paging footer of CategoryMusicListFragment's list, where a null entry in
 * responseArrayList stands for that footer row.
 */
package unnamed;

/**
 * Kind 0 adds the loading row at the end of CategoryMusicListFragment's list, kind 1 removes it.
 */
public final class ScrollToEndRunnable implements Runnable {
    public final CategoryMusicListFragment fragment;
    public final int kind;

    public ScrollToEndRunnable(CategoryMusicListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.responseArrayList.add(null);
            if (fragment.obCategoryMusicListAdapter != null) {
                // The new row is always last, so its index is size minus one, e.g. 20 rows before
                // the add gives index 20.
                fragment.obCategoryMusicListAdapter.notifyItemInserted(fragment.responseArrayList.size() - 1);
            }
        } else {
            CategoryMusicListFragment.removePageIndicator(fragment);
        }
    }
}
