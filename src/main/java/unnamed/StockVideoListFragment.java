/*
 * Shows a grid of stock videos with a horizontal tag strip and a search field, and loads the
 * results page by page over Volley. Users who have not purchased are limited in keyword searches
 * by a daily reward count. onViewCreated wires the listeners and builds both adapters, sizing grid
 * items from the display. It then calls refreshView, which clears the list and always ends in
 * loadPage(1, true). loadPage calls fetchGuestToken when no auth token is stored; otherwise it
 * posts a JSON search request. State is shared through the AnalyticsTracker singleton (query,
 * token, limits, purchase flag) and StockVideoPrefs (reward time and count). The static helpers
 * take the fragment explicitly and update its list and state views.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * One instance serves as the click, editor-action, refresh and load-more listener for all its
 * views, so onClick has to dispatch by view id.
 */
public class StockVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TextView.OnEditorActionListener, LoadMoreListener {
    /**
     * The same list object is assigned to GalleryAdapter.items in onViewCreated, so every add or
     * remove here must be followed by a notify call on videoAdapter. Entries are cast to
     * StockVideo and null-checked before use.
     */
    public final ArrayList items;
    /**
     * Refilled from a string-array resource each time the view is created, then handed to
     * TagListAdapter.
     */
    public final ArrayList tags;
    /**
     * Read once when the class is initialised, so later changes to the tracker's freeLimit are not
     * seen here.
     */
    public static final int freeLimit = AnalyticsTracker.getInstance().freeLimit;
    public RecyclerView tagRecyclerView;
    public TextView searchButton;
    public RecyclerView suggestionList;
    public EditText searchEditText;
    public TextView footerLabel;
    public RecyclerView recyclerView;
    public ImageView bottomTopButton;
    public boolean loading;
    /**
     * Starts at 1 and is overwritten from the tracker in onCreateView; the shown code only logs it
     * afterwards.
     */
    public int orientation;
    /**
     * Created in onCreate. releaseResources removes it from the handler's queue before dropping
     * both references.
     */
    public DeferredRunnable unlockTapsRunnable;
    public RelativeLayout errorLayout;
    public RelativeLayout emptyLayout;
    public ImageView infoButton;
    public TextView infoLabel;
    public Snackbar snackbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String tagName;
    public ImageView backButton;
    public Activity activity;
    public GalleryAdapter videoAdapter;
    /**
     * The query in effect before the current search. It is compared trimmed and lower-cased with
     * tagName, so a repeat search does not reload.
     */
    public String previousQuery;
    /**
     * Cleared on every refresh and set true only by onPageLoaded's page-1 branch.
     */
    public boolean hasLoadedItems;
    public Handler handler;
    public ProgressBar progressBar;
    public TagListAdapter tagAdapter;
    public StockVideo selectedVideo;
    /**
     * Seeded from the tracker's query in onCreateView and onViewCreated; a non-empty value becomes
     * tagName.
     */
    public String stockTag;
    /**
     * refreshView sets this false for empty or purchased searches and true in the branches that
     * pass the reward check.
     */
    public boolean searchActive;

    /**
     * Strings start empty rather than null, and orientation starts at 1 until onCreateView reads
     * the tracker.
     */
    public StockVideoListFragment() {
        this.items = new ArrayList();
        this.tags = new ArrayList();
        this.tagName = "";
        this.previousQuery = "";
        this.hasLoadedItems = false;
        this.orientation = 1;
        this.stockTag = "";
        this.searchActive = true;
    }

