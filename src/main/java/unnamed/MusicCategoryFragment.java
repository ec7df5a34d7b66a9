/*
 * The view is built in onCreateView and set up in onViewCreated, which gives the grid a
 * CategoryAdapter whose item list is this fragment's catalogIdList. Setup then calls
 * getAllCategories, which posts a JSON request with a bearer token through VolleyQueue and passes
 * this fragment to the success and error listeners. A tap on a category opens ObBaseAudioActivity
 * with the chosen id, its name and the whole catalog list. onActivityResult passes a matching
 * result back to the hosting activity and closes it. onDestroy drops the view references and
 * detaches the adapter.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the music categories in a grid and opens the audio list of the chosen one.
 */

public class MusicCategoryFragment extends DefaultAudioFragment implements ItemClickListener {
    /**
     * Set by onItemClick just before being put into the bundle for the audio list screen.
     */
    public int categoryId;
    public String categoryName;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * The same list object becomes the adapter's itemList, so the adapter sees any change made to
     * it; it is also sent whole to the next screen.
     */
    public final ArrayList<DownloadCatalogItem> catalogIdList = new ArrayList<>();
    /**
     * Holds the last snackbar shown; cleared in onDestroy.
     */
    public Snackbar snackbar;
    public View emptyView;
    public View errorView;
    public TextView progressText;

