/*
 * Filters list adapters and drives a search screen as the user types in a text field. All the work
 * happens in onTextChanged. For a list type it clears the adapter's filtered list, refills it from
 * the full list by case-insensitive substring match, refreshes the adapter and tells the adapter's
 * listener whether anything matched. For the search type it toggles the clear icon and the
 * controller flag, runs the fragment's filter, and reschedules a delayed search. The before and
 * after callbacks return without acting for every type.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One watcher serves several screens, and type picks the behaviour. The fragment must match the
 * type or a ClassCastException follows: 0 TtsCreateFragment, 1 FilterFragment, 2 TopicsFragment, 3
 * BlogsFragment, 4 SearchFragment, 5 GuestLoginFragment, any other value MyMusicAudioFragment.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Fixed at construction, so one watcher always takes the same branch and fragment cast.
     */
    public final int type;
    public final Fragment fragment;
    
    public SearchTextWatcher(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No type acts before a change.
        switch (this.type) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
        }
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        // Only type 5 and the default case act after a change.
        switch (this.type) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
        }
    }

    
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
        // Only types 1 to 4 have a branch here. Type 0, type 5 and any other value fall through
        // and nothing happens.
        switch (this.type) {
            case 1:
                if (!charSequence.equals("")) {
                    FilterFragment filterFragment = (FilterFragment) this.fragment;
                    filterFragment.itemList.size();
                    // allItems is the source list and is never changed here. Only filteredItems,
                    // the list the adapter shows, is rebuilt on each change.
                    FilterAdapter filterAdapter = filterFragment.adapter;
                    // Matching is case-insensitive. The text is upper-cased, then lower-cased, for
                    // a substring test on item names.
                    String filterUpperText = charSequence.toString().toUpperCase();
                    filterAdapter.getClass();
                    String filterLowerText = filterUpperText.toLowerCase();
                    ArrayList filterMatches = filterAdapter.filteredItems;
                    filterMatches.clear();
                    // An empty keyword restores every item.
                    boolean isEmptyKeyword = filterUpperText.length() == 0;
                    ArrayList filterAllItems = filterAdapter.allItems;
                    if (isEmptyKeyword) {
                        filterMatches.addAll(filterAllItems);
                    } else {
                        // Example: with the text "Ro", filterLowerText is "ro", so an item named
                        // "Rock" is added and "Jazz" is not. Null items are skipped, not added.
                        Iterator filterIterator = filterAllItems.iterator();
                        while (filterIterator.hasNext()) {
                            FilterItem filterItem = (FilterItem) filterIterator.next();
                            if (filterItem != null && filterItem.getName().toLowerCase().contains(filterLowerText)) {
                                filterMatches.add(filterItem);
                            }
                        }
                    }
                    // The refresh comes after the list is fully rebuilt, so the view never shows a
                    // half-filled result.
                    filterAdapter.notifyDataSetChanged();
                    // The listener gets FALSE when something matched and TRUE when nothing did.
                    if (filterMatches.size() > 0) {
                        ItemEventListener itemEventListener = filterAdapter.itemListener;
                        if (itemEventListener != null) {
                            itemEventListener.onItemChecked(0, Boolean.FALSE);
                            return;
                        }
                    }
                    // This is reached when nothing matched, and also when something matched but
                    // the listener is null. In the second case this listener is null as well, so
                    // nothing is sent.
                    ItemEventListener noMatchListener = filterAdapter.itemListener;
                    if (noMatchListener != null) {
                        noMatchListener.onItemChecked(0, Boolean.TRUE);
                        return;
                    }
                }
                return;
            case 2:
                // A null adapter or null text skips the whole branch. The keyword and the filtered
                // list then keep their previous values.
                TopicsAdapter topicsAdapter = ((TopicsFragment) this.fragment).adapter;
                if (topicsAdapter != null && charSequence != null) {
                    String topicsUpperText = charSequence.toString().toUpperCase();
                    // The adapter keeps the keyword upper-cased. Items match on their parsed title
                    // text, so a null or empty title never matches.
                    topicsAdapter.keyword = topicsUpperText;
                    // Titles are compared against this lower-cased copy. For example, "Pop" is
                    // stored as "POP" and searched as "pop".
                    String topicsLowerText = topicsUpperText.toLowerCase();
                    FilePathUtils.logWithTag("keyword: ", topicsLowerText, "LearnToolsAdapter");
                    ArrayList topicsMatches = topicsAdapter.filteredItems;
                    topicsMatches.clear();
                    boolean isEmptyTopicsKeyword = topicsUpperText.length() == 0;
                    ArrayList topicsAllItems = topicsAdapter.allItems;
                    if (isEmptyTopicsKeyword) {
                        topicsMatches.addAll(topicsAllItems);
                    } else {
                        Iterator topicsIterator = topicsAllItems.iterator();
                        while (topicsIterator.hasNext()) {
                            ListItem topicItem = (ListItem) topicsIterator.next();
                            if (topicItem != null && topicItem.getTitle() != null) {
                                // parseTitle turns the raw title into a TitleData. Only its text
                                // value is searched, never the raw title.
                                TitleData topicTitle = TopicsAdapter.parseTitle(topicItem.getTitle());
                                if (topicTitle.getTextValue() != null) {
                                    String textValue = topicTitle.getTextValue();
                                    if (!textValue.isEmpty() && textValue.toLowerCase().contains(topicsLowerText)) {
                                        topicsMatches.add(topicItem);
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is refreshed once, after the loop, whether the keyword was empty
                    // or not.
                    topicsAdapter.notifyDataSetChanged();
                    if (topicsMatches.size() > 0) {
                        CheckListener checkListener = topicsAdapter.listener;
                        if (checkListener != null) {
                            checkListener.onItemChecked(0, Boolean.FALSE);
                            return;
                        }
                    }
                    // As in type 1, a null listener means no signal at all, whether or not there
                    // were matches.
                    CheckListener topicsNoMatchListener = topicsAdapter.listener;
                    if (topicsNoMatchListener != null) {
                        topicsNoMatchListener.onItemChecked(0, Boolean.TRUE);
                        return;
                    }
                }
                return;
            case 3:
                // Same filtering as type 2, applied to the blogs adapter.
                BlogsAdapter blogsAdapter = ((BlogsFragment) this.fragment).adapter;
                // A null adapter or null text leaves the blogs list and keyword untouched.
                if (blogsAdapter != null && charSequence != null) {
                    String blogsUpperText = charSequence.toString().toUpperCase();
                    blogsAdapter.keyword = blogsUpperText;
                    String blogsLowerText = blogsUpperText.toLowerCase();
                    FilePathUtils.logWithTag("keyword: ", blogsLowerText, "LearnToolsAdapter");
                    ArrayList blogsMatches = blogsAdapter.filteredItems;
                    blogsMatches.clear();
                    boolean isEmptyBlogsKeyword = blogsUpperText.length() == 0;
                    ArrayList blogsAllItems = blogsAdapter.allItems;
                    if (isEmptyBlogsKeyword) {
                        // The length logged here is always 0, because this branch runs only for an
                        // empty keyword. It is logged at error level under the LearnToolsAdapter
                        // tag, as is the match count below.
                        Log.e("LearnToolsAdapter", "searchItem:len: " + blogsUpperText.length());
                        blogsMatches.addAll(blogsAllItems);
                    } else {
                        Iterator blogsIterator = blogsAllItems.iterator();
                        while (blogsIterator.hasNext()) {
                            ListItem blogItem = (ListItem) blogsIterator.next();
                            if (blogItem != null && blogItem.getTitle() != null) {
                                TitleData blogTitle = BlogsAdapter.parseTitle(blogItem.getTitle());
                                if (blogTitle.getTextValue() != null) {
                                    String blogTextValue = blogTitle.getTextValue();
                                    if (!blogTextValue.isEmpty() && blogTextValue.toLowerCase().contains(blogsLowerText)) {
                                        blogsMatches.add(blogItem);
                                    }
                                }
                            }
                        }
                    }
                    // The count is taken after filtering and before the refresh, so it is the
                    // number of rows the adapter is about to show.
                    Log.e("LearnToolsAdapter", "searchItem:sampleJsonBlogList size " + blogsMatches.size());
                    blogsAdapter.notifyDataSetChanged();
                    if (blogsMatches.size() > 0) {
                        CheckListener blogsListener = blogsAdapter.listener;
                        if (blogsListener != null) {
                            blogsListener.onItemChecked(0, Boolean.FALSE);
                            return;
                        }
                    }
                    // A null listener here suppresses the signal in both the match and no-match
                    // cases.
                    CheckListener blogsNoMatchListener = blogsAdapter.listener;
                    if (blogsNoMatchListener != null) {
                        blogsNoMatchListener.onItemChecked(0, Boolean.TRUE);
                        return;
                    }
                }
                return;
            case 4:
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                // Non-empty text shows the clear icon and sets the controller's starting flag.
                // Empty text clears the flag and hides the icon. A null icon or controller is
                // skipped in both cases.
                if (charSequence.length() > 0) {
                    Log.i(SearchFragment.TAG, "onTextChanged: if");
                    ImageView clearIcon = searchFragment.searchClearIcon;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                    SearchController searchController = searchFragment.searchController;
                    if (searchController != null) {
                        searchController.starting = true;
                    }
                } else {
                    Log.i(SearchFragment.TAG, "onTextChanged: else");
                    SearchController searchController = searchFragment.searchController;
                    if (searchController != null) {
                        searchController.starting = false;
                    }
                    ImageView clearIcon = searchFragment.searchClearIcon;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                    // Clearing the text hides the placeholder and shows the results view.
                    if (searchFragment.placeholderView != null && searchFragment.resultsView != null) {
                        searchFragment.placeholderView.setVisibility(View.GONE);
                        searchFragment.resultsView.setVisibility(View.VISIBLE);
                    }
                }
                // The query is stored upper-cased, and filterResults runs at once on every change.
                // Only searchRunnable is deferred.
                searchFragment.searchQuery = charSequence.toString().toUpperCase();
                searchFragment.filterResults();
                // Each change cancels the pending search and schedules it 2000 ms later, so it
                // runs 2 s after the last keystroke. suppressSearch skips exactly one scheduling
                // and is then reset.
                searchFragment.getHandler().removeCallbacks(searchFragment.searchRunnable);
                if (!searchFragment.suppressSearch) {
                    searchFragment.getHandler().postDelayed(searchFragment.searchRunnable, 2000L);
                }
                searchFragment.suppressSearch = false;
                return;
        }
    }
}