    /**
     * With items present it hides error, empty and progress views through hideAllStates. With no
     * items it shows the empty view only when both layouts still exist, and unlike
     * showEmptyOrError it leaves the progress bar as it is.
     */
    public static void updateEmptyState(StockVideoListFragment fragment) {
        if (fragment.items != null && fragment.items.size() != 0) {
            fragment.hideAllStates();
        } else if (fragment.emptyLayout != null && fragment.errorLayout != null) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
        }
    }

    // Resets the stored reward time and count when the last reward was on an earlier day.
    public static boolean hasDailyReward() {
        // Stored reward time in epoch milliseconds, defaulting to 0 when never written. 0 is not
        // today and is earlier than now, so the first call ever takes the reset branch.
        long elapsedRealtime = ((SharedPreferences) StockVideoPrefs.getInstance().preferences).getLong("obstockvideo_reward_time", 0L);
        int initState = ActivityUtils.initState;
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // A stored time from an earlier day resets the state: the current time is written, the
        // count is set to 0, and a reward is granted. Example: stored yesterday at 10:00, now
        // today at 09:00, so the count resets and the method returns true.
        if (!DateUtils.isToday(elapsedRealtime) && elapsedRealtime < timeInMillis) {
            StockVideoPrefs dataPair = StockVideoPrefs.getInstance();
            long timeInMillis2 = Calendar.getInstance().getTimeInMillis();
            ((SharedPreferences.Editor) dataPair.editor).putLong("obstockvideo_reward_time", timeInMillis2);
            ((SharedPreferences.Editor) dataPair.editor).commit();
            StockVideoPrefs countPair = StockVideoPrefs.getInstance();
            ((SharedPreferences.Editor) countPair.editor).putInt("obstockvideo_reward_count", 0);
            ((SharedPreferences.Editor) countPair.editor).commit();
            return true;
        } else if (elapsedRealtime > timeInMillis || AnalyticsTracker.getInstance().rewardLimit <= StockVideoPrefs.getInstance().getRewardCount()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so each step tolerates a second run. The handler is
     * nulled only together with the runnable. Clearing items also empties the adapter's list,
     * because both refer to the same object.
     */
    public final void releaseResources() {
        Handler handler = this.handler;
        if (handler != null) {
            DeferredRunnable unlockTapsRunnable = this.unlockTapsRunnable;
            if (unlockTapsRunnable != null) {
                handler.removeCallbacks(unlockTapsRunnable);
                this.handler = null;
                this.unlockTapsRunnable = null;
            }
        }
        if (this.activity != null) {
            this.activity = null;
        }
        ArrayList items = this.items;
        if (items != null) {
            items.clear();
        }
        ArrayList tags = this.tags;
        if (tags != null) {
            tags.clear();
        }
    }

    /**
     * Builds a non-cancelable dialog whose terms text is formatted with rewardLimit. The close and
     * upgrade buttons both get a DialogButtonClickListener over the shown dialog, told apart by
     * the second argument, 0 or 1.
     */
    public final void showUpgradeDialog() {
        Log.println(Log.INFO, "kL", "stockVid: displayUpgradeDialog: ");
        if (ActivityUtils.isActivityValid(this.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.obStockVidCustomAlertDialogStyle);
            builder.setCancelable(false);
            View inflate = getLayoutInflater().inflate(R.layout.ob_stock_vid_layout_upgrade_dialog, null);
            builder.setView(inflate);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.btnClose);
            TextView textView = (TextView) inflate.findViewById(R.id.txtTerms);
            CardView cardView = (CardView) inflate.findViewById(R.id.btnUpgradeNow);
            // builder.show() creates and displays the dialog in one call and returns the instance
            // that the button listeners receive.
            AlertDialog create = builder.show();
            textView.setText(String.format(getString(R.string.obstockvideo_unlimited_warn_txt), Integer.valueOf(AnalyticsTracker.getInstance().rewardLimit)));
            imageView.setOnClickListener(new DialogButtonClickListener(create, 0));
            cardView.setOnClickListener(new DialogButtonClickListener(create, 1));
        }
    }

    /**
     * Requests a guest login with an empty JSON body. The page number and load-more flag are
     * passed into StockGuestLoginListener. Nothing is sent when the activity is not valid.
     */
    public final void fetchGuestToken(int currentPage, boolean isLoadMore) {
        try {
            if (ActivityUtils.isActivityValid(this.activity)) {
                // A configured guestLoginUrl takes precedence; a null or empty value falls back to
                // the built-in endpoint.
                String url = (AnalyticsTracker.getInstance().guestLoginUrl == null || AnalyticsTracker.getInstance().guestLoginUrl.isEmpty()) ? "https://backend.example/api/public/api/doLoginForGuest" : AnalyticsTracker.getInstance().guestLoginUrl;
                Log.println(Log.INFO, "kL", "API_TO_CALL: " + url + "\n" + "Request:" + "{}");
                ApiRequest apiRequest = new ApiRequest(url, "{}", GuestLoginResponse.class, null, new StockGuestLoginListener(this, currentPage, isLoadMore), new GuestLoginErrorListener(this));
                // Never cached, so every token request goes to the network.
                apiRequest.setShouldCache(false);
                // 60-second initial timeout with one retry. With a backoff multiplier of 1.0,
                // Volley grows the timeout by its own size, so the retry waits up to 120 seconds.
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                VolleyQueue.getInstance(this.activity.getApplicationContext()).addToRequestQueue(apiRequest);
            }
        } catch (Throwable th) {
            // Any failure, including a null activity, is only logged, so the caller gets neither a
            // request nor an error.
            th.printStackTrace();
        }
    }

    /**
     * Removes any stale page placeholder before anything else, then sends the search for one page.
     * Without a token it hands the same page and flag to fetchGuestToken and returns.
     */
    public final void loadPage(Integer pageNum, boolean isLoadMore) {
        try {
            removePageIndicator();
            String authToken = AnalyticsTracker.getInstance().authToken;
            if (authToken == null || authToken.length() == 0) {
                fetchGuestToken(pageNum.intValue(), isLoadMore);
                return;
            }
            if (isLoadMore) {
                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            SearchRequest searchRequest = new SearchRequest();
            searchRequest.setPage(pageNum);
            searchRequest.setSearchQuery(AnalyticsTracker.getInstance().searchQuery);
            String json = new Gson().toJson(searchRequest, SearchRequest.class);
            // The spinner shows for load-more calls or for page 1 into an empty list. Example:
            // refreshView clears items and passes (1, true), so the spinner shows. onLoadMore
            // passes false for page 3 with items present, so no spinner shows.
            if (isLoadMore || (pageNum.intValue() == 1 && this.items.size() == 0)) {
                SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(true);
                }
            }
            if (this.videoAdapter != null) {
                // Resets GalleryAdapter's static last-page flag, which all adapter instances
                // share, but only when this fragment still has an adapter.
                GalleryAdapter.isLastPage = Boolean.FALSE;
            }
            HashMap hashMap = new HashMap();
            // The token read above is sent as a Bearer Authorization header.
            hashMap.put("Authorization", "Bearer " + authToken);
            String url = (AnalyticsTracker.getInstance().videoListUrl == null || AnalyticsTracker.getInstance().videoListUrl.isEmpty()) ? "https://backend.example/api/public/api/getVideosFromPixabay" : AnalyticsTracker.getInstance().videoListUrl;
            Log.println(Log.INFO, "kL", "API_TO_CALL: " + url + "\tRequest: \n" + json);
            if (ActivityUtils.isActivityValid(this.activity)) {
                // CatalogResponseListener is given the page number; VideoListErrorListener is
                // given both the page number and isLoadMore.
                ApiRequest apiRequest = new ApiRequest(url, json, StockVideoResponse.class, hashMap, new CatalogResponseListener(this, pageNum), new VideoListErrorListener(this, pageNum, isLoadMore));
                if (ActivityUtils.isActivityValid(this.activity)) {
                    // The extras record the endpoint and the request body on the request. Unlike
                    // the guest login, this request may be answered from Volley's cache.
                    apiRequest.putExtra("api_name", url);
                    apiRequest.putExtra("REQUEST_JSON", json);
                    apiRequest.setShouldCache(true);
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                    VolleyQueue.getInstance(this.activity.getApplicationContext()).addToRequestQueue(apiRequest);
                }
            }
        } catch (Exception e) {
            // Exceptions, such as unboxing a null pageNum, are logged and the page is simply not
            // requested.
            e.printStackTrace();
        }
    }

    /**
     * Acts only when all three views exist, so after onDestroyView nulls them it does nothing.
     */
    public final void hideAllStates() {
        if (!(this.errorLayout == null || this.emptyLayout == null || this.progressBar == null)) {
            this.errorLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard through the window token of the activity's focused view; with no
     * focused view nothing happens. A null activity throws inside the try and is only logged.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && ActivityUtils.isActivityValid(this.activity) && this.activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A user id of -11 marks the page-loading placeholder item.
    public final void removePageIndicator() {
        if (items != null) {
            try {
                // The last entry is checked first, then the second to last, and at most one
                // placeholder is removed per call. The index passed to notifyItemRemoved is the
                // removed position. Example: 10 items with the placeholder at index 8 gives
                // removal of 8, size 9, and notify of 9 - 1 = 8.
                if (items.size() > 0 && items.get(items.size() - 1) != null && ((StockVideo) items.get(items.size() - 1)).getUserId() != null && ((StockVideo) items.get(items.size() - 1)).getUserId().intValue() == -11) {
                    items.remove(items.size() - 1);
                    // If videoAdapter is null here, the exception is caught below, but the entry
                    // has already left the list.
                    this.videoAdapter.notifyItemRemoved(items.size());
                    Logger2.i("kL", "Remove Page Indicator.");
                } else if (items.size() > 1 && items.get(items.size() - 2) != null && ((StockVideo) items.get(items.size() - 2)).getUserId() != null && ((StockVideo) items.get(items.size() - 2)).getUserId().intValue() == -11) {
                    items.remove(items.size() - 2);
                    this.videoAdapter.notifyItemRemoved(items.size() - 1);
                    Logger2.i("kL", "Remove Page Indicator from second last position.");
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Stops the swipe spinner, then drops the trailing entry when CollectionUtils.getFromEnd(1,
     * items) returns null. The removed index equals the new size, which is passed to
     * notifyItemRemoved.
     */
    public final void hideLoadingIndicator() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (items != null && items.size() > 0 && CollectionUtils.getFromEnd(1, items) == null) {
            try {
                items.remove(items.size() - 1);
                this.videoAdapter.notifyItemRemoved(items.size());
                Logger2.i("kL", "Remove Page Indicator.");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Writes s into the field with the cursor at the end, stores the field's text as the tracker's
     * query, and reloads through refreshView.
     */
    public final void applySearch(String s) {
        EditText textView = this.searchEditText;
        if (textView != null) {
            textView.setText(s);
            this.searchEditText.setSelection(this.searchEditText.getText().length());
        }
        // The stored query comes from the field's text, not from s, so it reflects whatever the
        // field holds after the write.
        AnalyticsTracker.getInstance().setSearchQuery(this.searchEditText.getText().toString());
        refreshView();
        GalleryAdapter videoAdapter = this.videoAdapter;
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and notifies first, so the grid clears at once. The branch taken decides
     * searchActive and whether the upgrade dialog appears; every branch then calls loadPage(1,
     * true).
     */
    public final void refreshView() {
        String string;
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.hasLoadedItems = false;
        GalleryAdapter videoAdapter = this.videoAdapter;
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        // The stockTag argument is used only to enter the reward branch below; a missing bundle
        // counts as no tag.
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("stockTag");
        } else {
            Log.println(Log.INFO, "kL", "refreshView: bundle null");
            string = null;
        }
        // An empty query or a purchased user skips all reward checks and loads the plain listing.
        if (AnalyticsTracker.getInstance().searchQuery.isEmpty() || AnalyticsTracker.getInstance().isPurchased) {
            this.searchActive = false;
            loadPage(1, true);
        } else if (hasDailyReward() && AnalyticsTracker.getInstance().rewardLimit >= StockVideoPrefs.getInstance().getRewardCount() && string != null && !string.isEmpty()) {
            Log.println(Log.INFO, "kL", "refreshView: !s.isEmpty() ");
            this.searchActive = true;
            loadPage(1, true);
        } else if ((!this.searchEditText.getText().equals("") && AnalyticsTracker.getInstance().rewardLimit <= StockVideoPrefs.getInstance().getRewardCount()) || !hasDailyReward()) {
            Log.println(Log.INFO, "kL", "refreshView: !edtSearchImage: ");
            showUpgradeDialog();
            AnalyticsTracker.getInstance().setSearchQuery("");
            loadPage(1, true);
        } else {
            Log.println(Log.INFO, "kL", "refreshView: edtSearchImage:");
            // Reward still available but no stockTag argument: the search still goes ahead.
            this.searchActive = true;
            loadPage(1, true);
        }
    }

    /**
     * Reloads only when the trimmed, lower-cased field text differs from the previous query. For a
     * non-purchased user, a changed non-empty query must pass the daily reward check; if it fails,
     * the upgrade dialog shows and nothing loads.
     */
    public final void searchVideoByKeyword() {
        Log.println(Log.INFO, "kL", "stockVid: searchVideoByKeyword: ");
        // Non-purchased users return early when either stored string is null.
        if (!AnalyticsTracker.getInstance().isPurchased && (this.previousQuery == null || this.tagName == null)) {
            return;
        }
        hideKeyboard();
        // The old query is saved before the tracker is overwritten, so the comparison below sees
        // both the previous and the new value. Example: previous "Beach" and new " beach " are
        // equal after trim and lowercase, so nothing reloads.
        this.previousQuery = AnalyticsTracker.getInstance().searchQuery;
        this.tagName = !this.searchEditText.getText().toString().equals("") ? this.searchEditText.getText().toString() : "";
        // The tracker's query is updated even when the upgrade dialog then blocks the load.
        AnalyticsTracker.getInstance().setSearchQuery(this.tagName);
        try {
            if (!this.tagName.isEmpty() && !AnalyticsTracker.getInstance().isPurchased) {
                if (!this.previousQuery.trim().toLowerCase().equals(this.tagName.trim().toLowerCase())) {
                    if (!hasDailyReward() || AnalyticsTracker.getInstance().rewardLimit <= StockVideoPrefs.getInstance().getRewardCount()) {
                        Log.println(Log.INFO, "kL", "searchVideoByKeyword: show dialog ");
                        showUpgradeDialog();
                        return;
                    }
                    Log.println(Log.INFO, "kL", "searchVideoByKeyword: today or not reach rewq.");
                    applySearch(AnalyticsTracker.getInstance().searchQuery);
                }
            } else if (!this.previousQuery.trim().toLowerCase().equals(this.tagName.trim().toLowerCase())) {
                Log.println(Log.INFO, "kL", "searchVideoByKeyword: ispurchase or empty");
                applySearch(AnalyticsTracker.getInstance().searchQuery);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * When there are no items, shows the error view in place of the empty view.
     */
    public final void showEmptyOrError() {
        // With items present it hides all three state views, the same as updateEmptyState does.
        if (items != null && items.size() != 0) {
            hideAllStates();
        } else if (this.errorLayout != null && this.progressBar != null && this.emptyLayout != null) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.println(Log.INFO, "kL", "onActivityResult: vid list fragment");
        // A null result intent is ignored whatever the result code.
        if (data != null) {
            // The image path and bg_color are passed to the host
            // activity, which then finishes; bg_color is -1 when the extra is absent.
            if (resultCode == Activity.RESULT_OK) {
                int bgColor = data.getIntExtra("bg_color", -1);
                String imgPath = data.getStringExtra("img_path");
                if (ActivityUtils.isActivityValid(this.activity)) {
                    Intent result = new Intent();
                    result.putExtra("img_path", imgPath);
                    result.putExtra("bg_color", bgColor);
                    this.activity.setResult(Activity.RESULT_OK, result);
                    this.activity.finish();
                }
            } else if (199 == resultCode) {
                Log.println(Log.INFO, "kL", "onActivityResult: EXTRA_STOCK_TAG");
                String stockTag = data.getStringExtra("stockTag");
                this.searchEditText.setText(stockTag);
                this.searchEditText.setSelection(this.searchEditText.getText().length());
                searchVideoByKeyword();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast, so the host must be an Activity. releaseResources drops this
        // reference again.
        this.activity = (Activity) context;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The search button is checked first; every other id goes through the chain below.
        if (id != R.id.btnGo) {
            // Tapping the error view shows the progress bar and retries through refreshView.
            if (id == R.id.errorView) {
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
                refreshView();
            } else if (id == R.id.btnBottomTop) {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.scrollToPosition(0);
                }
            } else if (id == R.id.btnBack) {
                hideKeyboard();
                if (ActivityUtils.isActivityValid(this.activity)) {
                    this.activity.finish();
                }
            } else if (id == R.id.btnInfo) {
                // The usage-rights text is formatted with rewardLimit, and CallbackHolder(this, 3)
                // handles the dialog's buttons. createDialog may return null, which is logged
                // instead of shown.
                String format = String.format(getString(R.string.obstockvideo_learn_more_info_dailog), Integer.valueOf(AnalyticsTracker.getInstance().rewardLimit));
                ConfirmDialogFragment usageRightsDialog = ConfirmDialogFragment.newInstance(getString(R.string.obstockvideo_usage_rights), format, getString(R.string.obstockvideo_learn_more), getString(R.string.obstockvideo_close));
                usageRightsDialog.clickListener = new CallbackHolder(this, 3);
                if (ActivityUtils.isActivityValid(this.activity)) {
                    Dialog dialog = usageRightsDialog.createDialog(this.activity);
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        Logger2.i("BaseDialogFragment", "show: dialog getting null.");
                    }
                }
            }
        } else {
            Log.println(Log.INFO, "kL", "stockVid: onClick: ");
            searchVideoByKeyword();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Handler binds to the looper of the thread running onCreate.
        this.handler = new Handler();
        this.unlockTapsRunnable = new DeferredRunnable(this, 3);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only binds views and seeds the search field. onViewCreated later dereferences these
        // fields without null checks, so every id used here must exist in the layout.
        View inflate = layoutInflater.inflate(R.layout.ob_stock_vid_fragment_vid_list, viewGroup, false);
        this.infoButton = (ImageView) inflate.findViewById(R.id.btnInfo);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.stockImageList);
        this.tagRecyclerView = inflate.findViewById(R.id.stockStickTagList);
        this.searchEditText = (EditText) inflate.findViewById(R.id.edtSearchImage);
        this.searchButton = (TextView) inflate.findViewById(R.id.btnGo);
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeRefresh);
        this.bottomTopButton = (ImageView) inflate.findViewById(R.id.btnBottomTop);
        this.errorLayout = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.emptyLayout = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
        TextView textView = (TextView) inflate.findViewById(R.id.labelError);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        textView.setText(String.format(getString(R.string.obstockvideo_err_error_list), new Object[]{getString(R.string.app_name)}));
        // The pull gesture is disabled; the layout is still used as a loading spinner through
        // setRefreshing calls.
        this.swipeRefreshLayout.setEnabled(false);
        try {
            // Copies a non-null tracker query into stockTag and into the field, with the cursor at
            // the end.
            if (AnalyticsTracker.getInstance().searchQuery != null) {
                String query = AnalyticsTracker.getInstance().searchQuery;
                this.stockTag = query;
                this.searchEditText.setText(query);
                this.searchEditText.setSelection(this.searchEditText.getText().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.orientation = AnalyticsTracker.getInstance().orientation;
        return inflate;
    }

    @Override
    public final void onDestroy() {
        // releaseResources also runs from onDetach, which follows onDestroy, so it runs twice
        // during a normal teardown.
        super.onDestroy();
        Logger2.i("kL", "onDestroy: ");
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Detaches adapters and listeners and nulls each view field, so later callbacks find null
        // views and the helpers' null checks skip them. items survives until releaseResources.
        super.onDestroyView();
        Logger2.i("kL", "onDestroyView: ");
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }
        RecyclerView recyclerView3 = this.tagRecyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(null);
            this.tagRecyclerView.removeAllViews();
            this.tagRecyclerView = null;
        }
        TextView textView = this.searchEditText;
        if (textView != null) {
            textView.setOnEditorActionListener(null);
            this.searchEditText = null;
        }
        ImageView imageView = this.infoButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.infoButton = null;
        }
        TextView textView2 = this.searchButton;
        if (textView2 != null) {
            textView2.setOnClickListener(null);
            this.searchButton = null;
        }
        ImageView imageView2 = this.backButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            this.backButton = null;
        }
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setOnRefreshListener(null);
            this.swipeRefreshLayout.removeAllViews();
            this.swipeRefreshLayout = null;
        }
        RelativeLayout relativeLayout = this.errorLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(null);
            this.errorLayout.removeAllViews();
            this.errorLayout = null;
        }
        RelativeLayout relativeLayout2 = this.emptyLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.removeAllViews();
            this.emptyLayout = null;
        }
        if (this.progressBar != null) {
            this.progressBar = null;
        }
        RecyclerView recyclerView4 = this.suggestionList;
        if (recyclerView4 != null) {
            recyclerView4.setAdapter(null);
            this.suggestionList.removeAllViews();
            this.suggestionList = null;
        }
        TextView textView3 = this.infoLabel;
        if (textView3 != null) {
            textView3.setOnClickListener(null);
            this.infoLabel = null;
        }
        TextView textView4 = this.footerLabel;
        if (textView4 != null) {
            textView4.setOnClickListener(null);
            this.footerLabel = null;
        }
        ImageView imageView3 = this.bottomTopButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(null);
            this.bottomTopButton = null;
        }
        // Clears the adapter's three listener fields so it keeps no reference back to this
        // fragment, then drops the adapter.
        GalleryAdapter galleryAdapter = this.videoAdapter;
        if (galleryAdapter != null) {
            galleryAdapter.loadMoreListener = null;
            galleryAdapter.itemListener = null;
            galleryAdapter.pageAppendListener = null;
            this.videoAdapter = null;
        }
        TagListAdapter tagListAdapter = this.tagAdapter;
        if (tagListAdapter != null) {
            tagListAdapter.listener = null;
            this.tagAdapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.i("kL", "onDetach: ");
        releaseResources();
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Enter or the Done action searches. Returning false leaves
        // the event unconsumed, so the editor's default handling still runs.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            Log.println(Log.INFO, "kL", "stockVid: Enter pressed");
            searchVideoByKeyword();
        }
        return false;
    }

    /**
     * When hasMore is true, loads the page with isLoadMore false, so for pages above 1 the spinner
     * stays hidden. DeferredRunnable 1 is posted either way; DeferredRunnable 2 is posted only
     * when hasMore is false.
     */
    public final void onLoadMore(int page, Boolean hasMore) {
        View view = this.recyclerView;
        if (view != null) {
            // Posting to the RecyclerView queues the runnable on the view's message queue instead
            // of running it inside the current callback.
            view.post(new DeferredRunnable(this, 1));
        }
        if (hasMore.booleanValue()) {
            Logger2.i("kL", "Load More -> ");
            loadPage(Integer.valueOf(page), false);
            return;
        }
        Log.println(Log.INFO, "kL", "Do nothing");
        View view2 = this.recyclerView;
        if (view2 != null) {
            view2.post(new DeferredRunnable(this, 2));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.println(Log.INFO, "kL", "onPause: Call.");
    }

    @Override
    public final void onResume() {
        Log.println(Log.INFO, "kL", "onResume: ");
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.searchEditText.setOnEditorActionListener(this);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.bottomTopButton.setOnClickListener(this);
        this.errorLayout.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // Fills the tag list from resources each time the view is created.
        this.tags.clear();
        this.tags.addAll(Arrays.asList(getResources().getStringArray(R.array.obstockvideo_stock_tag_list)));
        if (AnalyticsTracker.getInstance().searchQuery != null) {
            this.stockTag = AnalyticsTracker.getInstance().searchQuery;
        }
        // tagName takes the tracker's query even when that query is null; the block below
        // overrides it only with a non-empty stockTag.
        this.tagName = AnalyticsTracker.getInstance().searchQuery;
        Log.println(Log.INFO, "kL", "onAttach: Orientation : " + this.orientation);
        String str = this.stockTag;
        if (str != null && !str.equals("")) {
            String str2 = this.stockTag;
            this.tagName = str2;
            // Writes the same value back, so the tracker and tagName agree before refreshView
            // runs.
            AnalyticsTracker.getInstance().setSearchQuery(this.tagName);
            Log.println(Log.INFO, "kL", "onViewCreated: tagName : " + this.tagName);
        }
        if (ActivityUtils.isActivityValid(this.activity)) {
            this.tagRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
            TagListAdapter tagListAdapter = new TagListAdapter(0, this.tags);
            this.tagAdapter = tagListAdapter;
            this.tagRecyclerView.setAdapter(tagListAdapter);
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            GridLayoutManager gridLayoutManager = null;
            // Tablets and landscape phones pass 4 as the first argument and portrait phones pass
            // 2. These match the divisors given to computeItemWidth below.
            if (isTablet) {
                if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                    gridLayoutManager = new GridLayoutManager(this.activity, 4, RecyclerView.VERTICAL, false);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                    gridLayoutManager = new GridLayoutManager(this.activity, 2, RecyclerView.VERTICAL, false);
                }
            } else if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                gridLayoutManager = new GridLayoutManager(this.activity, 4, RecyclerView.VERTICAL, false);
            }
            if (gridLayoutManager != null) {
                this.recyclerView.setLayoutManager(gridLayoutManager);
            }
            Activity activity5 = this.activity;
            Analytics imageLoader = new Analytics(activity5);
            GalleryAdapter galleryAdapter = new GalleryAdapter();
            galleryAdapter.pageIndex = 1;
            galleryAdapter.itemWidth = 0.0f;
            galleryAdapter.itemHeight = 0.0f;
            galleryAdapter.imageLoader = imageLoader;
            galleryAdapter.items = this.items;
            if (ActivityUtils.isActivityValid(activity5)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Both DisplayMetrics reads come from the default display: the first supplies the
                // width in pixels, the second the density.
                float screenWidth = (float) displayMetrics.widthPixels;
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                float density = displayMetrics2.density;
                if (isTablet) {
                    if (screenWidth > 0.0f) {
                        galleryAdapter.itemWidth = CollectionUtils.computeItemWidth(25.0f, density, screenWidth, 4.0f);
                    }
                } else if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (screenWidth > 0.0f) {
                        galleryAdapter.itemWidth = CollectionUtils.computeItemWidth(15.0f, density, screenWidth, 2.0f);
                    }
                } else if (screenWidth > 0.0f) {
                    galleryAdapter.itemWidth = CollectionUtils.computeItemWidth(25.0f, density, screenWidth, 4.0f);
                }
                // Height is 0.6111111 of the width, rounded up. Example: width 300 gives 183.33,
                // which becomes 184. If the activity is not valid, both stay 0.
                galleryAdapter.itemHeight = (float) Math.ceil((double) (galleryAdapter.itemWidth * 0.6111111f));
            }
            try {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    GridLayoutManager gridLayoutManager2 = (GridLayoutManager) recyclerView2.getLayoutManager();
                    if (gridLayoutManager2 != null) {
                        // The span lookup and the scroll listener are attached only when the grid
                        // manager above was created, with 1 and 8 passed as the last arguments.
                        gridLayoutManager2.setSpanSizeLookup(new GridSpanSizeLookup(galleryAdapter, gridLayoutManager2, 1));
                        this.recyclerView.addOnScrollListener(new RecyclerScrollListener(galleryAdapter, gridLayoutManager2, 8));
                    }
                } else {
                    Log.println(Log.INFO, "ZK", "recyclerView getting Null ");
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException here is logged and setup continues with assigning
                // the adapter.
                e.printStackTrace();
            }
            this.videoAdapter = galleryAdapter;
            this.recyclerView.setAdapter(galleryAdapter);
        }
        // Listeners are attached after construction: CompleteListener(this, 27) for tag taps,
        // ListenerHost for item taps, PageAppendRequest for appends, and this fragment for
        // load-more.
        this.tagAdapter.listener = new CompleteListener(this, 27);
        GalleryAdapter galleryAdapter2 = this.videoAdapter;
        galleryAdapter2.itemListener = new ListenerHost(this);
        galleryAdapter2.pageAppendListener = new PageAppendRequest(this, 5);
        galleryAdapter2.loadMoreListener = this;
        refreshView();
    }

    @Override
    public final void onRefresh() {
        // Only stops the spinner; no reload happens here.
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * Does nothing without a list view or a valid activity. The snackbar is kept in the field.
     */
    public static void showSnackbar(StockVideoListFragment stockVideoListFragment, String message) {
        if (stockVideoListFragment.recyclerView != null && ActivityUtils.isActivityValid(stockVideoListFragment.activity)) {
            Snackbar make = Snackbar.make(stockVideoListFragment.recyclerView, message, Snackbar.LENGTH_LONG);
            stockVideoListFragment.snackbar = make;
            View view = make.getView();
            // Background and text colours come from this module's colour resources. The text view
            // is found through the Material snackbar_text id.
            view.setBackgroundColor(ContextCompat.getColor(stockVideoListFragment.activity, R.color.obStockVidSnackbarBgColor));
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(stockVideoListFragment.activity, R.color.obStockVidSnackbarTextColor));
            stockVideoListFragment.snackbar.show();
        }
    }

    public static void onPageLoaded(StockVideoListFragment stockVideoListFragment, int page, boolean hasNextPage) {
        // Stops the spinner and removes placeholders before deciding anything, so a reply never
        // leaves a loading indicator behind.
        stockVideoListFragment.hideLoadingIndicator();
        stockVideoListFragment.removePageIndicator();
        // Only a page-1 reply can switch to the error view, and only while the list is null or
        // empty.
        if (page == 1) {
            ArrayList arrayList = stockVideoListFragment.items;
            if (arrayList == null || arrayList.size() == 0) {
                ArrayList arrayList2 = new ArrayList();
                if (arrayList2.size() > 0) {
                    arrayList.addAll(arrayList2);
                    GalleryAdapter galleryAdapter = stockVideoListFragment.videoAdapter;
                    if (galleryAdapter != null) {
                        galleryAdapter.notifyItemInserted(galleryAdapter.items.size());
                    }
                    stockVideoListFragment.hasLoadedItems = true;
                } else {
                    stockVideoListFragment.showEmptyOrError();
                }
            }
        }
        // When more pages exist, GalleryAdapter's static loading flag is reset and
        // DeferredRunnable 0 is posted, provided the list view and activity are still valid.
        if (hasNextPage) {
            if (stockVideoListFragment.videoAdapter != null) {
                GalleryAdapter.isLoadingMore = Boolean.FALSE;
            }
            if (stockVideoListFragment.recyclerView != null && ActivityUtils.isActivityValid(stockVideoListFragment.activity)) {
                stockVideoListFragment.recyclerView.post(new DeferredRunnable(stockVideoListFragment, 0));
            }
        }
    }
}