    public MusicCategoryFragment() {
        // Default constructor mandatory
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obaudiopicker_layout_download_music, container, false);
        emptyView = view.findViewById(R.id.layoutEmptyViewCategory);
        errorView = view.findViewById(R.id.layoutErrorView);
        recyclerView = view.findViewById(R.id.recyclerListCategory);
        progressText = view.findViewById(R.id.txtProgressIndicator);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the activity is gone or the fragment is detached, the grid gets no layout manager
        // or adapter, yet the fetch below still runs.
        if (AppUtils2.isActivityValid(activity) && isAdded()) {

            if (recyclerView != null) {
                GridLayoutManager mLayoutManager = null;
                // Read from a boolean resource, so the column count follows the resource
                // qualifiers chosen for the device.
                boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                if (isTablet) {
                    if (AppUtils2.isActivityValid(activity) && isAdded()) {
                        mLayoutManager = new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false);
                    }
                } else {
                    if (AppUtils2.isActivityValid(activity) && isAdded()) {
                        mLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
                    }
                }

                if (mLayoutManager != null) {
                    recyclerView.setLayoutManager(mLayoutManager);
                }

                CategoryAdapter categoryAdapter = new CategoryAdapter(0);
                // Sizes start at zero and stay zero when the activity is invalid or the screen
                // width is not positive.
                categoryAdapter.itemHeight = 0.0F;
                categoryAdapter.itemWidth = 0.0F;
                categoryAdapter.activity = activity;
                categoryAdapter.itemList = catalogIdList;
                categoryAdapter.imageLoader = new Analytics(activity);
                // Size the grid cells from the screen width: 4 columns on tablets, 2 on phones.
                if (AppUtils2.isActivityValid(activity)) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float width = metrics.widthPixels;
                    DisplayMetrics densityMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(densityMetrics);
                    float density = densityMetrics.density;
                    if (isTablet) {
                        if (width > 0.0F) {
                            categoryAdapter.itemWidth = CollectionUtils.computeItemWidth(80.0F, density, width, 4.0F);
                        }
                    } else if (width > 0.0F) {
                        categoryAdapter.itemWidth = CollectionUtils.computeItemWidth(48.0F, density, width, 2.0F);
                    }
                    // Height is width times 0.882, rounded up; for example a width of 400 gives
                    // 352.8, stored as 353.
                    categoryAdapter.itemHeight = (float) Math.ceil(categoryAdapter.itemWidth * 0.882F);
                }
                adapter = categoryAdapter;
                // Clicks on grid cells reach onItemClick.
                categoryAdapter.clickListener = this;
                recyclerView.setAdapter(categoryAdapter);
            }
        }

        // Runs on every view creation, whether or not the grid setup above took place.
        getAllCategories();
        Log.println(Log.INFO, "ObMusicCategoryFragment", "[onViewCreated]  getAllCategory()");

        // The retry repeats the whole fetch, including the network check and the token validation.
        errorView.setOnClickListener(view1 -> {
            // Retry loading the categories.
            getAllCategories();
        });
    }

    /**
     * Fetches all music categories from the server.
     */
    public final void getAllCategories() {
        // Without a network no request is built; only the error view and a snackbar are shown.
        if (NetworkUtils.isNetworkAvailable()) {
            String url = AppConfig.getInstance().serverUrl;
            Log.i("ObMusicCategoryFragment", "[getAllCategory] server url" + url);
            int music_sub_cat_id = AppConfig.getInstance().musicSubCategoryId;
            Log.i("ObMusicCategoryFragment", "[getAllCategory] music_sub_cat_id " + music_sub_cat_id);

            Gson gson = new Gson();
            String musicRequestJson;
            MusicRequest musicRequest = new MusicRequest();
            musicRequest.setSubCategoryId(music_sub_cat_id);
            musicRequest.setLastSyncTime("0");

            musicRequestJson = gson.toJson(musicRequest);
            AppLogger.log("ObMusicCategoryFragment", "getAllCategory:musicRequestJson " + musicRequestJson);

            String token = AppConfig.getInstance().authToken;
            // The token is masked as "***" before logging, so its value never reaches the log; a
            // null token logs as null.
            FilePathUtils.logWithTag("[getAllCategory]  token: ", token != null ? "***" : null, "ObMusicCategoryFragment");

            // A missing or empty token, request body or server url closes the hosting activity
            // instead of showing an error.
            if (token == null || musicRequestJson == null || url == null
                    || token.length() == 0 || musicRequestJson.length() == 0 || url.length() == 0) {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    activity.finish();
                }
                return;
            }

            if (progressText != null) {
                progressText.setVisibility(View.VISIBLE);
            }

            // We have to add our headers which are mandatory to pass while hitting url to server
            HashMap<String, String> headers = new HashMap<>();
            // The token is sent with the Bearer scheme in the Authorization header.
            String token_for_request = "Bearer " + token;
            headers.put("Authorization", token_for_request);

            // Both listeners receive this fragment, which is how the response reaches it.
            ApiRequest<CategoryResponse> audioRequest = new ApiRequest<>(
                    url,                                // api_url to get category records
                    musicRequestJson,
                    CategoryResponse.class,
                    headers,                                // adding header(s)
                    new SuccessListener(this),
                    new ErrorListener(this));

            // The request is queued only while the fragment is attached; otherwise it is dropped,
            // with the progress text already visible.
            if (AppUtils2.isActivityValid(activity) && isAdded()) {

                // Tag the request with its url and body
                audioRequest.putExtra("AUDIO_PICKER", url);
                audioRequest.putExtra("REQUEST_JSON", musicRequestJson);

                // Cache the response, but drop any stale cached entry first
                audioRequest.setShouldCache(true);
                // With fullExpire false only the soft expiry is reset, so Volley may deliver a
                // cached copy first and then the network response, and the success listener can
                // run twice.
                VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(audioRequest.getCacheKey(), false);

                // A Retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
                // Even in case of network slow, set request retry count to 1.
                int MY_SOCKET_TIMEOUT_MS = 60000;
                int MY_DEFAULT_MAX_NUM_RETRIES = 1;
                float MY_DEFAULT_BACKOFF_MULT = 1f;
                // DefaultRetryPolicy grows the timeout by timeout times multiplier on each retry,
                // so the single retry waits 60000 + 60000 × 1 = 120000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, MY_DEFAULT_MAX_NUM_RETRIES, MY_DEFAULT_BACKOFF_MULT);
                audioRequest.setRetryPolicy(policy);

                // Here we are hitting the server to get the response in the form of json.
                VolleyQueue.getInstance(activity).addToRequestQueue(audioRequest);
            }
        } else {
            // The error view appears only when both views exist, and the snackbar only while the
            // activity is valid.
            if (recyclerView != null) {
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    if (AppUtils2.isActivityValid(activity)) {
                        showSnackbar(getString(R.string.obaudiopicker_err_no_internet));
                    }
                }
            }
        }
    }

    public final void showSnackbar(String msg) {
        try {
            // A null or empty message, a missing grid or an invalid activity skips the snackbar
            // silently; any exception while styling it is caught and only printed.
            if (msg != null && !msg.isEmpty() && recyclerView != null && AppUtils2.isActivityValid(activity)) {
                snackbar = Snackbar.make(recyclerView, msg, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.obaudiopicker_snackbar_bg_color));
                // snackbar_text is the Material Snackbar's own message TextView, recoloured here.
                TextView text = snackBarView.findViewById(R.id.snackbar_text);
                text.setTextColor(ContextCompat.getColor(activity, R.color.obaudiopicker_snackbar_text_color));
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int clickedItemIndex, int categoryIdValue, String categoryNameValue) {
        Log.println(Log.INFO, "ObMusicCategoryFragment", " onItemClick");

        categoryId = categoryIdValue;
        categoryName = categoryNameValue;

        AppLogger.log("ObMusicCategoryFragment", "gotoAudioListScreen:catalogIdList " + catalogIdList.toString());
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("CATEGORY_ID_PASS", categoryId);
            bundle.putString("CATEGORY_NAME_PASS", categoryName);
            // The whole catalog list is stored as Serializable, so its items must be serializable
            // for the bundle to be written.
            bundle.putSerializable("catalog_id_list", catalogIdList);

            Intent intent = new Intent(activity, ObBaseAudioActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
            intent.putExtra("bundle", bundle);
            // The activity, not the fragment, starts the screen, so the result arrives at the
            // activity's onActivityResult and reaches this fragment only if the activity passes it
            // on.
            activity.startActivityForResult(intent, ObBaseAudioActivity.REQUEST_PICK);
        }
    }

    /**
     * Passes the result of the audio list screen on to the hosting activity and closes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent activityResult) {
        super.onActivityResult(requestCode, resultCode, activityResult);

        Log.println(Log.INFO, "ObMusicCategoryFragment", "onActivityResult() --> Result code" + resultCode);
        if (activity != null) {
            // A result is forwarded only when both its result code and request code equal
            // REQUEST_PICK and data is present; any other result leaves the activity open.
            if (resultCode == ObBaseAudioActivity.REQUEST_PICK && requestCode == ObBaseAudioActivity.REQUEST_PICK) {
                if (activityResult != null) {
                    Log.println(Log.INFO, "ObMusicCategoryFragment", "DATA: " + activityResult.toString());
                    activity.setResult(resultCode, activityResult);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.println(Log.INFO, "ObMusicCategoryFragment", "onResume Call.");
        try {
            // The hideAds flag only produces a log entry; nothing on screen changes.
            if (AppConfig.getInstance().hideAds) {
                Log.println(Log.INFO, "ObMusicCategoryFragment", "[hideBanner] ");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (recyclerView != null) {
            // Detaching the adapter breaks the link between the grid and the adapter before the
            // grid reference is dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (snackbar != null) {
            snackbar = null;
        }
        if (progressText != null) {
            progressText = null;
        }
    }
}
