/*
 * Lets the user add custom font files: tapping add-font opens sign-in, a confirmation dialog or
 * the system file picker, depending on the offline and free-font flags and a remembered choice.
 * The picker is a FilePicker launched with Picker_Request_Code, and its result comes back through
 * onActivityResult. That method shows a blocking spinner, gathers every returned URI and hands
 * them to a FileProcessorThread, which reports to fontCallback. fontCallback and the click
 * listeners are created in onViewCreated, so a picker opened before then has no callback.
 * References are dropped in onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

public class CustomFontFragment extends BaseFontFragment {

    public static String logTag = "ObFontCustomFragment";

    /**
     * Request code matched in onActivityResult to recognise the result of this fragment's picker.
     */
    public static final int Picker_Request_Code = 7555;
    public Activity activity;
    public LinearLayout rootLayout;
    public LinearLayout addFontLayout;
    public LinearLayout proLabelView;
    public Button addFontButton;
    public FontManager fontManager;
    /**
     * Built in onCreate from the configured fonts directory plus a fixed subfolder, and set to
     * null by releaseReferences.
     */
    public String folderPath = "";
    /**
     * A new one is created on every openFilePicker call, and onActivityResult processes results
     * only while it is non-null.
     */
    public FilePicker filePicker;
    /**
     * Receives processed files and picker errors; created in onViewCreated and handed to each new
     * picker.
     */
    public FontFilePickerCallback fontCallback;
    public FileUtils fileUtils;

    /**
     * Decides what tapping add-font does. When offline with free fonts disabled, it only opens
     * sign-in, and only if the font manager exists and the fragment is still added to a live
     * activity. Otherwise a stored remember preference goes straight to the picker, and without it
     * a confirmation dialog is shown whose callback holds this fragment.
     */
    public static void showConfirmationDialog(CustomFontFragment customFragment) {
        if (FontConfigManager.getInstance().isOffline && !FontConfigManager.getInstance().isFreeFontsEnabled) {
            if (customFragment.fontManager != null && AppUtils.isActivityAlive(customFragment.getActivity()) && customFragment.isAdded()) {
                ((FontManagerImpl) customFragment.fontManager).openSignIn();
            }

        } else {
            // Defaults to false, so the dialog keeps appearing until this preference is stored as
            // true.
            boolean isRememberSelection = PrefsManager.getInstance().preferences.getBoolean("ob_font_is_confirmation", false);
            if (isRememberSelection) {
                customFragment.openFilePicker();
            } else {
                // Any failure while building or showing the dialog, such as getString on a
                // fragment no longer attached, is printed and ignored.
                try {
                    if (AppUtils.isActivityAlive(customFragment.activity)) {
                        String title = customFragment.getString(R.string.ob_font_alert);
                        String message = customFragment.getString(R.string.ob_font_dialog_msg);
                        String positiveBtnText = customFragment.getString(R.string.ob_font_accept);
                        String negativeBtnText = customFragment.getString(R.string.ob_font_cancel);
                        ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.newInstance(title, message, positiveBtnText, negativeBtnText);
                        dialog.listener = new DialogCallback(customFragment, 25);
                        // buildDialog can return null; that case is logged instead of shown.
                        Dialog alertDialog = dialog.buildDialog(customFragment.activity);
                        if (alertDialog != null) {
                            alertDialog.show();
                        } else
                            Logger.verbose("BaseDialogFragment", "show: dialog getting null.");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only nulls fields, so a second call finds nothing left to do; onDestroy and onDetach both
     * call it. The picker's callback is cleared before the picker itself, so it no longer points
     * at fontCallback.
     */
    public final void releaseReferences() {
        if (activity != null) {
            activity = null;
        }

        if (fileUtils != null) {
            fileUtils = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        if (filePicker != null) {
            filePicker.callback = null;
            filePicker = null;
        }

        if (fontCallback != null) {
            fontCallback = null;
        }
        if (folderPath != null) {
            folderPath = null;
        }
    }

    /**
     * Creates FileUtils from activity on first use; after releaseReferences the next call creates
     * a new one.
     */
    public final FileUtils getFileUtils() {
        if (fileUtils == null) {
            fileUtils = new FileUtils(activity);
        }
        return fileUtils;
    }

    /**
     * Each call replaces filePicker, so onActivityResult uses only the latest picker's callback
     * and cache location.
     */
    public final void openFilePicker() {
        filePicker = new FilePicker(this, Picker_Request_Code);
        // Any MIME type is accepted, so the picker does not limit the choice to font files.
        filePicker.mimeType = "*/*";
        filePicker.callback = fontCallback;
        // The multipicker's cache location: its internal app folder, which needs no storage
        // permission.
        filePicker.cacheLocation = CacheLocation.INTERNAL_APP_DIR;

        try {
            filePicker.pickFile();
        } catch (FilePickerException e) {
            e.printStackTrace();
            // A launch failure is reported to the callback as an error message; with no callback
            // it is only printed.
            if (filePicker.callback != null) {
                filePicker.callback.onError(e.getMessage());
            }
        }
    }

    /**
     * Shows the message only when the host is ObFontMainActivity, using its snackbar layout. Any
     * other live host shows nothing, and a detached fragment only logs.
     */
    public final void showSnackBar(String message) {
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            if (activity instanceof ObFontMainActivity) {
                ObFontMainActivity mainActivity = (ObFontMainActivity) activity;
                AppUtils.showSnackbar(mainActivity, mainActivity.snackbarLayout, message);
            }
        } else {
            Logger.info(logTag, "Hide SnackBar");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Picker_Request_Code && resultCode == Activity.RESULT_OK) {

            try {
                if (AppUtils.isActivityAlive(attachedActivity)) {
                    // The progress dialog is created once and reused later. It cannot be
                    // cancelled, so the user waits while the files are processed, and the rounded
                    // style is used while syncing.
                    if (progressDialog == null) {

                        if (FontConfigManager.getInstance().syncing) {
                            progressDialog = new ProgressDialog(attachedActivity, R.style.ObFontRoundedProgressDialog);
                        } else {
                            progressDialog = new ProgressDialog(attachedActivity);
                        }

                        progressDialog.setMessage(getString(R.string.ob_font_please_wait));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.ob_font_please_wait));
                        progressDialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A pending progress dialog is reset to 0 and dismissed, so only the wait spinner
            // remains.
            if (pendingProgress != null) {
                pendingProgress.setProgress(0);
                pendingProgress.dismiss();
            }

            // Results are processed only while a picker exists, because it supplies the callback
            // and cacheLocation. Without a picker or data the progress dialog goes again.
            if (filePicker == null || data == null) {
                onNoFileSelected();
            }
            if (filePicker != null) {
                ArrayList<String> uris = new ArrayList<>();
                if (data != null) {
                    // A single pick arrives as the data string and a multi-select as ClipData.
                    // Example: choosing two fonts gives clip data with two items, so uris holds
                    // both URI strings.
                    if (data.getDataString() != null) {
                        String dataString = data.getDataString();
                        Logger.debug("p5", "handleFileData: " + dataString);
                        uris.add(dataString);
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        Logger.debug("p5", "handleFileData: Multiple files with ClipData");
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Logger.debug("p5", "Item [" + i + "]: " + item.getUri().toString());
                            uris.add(item.getUri().toString());
                        }
                    }
                    // URIs in a "uris" extra are appended after those already collected.
                    if (data.hasExtra("uris")) {
                        ArrayList<Uri> extraUris = data.getParcelableArrayListExtra("uris");
                        for (int i = 0; i < extraUris.size(); i++) {
                            uris.add(extraUris.get(i).toString());
                        }
                    }
                    // The processor needs the picker's host activity; if that activity is not
                    // usable, nothing is processed.
                    if (AppUtils2.isActivityUsable(filePicker.getActivity())) {
                        Activity pickerActivity = filePicker.getActivity();
                        ArrayList<ChosenFile> files = new ArrayList<>();
                        for (String uri : uris) {
                            // Each URI becomes a ChosenFile query with the documents directory
                            // type and the "file" type.
                            ChosenFile file = new ChosenFile();
                            file.setQueryUri(uri);
                            file.setDirectoryType(Environment.DIRECTORY_DOCUMENTS);
                            file.setType("file");
                            files.add(file);
                        }
                        // Processing runs on its own thread and copies each file into the
                        // picker's cache location.
                        // Results go to the picker's callback, which is fontCallback.
                        FileProcessorThread processor = new FileProcessorThread(pickerActivity, files, filePicker.cacheLocation);
                        processor.callback = filePicker.callback;
                        processor.requestId = 0;
                        processor.start();
                    }
                }
            }
        } else {
            onNoFileSelected();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Copies the base class's attachedActivity after super.onAttach has run.
        activity = attachedActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFileUtils();
        folderPath = FontConfigManager.fontsDirPath + "/22071995";
        // The session helper from the config singleton; showConfirmationDialog casts it to
        // FontManagerImpl to open sign-in.
        fontManager = FontConfigManager.getInstance().sessionHelper;

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_custom_fragment, container, false);

        rootLayout = view.findViewById(R.id.rootView);
        addFontLayout = view.findViewById(R.id.btnLayAddCustomFont);
        addFontButton = view.findViewById(R.id.btnAddCustomFont);
        proLabelView = view.findViewById(R.id.proLabel);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.verbose(logTag, "onDestroy: ");
        // onDetach calls releaseReferences as well, and whichever call runs second finds the
        // fields already null.
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.verbose(logTag, "onDestroyView: ");

        if (addFontButton != null) {
            addFontButton.setOnClickListener(null);
            addFontButton = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }

        if (proLabelView != null) {
            proLabelView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.verbose(logTag, "onDetach: ");
        releaseReferences();
    }

    @Override
    public void onResume() {
        // Repeats the pro label check from onViewCreated, so the label follows the current offline
        // and free-font flags each time the fragment resumes.
        super.onResume();
        if (FontConfigManager.getInstance().isOffline && !FontConfigManager.getInstance().isFreeFontsEnabled) {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.VISIBLE);
            }
        } else {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (FontConfigManager.getInstance().isOffline && !FontConfigManager.getInstance().isFreeFontsEnabled) {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.VISIBLE);
            }
        } else {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.GONE);
            }
        }
        // The button and the whole add-font layout each get a listener holding this fragment, with
        // different index values.
        addFontButton.setOnClickListener(new ClickListener(this, 0));
        addFontLayout.setOnClickListener(new ClickListener(this, 1));
        fontCallback = new FontFilePickerCallback(this, 28);
    }

}
