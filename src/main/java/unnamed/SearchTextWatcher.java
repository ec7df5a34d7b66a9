/*
 * Routes text-change callbacks to one of three fragments chosen by type, reading and updating that
 * fragment's fields directly. For TextToSpeechFragment it refreshes a character counter. For
 * GuestLoginFragment it calls the fragment's static empty and non-empty handlers and resets
 * currSearchTag. For MyMusicAudioFragment it toggles the clear button and filters the adapter once
 * audio permission is granted. Android calls beforeTextChanged, then onTextChanged, then
 * afterTextChanged, so the clear button is updated before filtering runs.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * One watcher serves several screens, and type picks the behaviour. The fragment must match the
 * type or a ClassCastException follows: 0 TextToSpeechFragment, 5 GuestLoginFragment, any other value
 * MyMusicAudioFragment.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int type;
    public final Fragment fragment;
    
    public SearchTextWatcher(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No type does anything before a change.
        switch (this.type) {
            case 0:
                return;
            case 5:
                return;
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                return;
            case 5:
                String text = editable.toString();
                // GuestLoginFragment reacts only to whether the field is empty; the text itself is
                // not passed on.
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) this.fragment;
                if (text.length() > 0) {
                    GuestLoginFragment.onSearchTextNotEmpty(guestLoginFragment);
                    return;
                } else {
                    GuestLoginFragment.onSearchTextEmpty(guestLoginFragment);
                    return;
                }
            default:
        
                Log.i("ObMyMusicAudioFragment", "[afterTextChanged] ");
                MyMusicAudioFragment myMusicAudioFragment = (MyMusicAudioFragment) this.fragment;
                boolean hasPermission = false;
                // The audio permission checked depends on the SDK level: 33 and up needs
                // READ_MEDIA_AUDIO, below 29 needs both write and read external storage, and 29 to
                // 32 need only read. On SDK 30, for example, only READ_EXTERNAL_STORAGE is
                // checked.
                if (Build.VERSION.SDK_INT >= 33) {
                    hasPermission = AppUtils2.hasPermissions(myMusicAudioFragment.activity, Manifest.permission.READ_MEDIA_AUDIO);
                } else if (Build.VERSION.SDK_INT < 29) {
                    hasPermission = AppUtils2.hasPermissions(myMusicAudioFragment.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    hasPermission = AppUtils2.hasPermissions(myMusicAudioFragment.activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // The keyword is taken from the fragment's searchEditText, not from the Editable
                // passed in.
                String searchKeyword = myMusicAudioFragment.searchEditText.getText().toString();
                if (searchKeyword != null && !searchKeyword.isEmpty()) {
                    AppLogger.debug("ObMyMusicAudioFragment", "afterTextChanged:searchText is not empty ");
                    // Without an adapter or the permission, the search is ignored.
                    if (myMusicAudioFragment.adapter != null && hasPermission) {
                        myMusicAudioFragment.adapter.filter(searchKeyword);
                    }
                } else {

                    AppLogger.debug("ObMyMusicAudioFragment","afterTextChanged:searchText is empty ");
                    if (myMusicAudioFragment.adapter != null && hasPermission) {
                        // Clearing the search resets the filter with "". The empty view then
                        // follows musicList: it is hidden when the list has items and shown when
                        // the list is null or empty. A non-empty search leaves the empty view as
                        // it is.
                        myMusicAudioFragment.adapter.filter("");
                        if (myMusicAudioFragment.musicList != null && myMusicAudioFragment.musicList.size() > 0) {
                            AppLogger.debug("ObMyMusicAudioFragment","afterTextChanged:1 ");
                            myMusicAudioFragment.emptyView.setVisibility(View.GONE);
                        } else {
                            AppLogger.debug("ObMyMusicAudioFragment","afterTextChanged:2 ");
                            myMusicAudioFragment.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
        
        }
    }
    
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
        switch (this.type) {
            case 0:

                // The counter updates on edits before the last character or when the length
                // changes, so deleting from the end updates it too.
                if (start < charSequence.length() - 1 || count != before) {
                    TextToSpeechFragment ttsCreateFragment = (TextToSpeechFragment) this.fragment;
                    // For example, 3600 characters show "3600/4000" in red. 3499 characters get
                    // the normal counter colour, but only while the fragment is attached to a
                    // valid activity.
                    ttsCreateFragment.counter.setText(ttsCreateFragment.edittxt.getText().length() + "/4000");
                    if (ttsCreateFragment.edittxt.getText().length() >= 3500) {
                        ttsCreateFragment.counter.setTextColor(Color.RED);
                    } else if (ActivityUtils.isActivityValid(ttsCreateFragment.baseActivity) && ttsCreateFragment.isAdded()) {
                        ttsCreateFragment.counter.setTextColor(ContextCompat.getColor(ttsCreateFragment.baseActivity, R.color.obaudiopicker_color_tts_counter));
                    }
                }
                return;
            case 5:
                if (charSequence.length() == 0) {
                    ((GuestLoginFragment) this.fragment).currSearchTag = "";
                    return;
                }
                return;
            default:
        
                Log.println(Log.INFO, "ObMyMusicAudioFragment", "onTextChanged: s: " + charSequence.length());
                MyMusicAudioFragment myMusicAudioFragment = (MyMusicAudioFragment) this.fragment;
                // The clear button is shown for any text and hidden when the field is empty; a
                // null button is ignored.
                if (charSequence.length() > 0) {
                    if (myMusicAudioFragment.clearButton != null) {
                        myMusicAudioFragment.clearButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                if (myMusicAudioFragment.clearButton != null) {
                    myMusicAudioFragment.clearButton.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
