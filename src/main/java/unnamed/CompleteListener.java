/*
 * Only kind 27 does anything; every other kind returns without acting. For kind 27 the tag
 * replaces the search text, the cursor moves to its end, and searchVideoByKeyword runs just as it
 * does for a typed query.
 */
package unnamed;

/**
 * One listener for several callbacks; kind picks the behaviour and the target's type. Kind 27: a
 * tag of the stock-video list is searched, through the same daily limit as a typed query.
 */
public final class CompleteListener implements TagClickListener {
    public final Object target;
    public final int kind;

    public CompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTagSelected(String tag) {
        switch (kind) {
            case 27: {
                StockVideoListFragment fragment = (StockVideoListFragment) target;
                // A null tag, or a search field that does not exist yet, skips the search.
                if (tag != null && fragment.searchEditText != null) {
                    fragment.searchEditText.setText(tag);
                    fragment.searchEditText.setSelection(fragment.searchEditText.getText().length());
                    fragment.searchVideoByKeyword();
                }
                return;
            }
        }
    }
}
