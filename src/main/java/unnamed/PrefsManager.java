/*
 * Shares one instance holding the font picker's SharedPreferences and its editor; both fields are
 * public and start null, so they must be assigned before any getter or setter runs.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The font picker's preferences; FontConfigManager.initialize opens them.
 */
public final class PrefsManager {
    private static PrefsManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Created on the first call, without locking.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public String getFontJson() {
        // Returns "" when no font JSON has been stored.
        return preferences.getString("ob_font_json", "");
    }

    public void setFontJson(String json) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.putString("ob_font_json", json).apply();
    }

    public void setSessionToken(String token) {
        editor.putString("ob_font_session_token", token).apply();
    }

    public void setFontUpdated(boolean updated) {
        editor.putBoolean("ob_font_is_font_updated", updated).apply();
    }
}
