/*
 * Sets up the shared FontConfigManager once per process, then lists the fonts parsed from the font
 * JSON kept in PrefsManager's preferences. The list is filled before the storage check, but it is
 * shown only once read access is granted, either at start or through onRequestPermissionsResult.
 * Until then the permission placeholder is visible. While the activity exists it listens to those
 * preferences and re-parses the list whenever the font JSON key changes. A font tapped in the
 * adapter ends the activity with that font's URL and name.
 */
package com.talrono.obfontpicker.ui.activity;

import com.digitalvideobrochuremaker.R;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.ActivityClickListener;
import unnamed.AppUtils;
import unnamed.CustomFontFragment;
import unnamed.FontAdapter;
import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontItem;
import unnamed.FontManagerImpl;
import unnamed.FontResponse;
import unnamed.PrefsManager;

/**
 * The font picker's main screen: the fonts of the font JSON (offline, downloaded and custom
 * ones), the custom-font import, and the way to the server's fonts. A tapped font goes back to
 * the caller as this activity's result (FONT_PATH, FONT_NAME). As the calling app would, the
 * first start configures FontConfigManager: the server URL from R.string.stub_server_url, the
 * saved token, the sign-in stand-in; the paid flags keep their unpaid defaults.
 */
public class ObFontMainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = "ObFontMainActivity";
    public View snackbarLayout, placeholderView;
    public RecyclerView listFont;
    /**
     * One list instance: loadFontList clears and refills it rather than replacing it, and
     * showFontList is always given it.
     */
    public ArrayList<FontItem> fontList = new ArrayList<>();
    public boolean isLaunching;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontConfigManager config = FontConfigManager.getInstance();
        // Runs only while the shared config is uninitialized, so the URL, page size and saved
        // token are read once, at that first start.
        if (!config.initialized) {
            // The endpoint path is appended directly, so the string resource has to end with '/'.
            config.apiUrl = getString(R.string.stub_server_url) + "api/public/api/getDeletedFonts";
            config.pageSize = 20;
            config.sessionHelper = new FontManagerImpl();
            config.initialize(getApplicationContext());
            // Empty when no token was saved.
            config.authToken = PrefsManager.getInstance().preferences.getString("ob_font_session_token", "");
            config.initialized = true;
        }
        setContentView(R.layout.ob_font_main_activity);
        snackbarLayout = findViewById(R.id.rootView);
        placeholderView = findViewById(R.id.layoutPermission);
        listFont = findViewById(R.id.listAllFont);
        listFont.setLayoutManager(new LinearLayoutManager(this));
        // The three buttons share ActivityClickListener, told apart only by the int passed with
        // this activity.
        findViewById(R.id.btnBack).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.btnGo).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.btnDownloadFonts).setOnClickListener(new ActivityClickListener(this, 2));
        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layMainContent, new CustomFontFragment()).commit();
        }
        // No adapter is set yet at this point, so loadFontList only fills the list.
        loadFontList();
        // Paired with the unregister in onDestroy.
        PrefsManager.getInstance().preferences.registerOnSharedPreferenceChangeListener(this);
        // From API 33 on, the check is skipped and access is counted as granted.
        boolean granted = Build.VERSION.SDK_INT >= 33
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        placeholderView.setVisibility(granted ? View.GONE : View.VISIBLE);
        // When access is not granted, nothing is listed; the list appears once
        // onRequestPermissionsResult sees a grant.
        if (granted) {
            showFontList(fontList);
        }
    }

    @Override
    protected void onDestroy() {
        PrefsManager.getInstance().preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /** Reads every family's fonts from the font JSON. */
    public void loadFontList() {
        fontList.clear();
        // A null response, missing data or family list, or a family without fonts is skipped
        // rather than failing, which can leave the list short or empty.
        FontResponse response = FontConfigManager.getInstance().getGson().fromJson(PrefsManager.getInstance().getFontJson(), FontResponse.class);
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
            for (FontFamily family : response.getData().getFontFamily()) {
                if (family.getFontList() != null) {
                    fontList.addAll(family.getFontList());
                }
            }
        }
        // Null until showFontList runs, as on the first call from onCreate or while permission is
        // missing.
        if (listFont.getAdapter() != null) {
            listFont.getAdapter().notifyDataSetChanged();
        }
    }

    public void showFontList(ArrayList<FontItem> fonts) {
        listFont.setAdapter(new FontAdapter(fonts, item -> {
            // FONT_PATH carries getFontUrl and FONT_NAME carries getFontName, returned with
            // RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("FONT_PATH", item.getFontUrl()).putExtra("FONT_NAME", item.getFontName()));
            finish();
        }, null));
    }

    public void requestStoragePermission() {
        // Request code 1; onRequestPermissionsResult does not check it, so every permission result
        // is handled the same way.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            placeholderView.setVisibility(View.GONE);
            showFontList(fontList);
        } else {
            AppUtils.showSnackbar(this, snackbarLayout, getString(R.string.ob_font_err_permission));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the font JSON key triggers a reload; a null key never matches.
        if ("ob_font_json".equals(key)) {
            loadFontList();
        }
    }
}
