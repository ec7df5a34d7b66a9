/*
 * Handles Yes and No clicks on a dialog that offers to open the app's system settings, acting on
 * the object stored in payload according to kind. Each branch logs the choice and cancels the
 * dialog. On Yes, the app details settings screen for this package is opened through the fragment,
 * with code as the request code so that fragment's result handling sees it. For kind 6 and the
 * default branch, the launch is delegated to methods on the fragment; kinds 7 to 10 build the
 * settings intent here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Must have the runtime type that kind expects, because every branch casts it without
     * checking.
     */
    public Object payload;
    /**
     * Request code passed to startActivityForResult or to the fragment's own open-settings method.
     */
    public int code;
    /**
     * Chooses the branch in onClick: 6 expects a CategoryMusicListFragment, 7 a
     * DownloadedAudioFragment, 8 a MyMusicAudioFragment, 9 a RecordAudioFragment, 10 a
     * TextToSpeechFragment2, and any other value a TextToSpeechFragment.
     */
    public final int kind;

    /**
     * Used for kinds with no dedicated constructor, such as 6, 9 or the default branch, where the
     * caller supplies the request code.
     */
    public DialogClickHandler2(int code, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Fixes kind 7 and request code 1002 for this fragment type.
     */
    public DialogClickHandler2(DownloadedAudioFragment fragment) {
        kind = 7;
        this.payload = fragment;
        code = 1002;
    }

    /**
     * Fixes kind 8 and request code 1102.
     */
    public DialogClickHandler2(MyMusicAudioFragment fragment) {
        kind = 8;
        this.payload = fragment;
        code = 1102;
    }


    /**
     * Fixes kind 10 and request code 1617.
     */
    public DialogClickHandler2(TextToSpeechFragment2 fragment) {
        kind = 10;
        this.payload = fragment;
        code = 1617;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative, such as neutral, match no inner condition, so
        // those clicks do nothing.
        switch (kind) {
            case 6:
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObMusicListFragment", "[onDialogClick] YES");
                    dialog.cancel();
                    // The dialog is cancelled before the app settings open.
                    CategoryMusicListFragment.openAppSettings((CategoryMusicListFragment)payload, code);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObMusicListFragment", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
            case 7:
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] YES");
                    dialog.cancel();
                    DownloadedAudioFragment frag7 = (DownloadedAudioFragment) payload;
                    // The settings screen opens only while the activity is valid and the fragment
                    // is attached, because starting an activity for a result from a detached
                    // fragment throws.
                    if (AppUtils2.isValidContext(frag7.activity) && frag7.isAdded()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app's own details
                        // page.
                        Uri uri = Uri.fromParts("package", frag7.activity.getPackageName(), null);
                        intent.setData(uri);
                        frag7.startActivityForResult(intent, code);
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObMyDownloadAudioFrag", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
            case 8:
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObMyMusicAudioFragment", "[onDialogClick] YES");
                    dialog.cancel();
                    MyMusicAudioFragment frag8 = (MyMusicAudioFragment) payload;
                    // Uses the same guard and settings intent as kind 7, sent through this
                    // fragment so its result handling receives code.
                    if (AppUtils2.isValidContext(frag8.activity) && frag8.isAdded()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", frag8.activity.getPackageName(), null);
                        intent.setData(uri);
                        frag8.startActivityForResult(intent, code);
                    }

                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObMyMusicAudioFragment", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
            case 9:
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] YES");
                    dialog.cancel();
                    RecordAudioFragment frag9 = (RecordAudioFragment) payload;
                    // Uses the same guard and settings intent as kind 7, launched from the record
                    // fragment.
                    if (AppUtils2.isValidContext(frag9.activity) && frag9.isAdded()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", frag9.activity.getPackageName(), null);
                        intent.setData(uri);
                        frag9.startActivityForResult(intent, code);
                    }

                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObRecordAudioFragment", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
            case 10:
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObTextToSpeechFragment", "[onDialogClick] YES");
                    dialog.cancel();
                    TextToSpeechFragment2 frag10 = (TextToSpeechFragment2) payload;
                    // Uses the same guard and settings intent as kind 7, launched from this
                    // text-to-speech fragment.
                    if (AppUtils2.isValidContext(frag10.activity) && frag10.isAdded()) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", frag10.activity.getPackageName(), null);
                        intent.setData(uri);
                        frag10.startActivityForResult(intent, code);
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObTextToSpeechFragment", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
            default:
                // Reached for every kind not listed above, including 0; on Yes, payload must be a
                // TextToSpeechFragment or the cast throws.
                if (which == DialogInterface.BUTTON_POSITIVE) {                                                                 // Yes button clicked
                    Log.println(Log.INFO, "ObTTSCreateNewFragment", "[onDialogClick] YES");
                    dialog.cancel();
                    ((TextToSpeechFragment)payload).openAppSettings(code);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {                                                          // No button clicked
                    Log.println(Log.INFO, "ObTTSCreateNewFragment", "[onDialogClick] NO");
                    dialog.cancel();
                }
                break;
        }
    }
}
