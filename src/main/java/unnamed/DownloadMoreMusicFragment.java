/*
 * Shows a list of downloadable music categories fetched from a server, and opens the audio list
 * screen for a tapped category. onViewCreated loads linear gradient colour sets from an asset and
 * builds the adapter over the shared catalogIdList and gradientColorList. It then calls
 * getAllCategories, which posts an authenticated JSON request through Volley with
 * CategoryResponseListener and CategoryFailureListener as callbacks. The static helpers filter
 * incoming items against catalogIdList and switch between the list and the empty view. A tap
 * reaches onItemClick, which stores the category and launches ObBaseAudioActivity; its
 * REQUEST_PICK result is forwarded to the host activity in onActivityResult.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadMoreMusicFragment extends AudioPickerBaseFragment implements ItemClickListener {

    private static final String TAG = "ObDownloadMoreMusic";

    /**
     * Set by the last onItemClick; gotoAudioListScreen reads both fields into its launch bundle,
     * so they must be set before it runs.
     */
    private int categoryId;
    private String categoryName;

    /**
     * Shown by getAllCategories when no network is available; onViewCreated attaches a
     * DownloadMoreClickListener to it.
     */
    View layoutErrorView;
    private RecyclerView recyclerListCatagory;
    private DownloadMoreMusicAdapter obDownloadMoreMusicAdapter;

    private Snackbar snackbar;
    /**
     * This is the same list object the adapter displays, because onViewCreated assigns it as
     * adapter.catalogList. Items added here appear after notifyDataSetChanged, and no new list has
     * to be handed to the adapter.
     */
    ArrayList<DownloadCatalogItem> catalogIdList = new ArrayList<>();
    private View layoutEmptyView;
    /**
     * Holds the linear gradient colour sets read from the asset in onViewCreated; the adapter
     * holds this same list.
     */
    private ArrayList<GradientColor> gradientColorList = new ArrayList<>();

    // Returns the items of the given list whose catalog id is not already in catalogIdList.
    public static ArrayList getUniqueJsonList(DownloadMoreMusicFragment fragment, ArrayList list) {
        ArrayList uniqueList = new ArrayList<>();
        // With nothing loaded yet, every incoming item is returned unfiltered, including
        // duplicates inside the incoming list.
        if (fragment.catalogIdList.size() == 0) {
            uniqueList.clear();
            uniqueList.addAll(list);
        } else if (list != null && list.size() != 0) {
            for (DownloadCatalogItem item : (ArrayList<DownloadCatalogItem>) list) {
                int catalogId = item.getCatalogId();
                Log.println(Log.INFO, TAG, "getUniqueJsonList() DATA: " + item.toString());
                boolean alreadyPresent = false;
                for (DownloadCatalogItem existing : fragment.catalogIdList) {
                    if (existing != null && existing.getCatalogId() != null && existing.getCatalogId().intValue() == catalogId) {
                        alreadyPresent = true;
                    }
                }
                if (!alreadyPresent) {
                    uniqueList.add(item);
                }
            }
        }
        return uniqueList;
    }

    // Shows the catalog list, or the empty view when the catalog list is empty.
    public static void showCatalogOrEmptyView(DownloadMoreMusicFragment fragment) {
        if (fragment.catalogIdList.size() == 0) {
            Log.println(Log.INFO, TAG, "catalogIdList();" + fragment.catalogIdList.size());
            fragment.recyclerListCatagory.setVisibility(View.GONE);
            fragment.layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerListCatagory.setVisibility(View.VISIBLE);
            fragment.layoutEmptyView.setVisibility(View.GONE);
            // The adapter reads catalogIdList directly, so this refresh is all it needs after the
            // list changes.
            fragment.obDownloadMoreMusicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the category request when a network is available; otherwise it shows the error view
     * and a no-internet snackbar. Results arrive later in CategoryResponseListener or
     * CategoryFailureListener, both of which are built with this fragment.
     */
    public final void getAllCategories() {

        if (NetworkUtils.isNetworkAvailable()) {

            String serverUrl = AppConfig.getInstance().serverUrl;
            Log.i(TAG, "[getAllCategory] server url" + serverUrl);

            int subCategoryId = AppConfig.getInstance().musicSubCategoryId;
            Log.i(TAG, "[getAllCategory] music_sub_cat_id " + subCategoryId);

            Gson gson = new Gson();
            MusicRequest musicRequest = new MusicRequest();
            musicRequest.setSubCategoryId(subCategoryId);
            // The request always carries the last sync time "0", together with the sub category id
            // from AppConfig.
            musicRequest.setLastSyncTime("0");
            String musicRequestJson = gson.toJson(musicRequest);
            AppLogger.debug(TAG, "getAllCategory:musicRequestJson " + musicRequestJson);

            String authToken = AppConfig.getInstance().authToken;


            FilePathUtils.logWithTag("[getAllCategory]  token: ", authToken, TAG);

            // A missing or empty token, body or URL means no request can be made. The host
            // activity is finished if it is still valid and this fragment is attached, and the
            // method returns before any progress bar is shown.
            if (authToken == null || musicRequestJson == null || serverUrl == null || authToken.length() == 0 || musicRequestJson.length() == 0 || serverUrl.length() == 0) {
                if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
                    baseActivity.finish();
                }
                return;
            }

            // Shown before the request is built; nothing in this method hides it.
            showProgressBarWithoutHide();

            Map<String, String> params = new HashMap<>();
            // The token travels as a Bearer Authorization header, passed to ApiRequest together
            // with the JSON body and the expected response class.
            params.put("Authorization", "Bearer " + authToken);
            ApiRequest<CategoryResponse> apiCatalogRequest = new ApiRequest<>(serverUrl, musicRequestJson,
                    CategoryResponse.class, params,
                    new CategoryResponseListener(this),new CategoryFailureListener(this));

            // The request is tagged, configured and queued only while the host activity is valid
            // and this fragment is attached, because the Volley queue is obtained from
            // baseActivity.
            if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
                apiCatalogRequest.putExtra("AUDIO_PICKER", serverUrl);
                apiCatalogRequest.putExtra("REQUEST_JSON", musicRequestJson);
                apiCatalogRequest.setShouldCache(true);

                // Invalidate the cache for the request
                Cache cache = VolleyQueue.getInstance(baseActivity).getRequestQueue().getCache();
                // With fullExpire false, Volley keeps the cached entry but marks it as needing a
                // refresh. A cached response may therefore be delivered first and the network
                // result after it.
                cache.invalidate(apiCatalogRequest.getCacheKey(), false);

                // The first socket timeout is 60 s. With Volley's default retry count and backoff
                // multiplier, the timeout grows by its own length on a retry, for example 60 s and
                // then 120 s.
                apiCatalogRequest.setRetryPolicy(new DefaultRetryPolicy(
                        60000, // socket timeout in milliseconds
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                
                VolleyQueue.getInstance(baseActivity).addToRequestQueue(apiCatalogRequest);
            }
        } else {
            // Offline, the error view is shown only when both the list and the error view exist,
            // which means after onCreateView; the snackbar also needs a valid activity.
            if (recyclerListCatagory != null) {
                if (layoutErrorView != null) {
                    layoutErrorView.setVisibility(View.VISIBLE);
                    if (ActivityUtils.isActivityValid(baseActivity)) {
                        showSnackbar(getString(R.string.obaudiopicker_err_no_internet));
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

 
    /**
     * Anchors a long snackbar to the category list, using the picker's background and text
     * colours. A null or empty message, a missing list or an invalid activity shows nothing, and
     * any exception thrown while building or styling the snackbar is printed and swallowed.
     */
    public final void showSnackbar(String message) {
        try {
            if (message != null && !message.isEmpty() && recyclerListCatagory != null && ActivityUtils.isActivityValid(baseActivity)) {
                snackbar = Snackbar.make(recyclerListCatagory, message, Snackbar.LENGTH_LONG);

                View snackbarLayout = snackbar.getView();
                snackbarLayout.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_bg_color));
                TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_text_color));
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onItemClick(int position, int catId, String name) {
        Log.println(Log.INFO, TAG, " onItemClick");
        // The position is not used; only the category id and name are kept for the launch.
        this.categoryId = catId;
        this.categoryName = name;
        gotoAudioListScreen();
    }

    /**
     * Launches ObBaseAudioActivity for REQUEST_PICK from the host activity, with the category id
     * and name in a nested Bundle under the "bundle" extra. Nothing happens when there is no host
     * activity.
     */
    public void gotoAudioListScreen() {

        if (baseActivity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("CATEGORY_ID_PASS", categoryId);
            bundle.putString("CATEGORY_NAME_PASS", categoryName);
            Intent intent = new Intent(baseActivity, ObBaseAudioActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
            intent.putExtra("bundle", bundle);
            baseActivity.startActivityForResult(intent, ObBaseAudioActivity.REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.println(Log.INFO, TAG, "onActivityResult() --> Result code" + resultCode);
        if (baseActivity != null) {
            // Only a REQUEST_PICK result for a REQUEST_PICK request with data is acted on. It is
            // handed to the host activity's caller unchanged, and the host then finishes. Any other
            // result is ignored.
            if (resultCode == ObBaseAudioActivity.REQUEST_PICK) {
                if (requestCode == ObBaseAudioActivity.REQUEST_PICK) {
                    if (data != null) {
                        Log.println(Log.INFO, TAG, "DATA: " + data.toString());
                        baseActivity.setResult(ObBaseAudioActivity.REQUEST_PICK, data);
                        baseActivity.finish();
                    }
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
        Log.println(Log.INFO,TAG,"onResume Call.");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The toolbar title is set in onCreate, before any view exists.
        setToolbarTitle(R.string.obaudiopicker_action_download_more_music);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates the layout and caches the list, empty and error views. onViewCreated
        // relies on these fields being set, because the wiring and loading happen there.
        View rootView = inflater.inflate(R.layout.obaudiopicker_layout_download_music, container, false);

        layoutEmptyView = rootView.findViewById(R.id.layoutEmptyViewCategory);
        layoutErrorView = rootView.findViewById(R.id.layoutErrorView);

        recyclerListCatagory = rootView.findViewById(R.id.recyclerListCategory);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Gradient parsing runs inside one try. Any read or JSON failure is printed, and the
        // adapter below is still built with whatever colours were collected.
        try {
            if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
                if (gradientColorList != null) {
                    // Stays empty if the asset read fails; the JSONObject constructor then throws,
                    // and the outer catch skips all parsing.
                    String jsonData = "";
                    Context context = baseActivity;
                    try {
                        // Reads the whole asset into one buffer sized by available() and decodes
                        // it as UTF-8.
                        InputStream is = context.getAssets().open("gradient_colors.json");
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        jsonData = new String(buffer, "UTF-8");

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                    // Expects a top-level object with a "gradient_colors" array. Each entry needs
                    // an int "gradientType" and a "colors" array, and a missing key throws into
                    // the outer catch.
                    JSONObject obj = new JSONObject(jsonData);
                    JSONArray jsonArray = obj.getJSONArray("gradient_colors");

                    // Cleared only after the JSON has parsed, so a failed read keeps the list's
                    // earlier contents. A failure partway through the array leaves the entries
                    // added so far.
                    gradientColorList.clear();
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject != null) {
                                    int gradientType = jsonObject.getInt("gradientType");
                                    JSONArray colorStringArray = jsonObject.getJSONArray("colors");
                                    if (colorStringArray != null) {
                                        if (colorStringArray.length() > 0) {
                                            ArrayList<Integer> list = new ArrayList<>();
                                            int len = colorStringArray.length();
                                            for (int colorIndex = 0; colorIndex < len; colorIndex++) {
                                                String colorString = colorStringArray.get(colorIndex).toString();
                                                // Colours may be stored with or without a leading #,
                                                // so "FF5722" becomes "#FF5722" before
                                                // Color.parseColor. That call throws on an invalid
                                                // string, which ends parsing in the outer catch.
                                                if (!colorString.startsWith("#")) {
                                                    colorString = "#" + colorString;
                                                }
                                                list.add(Color.parseColor(colorString));
                                            }

                                            if (list.size() > 0) {
                                                GradientColor gradientColor = new GradientColor();
                                                gradientColor.setGradientType(gradientType);
                                                int[] intArray = new int[list.size()];
                                                for (int listIndex = 0; listIndex < intArray.length; listIndex++) {
                                                    intArray[listIndex] = list.get(listIndex);
                                                }
                                                gradientColor.setColors(intArray);

                                                // Only linear gradients are kept; entries of any
                                                // other type are parsed and then dropped.
                                                if (gradientColor.getGradientType() == GradientDrawable.LINEAR_GRADIENT) {
                                                    gradientColorList.add(gradientColor);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The adapter shares catalogIdList and gradientColorList by reference, and it reports taps
        // back to this fragment through onItemClick.
        DownloadMoreMusicAdapter adapter = new DownloadMoreMusicAdapter();
        adapter.gradientColorList = new ArrayList<>();
        adapter.catalogList = catalogIdList;
        Log.println(Log.INFO, "DownloadMoreMusic", "ObDownloadMoreMusicAdapter(): size : " + catalogIdList.size());
        // Analytics is constructed with the host activity, and the instance is not stored.
        new Analytics(baseActivity);
        adapter.gradientColorList = gradientColorList;
        obDownloadMoreMusicAdapter = adapter;
        adapter.itemClickListener = this;

        recyclerListCatagory.setAdapter(adapter);

        // Fetching starts only after obDownloadMoreMusicAdapter is assigned, since
        // showCatalogOrEmptyView calls notifyDataSetChanged on it.
        getAllCategories();
        Log.println(Log.INFO, TAG, "[onViewCreated]  getAllCategory()");

        // The error view's click handler is registered only after the first fetch attempt.
        layoutErrorView.setOnClickListener(new DownloadMoreClickListener(this, 21));

    }
}
