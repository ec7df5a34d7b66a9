/*
 * Collects several small callbacks in one class, each recorded with the kind that created it. Only
 * the Volley error path does real work: it logs the failure, retries with a refreshed token when
 * the error carries one, and otherwise hides the progress text, shows the error view if nothing
 * has loaded and shows the message. The Dexter error, download start/resume and pause callbacks
 * only log.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.android.volley.VolleyError;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Listeners that only log, by kind: 27 and 28 Dexter's permission-request errors of
 * DownloadedAudioFragment and MyMusicAudioFragment; 24 and 25 a track download's pause and start,
 * 26 its storage permission request (CategoryMusicListFragment). Kind 0 is MusicCategoryFragment's failed
 * categories request: a 401 stores the new token and asks again, anything else shows the error view.
 */
public final class ErrorListener implements PermissionRequestErrorListener, Response.ErrorListener, DialogInterface.OnClickListener, OnStartOrResumeListener, OnPauseListener {
    /**
     * Only used in log lines, to tell which caller produced them.
     */
    public final int kind;
    public final Object target;

    /**
     * Instances made here carry no fragment and serve the logging callbacks.
     */
    public ErrorListener(int kind) {
        this.kind = kind;
        this.target = null;
    }

    /**
     * The only constructor that supplies the fragment onErrorResponse reads.
     */
    public ErrorListener(MusicCategoryFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MusicCategoryFragment fragment = (MusicCategoryFragment) target;
        Log.e("ObMusicCategoryFragment", "getAllCategory Response:" + error.getMessage());
        // A response that arrives after the screen has closed is dropped, so no view of a detached
        // fragment is touched.
        if (!AppUtils2.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        // A non-null token is taken as the cue to retry.
        String token = ApiError.refreshedToken(error);
        if (token != null) {
            // The new token goes into the shared AppConfig before the retry so the repeated
            // request is built with it.
            AppConfig.getInstance().authToken = token;
            fragment.getAllCategories();
            return;
        }
        if (fragment.progressText != null) {
            fragment.progressText.setVisibility(View.GONE);
        }
        // If categories are already listed, they stay visible and only the snackbar reports the
        // failure.
        if (fragment.catalogIdList.isEmpty()) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
        fragment.showSnackbar(error.getMessage());
    }

    @Override
    public void onError(DexterError error) {
        // Log.println at INFO level, tagged with the kind.
        Log.println(Log.INFO, "ErrorListener", "kind " + kind + ": " + error);
    }

    /** Kind 11: the OK of RecordTrimDialog's recording warning only closes it. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onStartOrResume() {
        Log.println(Log.INFO, "ErrorListener", "kind " + kind + ": download started");
    }

    @Override
    public void onPause() {
        Log.println(Log.INFO, "ErrorListener", "kind " + kind + ": download paused");
    }
}
