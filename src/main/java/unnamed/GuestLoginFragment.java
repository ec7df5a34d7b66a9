/*
 * Drives the font picker's server list from creation to result. onViewCreated wires the adapter
 * and search, then either logs in as a guest or loads page 1. Each list page goes through
 * refreshList and post, whose listeners call back into updateFontList, showEmptyView or the error
 * handlers. A tap on a font runs requestCatalogFonts; onFontReady then counts each file and, once
 * all are counted, merges them into the saved font JSON and finishes the activity with a result.
 * The session token lives in FontConfigManager and is read on every request.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The font picker's server font list: it logs in as a guest when there is no token, loads the
 * list page by page (with search), and downloads the tapped font's catalog into the fonts folder,
 * where it joins the font JSON that the main screen lists.
 */
public class GuestLoginFragment extends Fragment {
    public static final String TAG = "ObFontGuestLoginFragment";
    /**
     * Both refer to the same hosting activity, set in onAttach.
     */
    public Activity activity, baseActivity;
    public EditText searchTagText;
    public View btnSearchFont;
    public RecyclerView listAllFont;
    public ProgressBar loadingView;
    public TextView emptyView;
    public ProgressDialog progressDialog;
    public FontAdapter adapter;
    public String currSearchTag = "";
    /**
     * The page of the latest list request; the list is emptied before new rows are added only when
     * this is 1.
     */
    public int currentPage = 1;
    public FileUtils fileUtils;
    public ArrayList<FontItem> fonts = new ArrayList<>();
    public ArrayList<String> fontPaths = new ArrayList<>();
    /**
     * Counters for one catalog download: onFontReady finishes once downloadedCount plus
     * failedCount reaches totalCount.
     */
    public int downloadedCount, failedCount, totalCount;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = baseActivity = getActivity();
        fileUtils = new FileUtils(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_guest_login_fragment, container, false);
        searchTagText = view.findViewById(R.id.searchTagText);
        btnSearchFont = view.findViewById(R.id.btnSearchFont);
        listAllFont = view.findViewById(R.id.listAllFont);
        loadingView = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.emptyView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontListClickListener clickListener = new FontListClickListener(this);
        // Tapping a list item downloads that item's whole catalog.
        adapter = new FontAdapter(new ArrayList<>(), item -> requestCatalogFonts(item.getCatalogId()), clickListener);
        listAllFont.setLayoutManager(new LinearLayoutManager(activity));
        listAllFont.setAdapter(adapter);
        btnSearchFont.setOnClickListener(v -> clickListener.onSearchClick());
        searchTagText.addTextChangedListener(new SearchTextWatcher(this, 5));
        // authToken must not be null here; with no token, the list load waits until a guest login
        // succeeds.
        if (FontConfigManager.getInstance().authToken.isEmpty()) {
            doGuestLogin(new GuestLoginResponseListener2(this, 1, 0));
        } else {
            refreshList(1, true);
        }
    }

    public final void doGuestLogin(com.android.volley.Response.Listener<GuestLoginResponse> listener) {
        showLoading();
        // The login sends an empty JSON body and no auth header; failures go to
        // GuestLoginErrorListener2.
        ApiRequest<GuestLoginResponse> request = new ApiRequest<>(apiRoot() + "doLoginForGuest",
                "{}", GuestLoginResponse.class, null, listener, new GuestLoginErrorListener2(this));
        VolleyQueue.getInstance(activity).addToRequestQueue(request);
    }

    /** The API's folder: FontConfigManager.apiUrl is its deleted-fonts endpoint. */
    private static String apiRoot() {
        String apiUrl = FontConfigManager.getInstance().apiUrl;
        return apiUrl.substring(0, apiUrl.lastIndexOf('/') + 1);
    }

    /** Posts a body to the API with the session token. */
    private <T> void post(String endpoint, JsonObject body, Class<T> type, com.android.volley.Response.Listener<T> listener,
                          com.android.volley.Response.ErrorListener errorListener) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read when each request is built, so a retry after a 401 carries the token
        // FontConfigManager was just given.
        headers.put("Authorization", "Bearer " + FontConfigManager.getInstance().authToken);
        VolleyQueue.getInstance(activity).addToRequestQueue(new ApiRequest<>(apiRoot() + endpoint,
                body.toString(), type, headers, listener, errorListener));
    }

    /** Loads one page of the list for the current search text; page 1 replaces the list. */
    public final void refreshList(int page, boolean clear) {
        // clear forces page 1: refreshList(3, true) asks for page 1, and the result replaces the
        // list.
        currentPage = clear ? 1 : page;
        showLoading();
        JsonObject body = new JsonObject();
        body.addProperty("page", currentPage);
        body.addProperty("item_count", FontConfigManager.getInstance().pageSize);
        body.addProperty("search_query", currSearchTag);
        // The error listener gets the page just requested, so its retry asks for the same page.
        post("getFontList", body, FontListResponse.class, new FontListResponseListener(this), new FontListErrorListener(this, currentPage));
    }

    public final void searchFonts(String text, int page, Boolean clear) {
        currSearchTag = text;
        refreshList(page, clear);
    }

    public final void searchTags(String text, int page, boolean clear) {
        searchFonts(text, page, clear);
    }

    public final void loadMore(int page) {
        refreshList(page, false);
    }

    public final void retryListRequest(int page) {
        // A retried first page replaces the list instead of appending to it.
        refreshList(page, page == 1);
    }

    /** A 400: a new guest login, then the same request again. */
    public final void handleBadRequest(int requestType, int page, boolean clear) {
        doGuestLogin(new GuestLoginResponseListener(this, requestType, page, clear));
    }

    /**
     * Appends a loaded page, replacing the rows first when it was page 1. nextPage tells the
     * adapter what to ask for next: with pageSize 20, a full page 2 gives 3, while 12 rows or a
     * pageSize of 0 give 0, meaning no more pages.
     */
    public static void updateFontList(GuestLoginFragment fragment, ArrayList<FontItem> list) {
        fragment.hideLoading();
        fragment.setErrorState(false);
        if (fragment.currentPage == 1) {
            fragment.adapter.items.clear();
        }
        fragment.adapter.items.addAll(list);
        int pageSize = FontConfigManager.getInstance().pageSize;
        fragment.adapter.nextPage = pageSize > 0 && list.size() >= pageSize ? fragment.currentPage + 1 : 0;
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Ends paging (nextPage 0) and, on page 1, also empties the list. The empty text shows only
     * when show is true and no rows remain, so an empty later page leaves earlier rows in place.
     */
    public final void showEmptyView(boolean show) {
        hideLoading();
        if (currentPage == 1) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.nextPage = 0;
        emptyView.setText(R.string.ob_font_empty_list);
        emptyView.setVisibility(show && adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses emptyView for the error text, which shows only while the list is empty.
     */
    public final void setErrorState(boolean error) {
        emptyView.setText(R.string.ob_font_err_list);
        emptyView.setVisibility(error && adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void showLoading() {
        // loadingView is null before onCreateView, so the loading calls do nothing until then.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void toggleProgress(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public static void hideProgress(GuestLoginFragment fragment) {
        fragment.hideLoading();
        // Dismisses the catalog dialog only when one exists and is showing, so this can be called
        // after any outcome.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    public final void showError(String message) {
        AppUtils.showSnackbar(baseActivity, btnSearchFont, message);
    }

    public final void onLoginSuccess() {
        refreshList(1, true);
    }

    public final void navigateAfterLogin(int catalogId) {
        requestCatalogFonts(catalogId);
    }

    public final void onLoginFailed() {
        handleLoginFailure(this);
    }

    public static void handleLoginFailure(GuestLoginFragment fragment) {
        hideProgress(fragment);
        fragment.showError(fragment.getString(R.string.ob_font_err_login));
    }

    public static void onSearchTextNotEmpty(GuestLoginFragment fragment) {
        fragment.btnSearchFont.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the search hides the button and reloads page 1 with no search text.
     */
    public static void onSearchTextEmpty(GuestLoginFragment fragment) {
        fragment.btnSearchFont.setVisibility(View.GONE);
        fragment.searchFonts("", 1, Boolean.TRUE);
    }

    /** Downloads every font of a catalog (FontListResponseListener2 prepares the files). */
    public final void requestCatalogFonts(int catalogId) {
        // The dialog is built once and reused; it can't be cancelled, so it stays up until a
        // result or an error hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.ob_font_please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
        }
        progressDialog.setProgress(0);
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("catalog_id", catalogId);
        // The body carries only catalog_id; failures go through GuestLoginErrorListener2.
        post("getFontList", body, FontListResponse.class, new FontListResponseListener2(this), new GuestLoginErrorListener2(this));
    }

    public final void updateProgress(int progress) {
        // Does nothing until the first catalog request has created the dialog.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public final void onLoadFailed(boolean showMessage) {
        hideProgress(this);
        if (showMessage) {
            showError(getString(R.string.ob_font_err_list));
        }
    }

    /**
     * Counts one font of the catalog. When all are done, the ready ones join the font JSON under
     * their catalog and the screen closes, back to the main screen's list.
     */
    public final void onFontReady(boolean ready) {
        if (ready) {
            downloadedCount++;
        } else {
            failedCount++;
        }
        // Each font calls this once. With totalCount 3 and results true, false, true, the third
        // call goes on with downloadedCount 2. A detached fragment also stops here.
        if (downloadedCount + failedCount < totalCount || !isAdded()) {
            return;
        }
        hideProgress(this);
        FontResponse response = FontConfigManager.getInstance().getGson().fromJson(PrefsManager.getInstance().getFontJson(), FontResponse.class);
        // Stops with an error when nothing was downloaded or the saved JSON lacks a font family
        // list.
        if (downloadedCount == 0 || response == null || response.getData() == null || response.getData().getFontFamily() == null) {
            showError(getString(R.string.ob_font_err_download));
            return;
        }
        for (FontItem item : fonts) {
            String path = FontConfigManager.fontsDirPath + "/" + item.getCatalogId() + "/" + item.getFontFile();
            // Only fonts whose file exists on disk at fontsDir/catalogId/fontFile are added.
            if (!new File(path).isFile()) {
                continue;
            }
            item.setFontUrl(AppUtils.getFileUri(path));
            FontFamily family = null;
            for (FontFamily f : response.getData().getFontFamily()) {
                // If several families share the catalog id, the last one wins.
                if (f.getCatalogId() == item.getCatalogId()) {
                    family = f;
                }
            }
            if (family == null) {
                // A new family takes the current font's name and is marked free.
                family = new FontFamily(item.getCatalogId());
                family.setName(item.getFontName());
                family.setIsFree(1);
                family.setFontList(new ArrayList<>());
                response.getData().getFontFamily().add(family);
            }
            // An entry with the same file name is removed first, so downloading a catalog again
            // doesn't duplicate its fonts.
            family.getFontList().removeIf(f -> item.getFontFile().equals(f.getFontFile()));
            family.getFontList().add(item);
        }
        // The merged response is saved back as the font JSON before the result is returned.
        PrefsManager.getInstance().setFontJson(FontConfigManager.getInstance().getGson().toJson(response));
        // The result's FONT_PATH is the first catalog font's url.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("FONT_PATH", fonts.get(0).getFontUrl()));
        activity.finish();
    }
}
