/*
 * Builds one of two layouts in a single content view. Either a hosted screen is added once to
 * obAudioFragmentContainer, or a ViewPager of tabs is wired to a TabLayout and both are made
 * visible. The public toolbar, progress and keyboard helpers and AudioPickerListener are the ways
 * back into the activity. onAudioPicked ends it with the pick as its result. onActivityResult
 * relays the external audio picker's result to every attached fragment, and passes a REQUEST_PICK
 * result from a nested picker on to the caller.
 */
package com.talrono.audiopicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.google.android.material.tabs.TabLayout;
import com.kbeanie.multipicker.api.Picker;

import unnamed.AppConfig;
import unnamed.AudioPickerListener;
import unnamed.DownloadMoreMusicFragment;
import unnamed.DownloadedAudioFragment;
import unnamed.MusicCategoryFragment;
import unnamed.MusicListOptFragment;
import unnamed.MyMusicAudioFragment;
import unnamed.RecordAudioFragment;
import unnamed.TextToSpeechFragment;
import unnamed.TextToSpeechFragment2;
import unnamed.ViewPagerAdapter;

/**
 * The audio picker's host. With EXTRA_FRAGMENT_SIGNUP it shows one screen (1: one category's
 * music, bundle CATEGORY_ID_PASS and CATEGORY_NAME_PASS, or without the bundle the categories to
 * download more music from; 2 and 4: the text-to-speech editor), without it the picker's tabs. The pick goes back to the caller as this activity's result
 * (44444 with the file, or the codes the tabs set).
 */
public class ObBaseAudioActivity extends AppCompatActivity implements AudioPickerListener {

    /**
     * Used both as the request code for a nested picker and as the result code that marks a pick,
     * so onActivityResult checks it on both sides.
     */
    public static final int REQUEST_PICK = 44444;

    /**
     * Both are set in onCreate, and the helpers below dereference them, so none of those helpers
     * may be called earlier.
     */
    private Toolbar toolbar;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the tabs are built, because addTabs reads isMusicTabEnabled.
        AppConfig.getInstance().init(this);
        setContentView(R.layout.obaudiopicker_activity_base_audio);
        toolbar = findViewById(R.id.obAudioToolbar);
        progressBar = findViewById(R.id.obAudioProgressBar);
        // Closes without setResult, so the caller gets the default cancelled result.
        toolbar.setNavigationOnClickListener(v -> finish());

        // A missing extra reads as 0, which screen maps to the tabs.
        Fragment screen = screen(getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        if (screen == null) {
            // A new adapter with new fragment instances is made on every creation, including after
            // recreation.
            ViewPagerAdapter tabs = new ViewPagerAdapter(this, getSupportFragmentManager());
            addTabs(tabs);
            ViewPager viewPager = findViewById(R.id.viewpager);
            TabLayout tabLayout = findViewById(R.id.tabLayout);
            viewPager.setAdapter(tabs);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        } else if (savedInstanceState == null) {
            // getBundleExtra gives null without a bundle, which leaves the screen without
            // arguments.
            screen.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().add(R.id.obAudioFragmentContainer, screen).commit();
        }
    }

    /** The screen that EXTRA_FRAGMENT_SIGNUP names, or null for the tabs: one case each. */
    private Fragment screen(int signup) {
        // Example: 1 with a bundle gives MusicListOptFragment, 1 without one gives
        // DownloadMoreMusicFragment, and 0 or 3 gives the tabs.
        switch (signup) {
            case 1:
                return getIntent().hasExtra("bundle") ? new MusicListOptFragment() : new DownloadMoreMusicFragment();
            case 2:
            case 4:
                return new TextToSpeechFragment();
            default:
                return null;
        }
    }

    /** The picker's tabs in order: one line each. */
    private void addTabs(ViewPagerAdapter tabs) {
        // Tab positions depend on this flag: Downloaded is the first tab when it is off and the
        // second when it is on.
        if (AppConfig.getInstance().isMusicTabEnabled) {
            addTab(tabs, new MusicCategoryFragment(), R.string.obaudiopicker_tab_music);
        }
        addTab(tabs, new DownloadedAudioFragment(), R.string.obaudiopicker_tab_downloaded);
        addTab(tabs, new MyMusicAudioFragment(), R.string.obaudiopicker_tab_my_music);
        addTab(tabs, new RecordAudioFragment(), R.string.obaudiopicker_tab_recordings);
        addTab(tabs, new TextToSpeechFragment2(), R.string.obaudiopicker_tab_tts);
    }

    /**
     * Adds the fragment and its title together, so the adapter's two lists keep the same length
     * and order.
     */
    private void addTab(ViewPagerAdapter tabs, Fragment fragment, int title) {
        tabs.fragments.add(fragment);
        tabs.titles.add(getString(title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The audio picker of another app (kbeanie AudioPicker, request Picker.PICK_AUDIO) is started from this
        // activity: its result goes on to the tabs.
        if (requestCode == Picker.PICK_AUDIO) {
            // Every attached fragment gets the result, tabs and hosted screens alike, so each one
            // has to ignore results it did not ask for.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // A picker screen opened for a pick hands its pick on to this activity's caller.
        if (requestCode == REQUEST_PICK && resultCode == REQUEST_PICK && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onAudioPicked(int requestCode, String audioPath, String title) {
        Intent data = new Intent();
        data.putExtra("FILE_URI", audioPath);
        data.putExtra("FILE_TITLE", title);
        // The caller receives the given requestCode as the result code, with the path in FILE_URI
        // and the title in FILE_TITLE.
        setResult(requestCode, data);
        finish();
    }

    @Override
    public void onExportProgress(long elapsed, long estimatedTotal) {
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void setToolbarTitle(int title) {
        toolbar.setTitle(title);
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        // With nothing focused there is no window token, and the keyboard is left as it is.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
