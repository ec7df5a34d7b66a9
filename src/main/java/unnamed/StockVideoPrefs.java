/*
 * Lazy singleton over a private SharedPreferences file; init must run before getRewardCount, which
 * otherwise finds preferences null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stock-video module's stored values: the day and the count of the searches made that day.
 */
public class StockVideoPrefs {
    private static StockVideoPrefs instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static synchronized StockVideoPrefs getInstance() {
        if (instance == null) {
            instance = new StockVideoPrefs();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is used so the singleton never holds an activity.
        preferences = context.getApplicationContext().getSharedPreferences("obstockvideo_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getRewardCount() {
        // Returns 0 until a count has been stored under this key.
        return preferences.getInt("obstockvideo_reward_count", 0);
    }
}
