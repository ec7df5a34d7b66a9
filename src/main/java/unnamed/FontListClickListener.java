/*
 * Passes paging and search events from the font list to GuestLoginFragment, reading its fields
 * when each event arrives.
 */
package unnamed;

import android.util.Log;

/**
 * Forwards search and page-append events from the font list to GuestLoginFragment.
 */
public final class FontListClickListener implements PageListener {
  public final GuestLoginFragment fragment;

  public FontListClickListener(GuestLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNextPage(int page) {
    Log.i(GuestLoginFragment.TAG, "onPageAppendClick : " + page);
    GuestLoginFragment fragment = this.fragment;
    if (fragment.listAllFont != null) {
      // Posts the page append to listAllFont's queue so it runs on the UI thread; if the list is
      // gone, the event is dropped.
      fragment.listAllFont.post(new PageAppendRunnable(page, 8, this));
    }
  }

  public void onSearchClick() {
    GuestLoginFragment fragment = this.fragment;
    if (fragment.searchTagText != null) {
      // Searches the trimmed tag text starting from page 1; nothing happens while the search field
      // is null.
      fragment.searchFonts(fragment.searchTagText.getText().toString().trim(), 1, Boolean.TRUE);
    }
  }
}
