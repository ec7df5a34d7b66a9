/*
 * Shows music catalogs as tabs in a view pager, one CategoryMusicListFragment per catalog.
 * Catalogs handed in through the arguments are used directly, keeping only the non-featured ones
 * when there are any. With no catalogs handed in, it requests the category list from the server
 * through Volley, and both listeners receive this fragment. setupViewPager rebuilds every tab from
 * catalogList and then selects the tab whose id came in as CATEGORY_ID_PASS. Views, the pulse
 * animation and the listeners are released in onDestroyView, and the catalog list is cleared in
 * onDestroy and onDetach.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talrono.audiopicker.ui.utils.ObAudioViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicListOptFragment extends AudioPickerBaseFragment {

    private final String TAG = "ObMusicListOptFragment";
    private int STATIC_TAB = 1;

    private ObAudioViewPager viewpager;
    private TabLayout tabLayout;
    private ImageView btnMoreApp;
    private ImageView btnBack;
    private RelativeLayout emptyView;
    private RelativeLayout errorView;
    private ViewPagerAdapter tabAdapter;
    private YoYo.YoYoString pulse;
    private Analytics imageLoader;
    Activity activity;
    /**
     * Orientation from the arguments, default 1, passed on to every tab fragment.
     */
    int ori_type = 1;
    Snackbar snackbar;

    private ArrayList<Integer> catalog_ids = new ArrayList();
    /**
     * Source of the tabs: entry i here matches tab i and adapter page i.
     */
    ArrayList<DownloadCatalogItem> catalogList = new ArrayList<>();

    /**
     * -1 means there is no tab to preselect.
     */
    private int selected_catalog_Id = -1;

    public MusicListOptFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Copies the base class's baseActivity so that onCreate can build Analytics from its
        // application context.
        this.activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new Analytics(activity.getApplicationContext());
        hideToolbar();
        if (getArguments() != null) {
            ori_type = getArguments().getInt("orientation");
            // Bundle.getInt returns 0 for a missing key, so arguments without CATEGORY_ID_PASS set
            // the preselected id to 0, not -1.
            selected_catalog_Id = getArguments().getInt("CATEGORY_ID_PASS");
            if (catalogList != null) {
                // The handed-in list replaces catalogList only when it has items. A null or empty
                // list leaves catalogList empty, which sends fetchMusicCatalogs to the server.
                ArrayList<DownloadCatalogItem> tempList = (ArrayList) getArguments().getSerializable("catalog_id_list");
                AppLogger.debug("ObMusicListOptFragment", "onCreate:tempList " + tempList);
                if (tempList != null && tempList.size() > 0) {
                    catalogList.clear();
                    catalogList.addAll(tempList);
                }

            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.obaudiopicker_music_opt_fragment, container, false);

        viewpager = v.findViewById(R.id.viewpager);
        btnBack = v.findViewById(R.id.btnBack);
        tabLayout = v.findViewById(R.id.tabLayout);
        btnMoreApp = v.findViewById(R.id.btnMoreApp);
        errorView = v.findViewById(R.id.errorView);
        emptyView = v.findViewById(R.id.emptyView);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack.setOnClickListener(new ClickListener2(this, 0));
        errorView.setOnClickListener(new ClickListener2(this, 1));
        btnMoreApp.setOnClickListener(new ClickListener3(2));
        // The adapter is tied to this fragment's child FragmentManager and dropped with the view,
        // so each view gets its own.
        tabAdapter = new ViewPagerAdapter(this, getChildFragmentManager());

        try {
            // A repeat count of -1 keeps the pulse running until the view is destroyed. A failure
            // of the animation must not stop the rest of view setup.
            pulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(btnMoreApp);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (catalogList != null) {
            // Loading starts only once the views exist, because both branches of
            // fetchMusicCatalogs touch the pager, the tabs or the empty and error views.
            fetchMusicCatalogs();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing catalogList here and in onDetach leaves it empty, so a later fetchMusicCatalogs
        // would take the server branch.
        super.onDestroy();
        AppLogger.debug(TAG, "onDestroy: ");
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (catalogList != null) {
            catalogList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.debug(TAG, "onDestroyView: ");

        // The adapter is detached before the pager is dropped so the pager lets go of its pages,
        // and the pulse is stopped because it repeats without end.
        if (viewpager != null) {
            viewpager.removeAllViews();
            viewpager.setAdapter(null);
            viewpager = null;
        }
        if (tabAdapter != null) {
            tabAdapter = null;
        }
        if (pulse != null) {
            pulse.stop();
            pulse = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(null);
            btnBack = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.debug(TAG, "onDetach: ");
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (catalogList != null) {
            catalogList.clear();
        }
    }

    /**
     * With handed-in catalogs it builds tabs from them. Otherwise it asks the server when a
     * network is available, and without one it shows the error view and a no-internet snackbar.
     */
    public final void fetchMusicCatalogs() {
        AppLogger.debug(TAG, "getAllStickerCatalog:stickerCatalogList.size() " + catalogList.size());

        if (catalogList != null) {
            if (catalogList.size() > 0) {

                // Returns with the list unchanged if the activity is gone or the fragment is
                // detached.
                if (!AppUtils2.isActivityValid(activity) || !isAdded()) {
                    return;
                }

                ArrayList<DownloadCatalogItem> localList = new ArrayList<>();
                for (DownloadCatalogItem item : catalogList) {
                    // Keeps only items whose getIsFeatured() is 0. Example: A(0), B(1) and C(0)
                    // keep A and C.
                    if (item.getIsFeatured() == 0) {
                        localList.add(item);
                    }
                }

                if (localList.size() > 0) {
                    // The handed-in catalogs are already in catalogList; it is emptied so
                    // that the candidates count as new and become the tabs.
                    catalogList.clear();
                    ArrayList<DownloadCatalogItem> newCatalog = filterNewCatalogs(localList);
                    AppLogger.debug(TAG, "getAllStickerCatalog:newCatalog " + newCatalog.size());
                    if (newCatalog.size() > 0) {
                        setupViewPager();
                    }
                    // In the example, filterNewCatalogs adds A and C back, so the list is [A, C]
                    // and two tabs are built. The error and empty views stay hidden because the
                    // list is not empty.
                    showErrorView();
                    showEmptyView();
                } else {
                    // Every handed-in item is featured here, so the full list is kept and shown as
                    // tabs.
                    AppLogger.debug(TAG, "Empty list");
                    if (catalogList.size() == 0) {
                        showEmptyView();
                    } else {
                        setupViewPager();
                    }
                }

            } else {
                // API Call
                if (NetworkUtils.isNetworkAvailable()) {

                    String url = AppConfig.getInstance().serverUrl;
                    Log.i(TAG, "[getAllCategory] server url" + url);
                    int music_sub_cat_id = AppConfig.getInstance().musicSubCategoryId;
                    Log.i(TAG, "[getAllCategory] music_sub_cat_id " + music_sub_cat_id);

                    Gson gson = new Gson();
                    MusicRequest musicRequest = new MusicRequest();
                    musicRequest.setSubCategoryId(music_sub_cat_id);
                    musicRequest.setLastSyncTime("0");

                    // The request body is the Gson JSON of the music sub category id and a last
                    // sync time of "0".
                    String musicRequestJson = gson.toJson(musicRequest);
                    AppLogger.debug(TAG, "getAllCategory:musicRequestJson " + musicRequestJson);

                    final String auth_token = AppConfig.getInstance().authToken;

                    // Without a token, a body and a server URL no request can be made, so the host
                    // activity is finished instead.
                    if (auth_token == null || musicRequestJson == null || url == null || auth_token.length() == 0 || musicRequestJson.length() == 0 || url.length() == 0) {

                        if (AppUtils2.isActivityValid(baseActivity) && isAdded()) {
                            baseActivity.finish();
                        }
                        return;
                    }

                    showProgressBarWithoutHide();

                    HashMap<String, String> customHeader = new HashMap<>();
                    customHeader.put("Authorization", "Bearer " + auth_token);

                    // The response is parsed into CategoryResponse, and the response and error
                    // listeners both receive this fragment.
                    ApiRequest<CategoryResponse> authorizedJsonReq = new ApiRequest<>(url, musicRequestJson, CategoryResponse.class, customHeader,
                            new MusicCategoryResponseListener(this), new MusicListOptErrorListener(this));

                    if (AppUtils2.isActivityValid(baseActivity) && isAdded()) {
                        authorizedJsonReq.putExtra("AUDIO_PICKER", url);
                        authorizedJsonReq.putExtra("REQUEST_JSON", musicRequestJson);
                        authorizedJsonReq.setShouldCache(true);
                        // Caching is on, but any stored entry for this key is first soft-expired
                        // (fullExpire is false). Volley can then deliver the cached copy while it
                        // fetches a fresh one.
                        VolleyQueue.getInstance(baseActivity).getRequestQueue().getCache().invalidate(authorizedJsonReq.getCacheKey(), false);
                        // 60-second timeout with one retry and the default backoff.
                        authorizedJsonReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleyQueue.getInstance(baseActivity).addToRequestQueue(authorizedJsonReq);
                    }


                } else {
                    // The error view and the no-internet snackbar are shown only while the error
                    // view still exists, because the snackbar is anchored to it.
                    if (errorView != null) {
                        showErrorView();
                        if (AppUtils2.isActivityValid(baseActivity)) {
                            showSnackbar(getString(R.string.obaudiopicker_err_no_internet));
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends to catalogList each item whose catalog id is not already in it, and returns
     * those items. The check uses a copy taken before the loop, so ids repeated in the input are
     * both added. Example: list ids [1, 2] and input [2, 3, 3] return [3, 3], and the list becomes
     * [1, 2, 3, 3].
     */
    public final ArrayList filterNewCatalogs(ArrayList<DownloadCatalogItem> tempCatalog) {
        ArrayList<DownloadCatalogItem> catalogDetailList = new ArrayList<>();
        ArrayList<DownloadCatalogItem> newCatalog = new ArrayList<>();
        catalogDetailList.addAll(catalogList);
        Log.println(Log.INFO, TAG, "catalogDetailList size: " + catalogDetailList.size());

        for (DownloadCatalogItem item : tempCatalog) {
            boolean isAvailable = false;
            int catalogId = item.getCatalogId();
            for (DownloadCatalogItem catalogItem : catalogDetailList) {
                // The inner loop checks every snapshot item, and any matching id marks the input
                // item as already present.
                if (catalogItem != null && catalogItem.getCatalogId() == catalogId) {
                    isAvailable = true;
                }
            }
            Log.println(Log.INFO, TAG, "Catalog_id: " + item.getCatalogId());
            if (!isAvailable) {
                catalogList.add(item);
                newCatalog.add(item);
            }
        }
        return newCatalog;
    }

    /**
     * Moves the tab strip and the pager to the first catalog whose id equals selected_catalog_Id.
     * With no match, or with -1, the current tab stays. Example: ids [4, 9, 12] and a selected id
     * of 9 select index 1.
     */
    public final void selectMatchingTab() {
        if (selected_catalog_Id != -1) {
            for (int i = 0; i < catalogList.size(); i++) {
                int catalog_id = catalogList.get(i).getCatalogId();
                if (catalog_id == selected_catalog_Id) {
                    tabLayout.setScrollPosition(i, 0, true);
                    viewpager.setCurrentItem(i);
                    Log.println(Log.INFO, TAG, "Match !!!");
                    return;
                } else {
                    Log.println(Log.INFO, TAG, "Not Match !!!");
                }
            }
        }
    }

    /**
     * Rebuilds every tab from catalogList. The adapter is detached before its lists are
     * cleared and reattached after they are refilled. Any failure, such as views already released,
     * is swallowed.
     */
    public final void setupViewPager() {
        Log.println(Log.INFO, TAG, "setupViewPager");

        try {
            if (catalogList != null) {
                tabLayout.removeAllTabs();
                viewpager.removeAllViews();
                tabAdapter.fragments.clear();
                tabAdapter.titles.clear();
                viewpager.setAdapter(null);
                viewpager.setAdapter(tabAdapter);
                catalog_ids.clear();
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", ori_type);

                for (int i = 0; i < catalogList.size(); i++) {
                    AppLogger.debug(TAG, "setupViewPager:stickerCatalogList " + catalogList.size());
                    CategoryMusicListFragment fragment = new CategoryMusicListFragment();
                    int catId = catalogList.get(i).getCatalogId();
                    bundle = new Bundle();
                    // Each tab fragment gets its own bundle holding the catalog id, orientation
                    // and name, and the same name becomes the tab title.
                    bundle.putInt("CATEGORY_ID_PASS", catId);
                    bundle.putInt("orientation", ori_type);
                    bundle.putString("CATEGORY_NAME_PASS", catalogList.get(i).getName());

                    fragment.setArguments(bundle);
                    tabAdapter.fragments.add(fragment);
                    tabAdapter.titles.add(catalogList.get(i).getName());
                }
                // The tabs are linked to the pager only after the adapter is filled, and then the
                // passed catalog is preselected.
                viewpager.setAdapter(tabAdapter);
                tabLayout.setupWithViewPager(viewpager);

                selectMatchingTab();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showEmptyView() {
        // Shown only when catalogList is empty and the view still exists; neither this method nor
        // showErrorView hides its view again.
        if (catalogList != null && catalogList.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showErrorView() {
        if (catalogList != null && catalogList.size() == 0) {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Function used to show SnackBar messages.
     *
     * @param msg message string
     */
    public final void showSnackbar(String msg) {
        try {
            if (msg != null && !msg.isEmpty() && errorView != null && AppUtils2.isActivityValid(baseActivity)) {

                // The snackbar is anchored to errorView and recoloured with the picker's snackbar
                // colours; a failure, such as a missing text view, is printed and ignored.
                snackbar = Snackbar.make(errorView, msg, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_bg_color));
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(baseActivity, R.color.obaudiopicker_snackbar_text_color));
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.println(Log.INFO, TAG, "onResume Call.");

        try {
            // The more-apps button is hidden on each resume when the config asks for it, and
            // nothing here shows it again.
            if (AppConfig.getInstance().hideMoreApps) {
                if (btnMoreApp != null) {
                    btnMoreApp.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
