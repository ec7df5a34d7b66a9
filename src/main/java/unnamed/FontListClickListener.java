package unnamed;

import android.util.Log;

/**
 * Forwards search and page-append events from the font list to BgImageFragment2.
 */
public final class FontListClickListener implements SearchListener, PageListener {
  public final BgImageFragment2 fragment;

  public FontListClickListener(BgImageFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageAppendClick(int page) {
    Log.i(BgImageFragment2.access$1000(), "onPageAppendClick : " + page);
    BgImageFragment2 fragment = this.fragment;
    if (fragment.listAllFont != null) {
      // Posting defers the page append to the list's message queue; nothing happens if the list
      // view is gone.
      fragment.listAllFont.post(new PageAppendRunnable(page, 8, this));
    }
  }

  @Override
  public void onSearchClick() {
    BgImageFragment2 fragment = this.fragment;
    if (fragment.searchTagText != null) {
      // Searches the trimmed text starting from page 1.
      fragment.searchFonts(fragment.searchTagText.getText().toString().trim(), 1, Boolean.TRUE);
    }
  }
}
