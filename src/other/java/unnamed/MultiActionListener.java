/*
 * One listener type serves an AudioPlayerHost as dialog-button handler, picker callback and
 * item-action callback, and mode chooses what a dialog button does. The selection callbacks put
 * the host into edit mode 2 with cut and copy enabled and paste disabled. Item events map to
 * applySelection codes: 1 for a tap, 2 for done (followed by refreshSelection), and 3 for removal,
 * copy and long press. Picked videos go back to the UI thread through an IndexedRunnable, and
 * dialog buttons finish, reset or restart the host depending on mode.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.core.database.providers.BusinessCardContentProvider;
import com.digitalvideobrochuremaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import java.util.List;

public final class MultiActionListener implements DialogInterface.OnClickListener, PickerCallback, ItemActionCallback {
    public final int mode;
    public final AudioPlayerHost editor;

    public MultiActionListener(AudioPlayerHost editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void onSelectionStarted(SelectableItem selectableItem) {
        AudioPlayerHost editorFragment = this.editor;
        editorFragment.selectedItem = selectableItem;
        // Saves the current default mode as previousMode and restarts selectedIndex at 0 before
        // switching to edit mode 2.
        editorFragment.previousMode = editorFragment.defaultMode;
        editorFragment.selectedIndex = 0;
        editorFragment.cutButton.setEnabledState(true);
        editorFragment.copyButton.setEnabledState(true);
        editorFragment.pasteButton.setEnabledState(false);
        editorFragment.setEditMode(2, null);
        // selectionActive becomes true only when the select icon exists.
        if (editorFragment.selectIcon != null) {
            editorFragment.selectionActive = true;
            editorFragment.selectIcon.setImageResource(R.drawable.ic_editor_copy_select);
        }
    }

    @Override
    public final void onItemSelected(SelectableItem selectableItem) {
        AudioPlayerHost editorFragment = this.editor;
        // Unlike onSelectionStarted, this does nothing while canSelect is false, and it also
        // applies the item with code 0.
        if (editorFragment.canSelect) {
            editorFragment.selectedItem = selectableItem;
            editorFragment.previousMode = editorFragment.defaultMode;
            editorFragment.selectedIndex = 0;
            editorFragment.cutButton.setEnabledState(true);
            editorFragment.copyButton.setEnabledState(true);
            editorFragment.pasteButton.setEnabledState(false);
            editorFragment.setEditMode(2, null);
            editorFragment.applySelection(0, selectableItem);
            if (editorFragment.selectIcon != null) {
                editorFragment.selectionActive = true;
                editorFragment.selectIcon.setImageResource(R.drawable.ic_editor_copy_select);
            }
        }
    }

    @Override
    public final void onItemRemoved(SelectableItem item) {
        this.editor.applySelection(3, item);
    }

    @Override
    public final void onItemDeleted(SelectableItem selectableItem) {
    }

    @Override
    public final void onItemCopied(SelectableItem selectableItem) {
        this.editor.applySelection(3, selectableItem);
    }

    @Override
    public final void onItemDone(SelectableItem selectableItem) {
        AudioPlayerHost editorFragment = this.editor;
        editorFragment.applySelection(2, selectableItem);
        editorFragment.refreshSelection();
    }

    @Override
    public final void onItemTapped(SelectableItem item) {
        this.editor.applySelection(1, item);
    }

    @Override
    public final void onItemLongPressed(SelectableItem item) {
        this.editor.applySelection(3, item);
    }

    @Override
    public final void onVideosPicked(List video) {
        AudioPlayerHost editorFragment = this.editor;
        // The progress bar is hidden first, so it goes away on every path, including an empty pick
        // and an exception.
        editorFragment.hideDefaultProgressBar();
        try {
            video.size();
            if (video.size() == 0) {
                Snackbar.make(editorFragment.rootView, R.string.err_failed_to_pick_video, Snackbar.LENGTH_LONG).show();
                return;
            }
            // Only the first picked video is used. It is wrapped in an IndexedRunnable with index
            // 17 and posted to the UI thread only while the activity is usable and the fragment
            // attached.
            ChosenVideo chosenVideo = (ChosenVideo) video.get(0);
            if (ActivityChecker.isUsable(editorFragment.activity) && editorFragment.isAdded()) {
                editorFragment.activity.runOnUiThread(new IndexedRunnable(17, this, chosenVideo));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTextSubmitted(String s) {
    }

    @Override
    public final void onDialogButton(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                AudioPlayerHost editorFragment = this.editor;
                // In mode 0, neutral resets the editor behind a loading state and dismisses the
                // dialog. Negative deletes the saved row and finishes, positive turns off the
                // last-edit dialog, saves an empty title and finishes, and any other button does
                // nothing.
                if (which != DialogInterface.BUTTON_NEUTRAL) {
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (editorFragment.editorSettings != null) {
                                editorFragment.editorSettings.setShowLastEditDialog(false);
                            }
                            editorFragment.saveTitle("");
                            if (ActivityChecker.isUsable(editorFragment.activity) && editorFragment.isAdded()) {
                                editorFragment.activity.finish();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // The delete uses BusinessCardContentProvider's content URI with a selection
                    // built by QueryUtils.concat from selectedRowId and "id = ". A row id of -1
                    // skips the delete, but the activity still finishes.
                    if (editorFragment.resolverHolder != null && editorFragment.selectedRowId != -1) {
                        Uri uri = BusinessCardContentProvider.contentUri;
                        String selection = QueryUtils.concat(editorFragment.selectedRowId, "id = ");
                        editorFragment.resolverHolder.contentResolver.delete(uri, selection, null);
                    }
                    if (ActivityChecker.isUsable(editorFragment.activity) && editorFragment.isAdded()) {
                        editorFragment.activity.finish();
                    }
                    return;
                }
                editorFragment.setLoading(true);
                editorFragment.resetEditor();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            case 1:
                AudioPlayerHost editorFragment2 = this.editor;
                // In mode 1, which is 0 or 1; any other value does nothing.
                if (which != 0) {
                    if (which == 1) {
                        // Button 1 re-enables playback at full volume and then calls
                        // AudioPlayerHost's static releaseAudioManager.
                        editorFragment2.setPlaybackEnabled(true);
                        if (editorFragment2.player != null) {
                            editorFragment2.player.setVolume(1.0f);
                        }
                        AudioPlayerHost.releaseAudioManager();
                        return;
                    }
                    return;
                } else {
                    // A non-empty cached path is opened directly; otherwise showLoading covers the
                    // wait for a config request.
                    String cachedPath = PrefsManager.getInstance().getCachedPath();
                    if (cachedPath == null || cachedPath.length() <= 0) {
                        editorFragment2.showLoading();
                        ApiRequest apiRequest = new ApiRequest(Endpoints.configUrl, "{}", ConfigResponse.class, null, new ConfigSuccessListener(editorFragment2), new ConfigErrorListener(editorFragment2));
                        apiRequest.setShouldCache(false);
                        // With Volley's DefaultRetryPolicy this allows one retry, and a backoff
                        // multiplier of 1.0 doubles the timeout for it. For example, a 10000 ms
                        // first attempt is followed by a 20000 ms retry.
                        apiRequest.setRetryPolicy(new DefaultRetryPolicy(Endpoints.timeoutMs.intValue(), 1, 1.0f));
                        // The request is queued through the object returned by
                        // FfmpegLogCallback.getInstance for the host's context.
                        FfmpegLogCallback.getInstance(editorFragment2.context).add(apiRequest);
                        return;
                    }
                    editorFragment2.openFile(cachedPath);
                    return;
                }
            default:
                // The default mode reacts only to the positive button, restarting the host
                // activity with its own intent.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    FragmentActivity activity = this.editor.getActivity();
                    if (activity != null) {
                        // The host may be either editor type; restart whichever one it is
                        try {
                            EditorActivity editorActivity = (EditorActivity) activity;
                            editorActivity.finish();
                            editorActivity.startActivity(editorActivity.getIntent());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // A cast that does not match throws ClassCastException, which is caught
                        // and printed, so the finish and restart run only through a cast that
                        // succeeds.
                        try {
                            LandScapEditorActivity landScapeEditorActivity = (LandScapEditorActivity) activity;
                            landScapeEditorActivity.finish();
                            landScapeEditorActivity.startActivity(landScapeEditorActivity.getIntent());
                            return;
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
