/*
 * A lazily created, process-wide holder of the stock-video module's state, read by its screens.
 * setUp builds the endpoint URLs from one server base, sets the reward limit and the current
 * screen orientation, and opens the search-count store. It creates a session id only once, so
 * later calls keep the first one. searchQuery is shared, so a tag set from a preview replaces the
 * list's search text.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Context;

import java.util.UUID;

/**
 * The stock-video module's settings, which the calling app sets before it opens the module: the
 * server URLs, the session token, the daily search limit and whether the user has purchased.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public int freeLimit;
    public int rewardLimit;
    public String sessionId;
    public String authToken;
    public String guestLoginUrl;
    public String videoListUrl;
    public String searchQuery = "";
    public boolean isPurchased;
    public int orientation = 1;
    public LoadCallback loadCallback;

    /**
     * synchronized, so that two threads' first calls cannot create two instances.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * The calling app's part, done by the module's activities: the server from the setting
     * stub_server_url, three searches a day, the screen's orientation and the search-count store.
     * A purchase is never set here.
     */
    public void setUp(Context context) {
        String server = context.getString(R.string.stub_server_url);
        // The paths are appended without a separator, so stub_server_url must end in '/'.
        guestLoginUrl = server + "api/public/api/doLoginForGuest";
        videoListUrl = server + "api/public/api/getVideosFromPixabay";
        rewardLimit = 3;
        // Read at call time, so it follows the orientation of the screen that calls setUp.
        orientation = context.getResources().getConfiguration().orientation;
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        StockVideoPrefs.getInstance().init(context);
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /** A tag picked in a preview becomes the query of the list that it opens. */
    public void setStockTag(String tag) {
        this.searchQuery = tag;
    }
}
