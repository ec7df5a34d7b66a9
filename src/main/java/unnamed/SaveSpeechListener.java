/*
 * Answers a yes/no prompt: the positive button calls saveTextToSpeech with the stored name and
 * text, every other button clears the fragment's saving flag, and the dialog is closed either way.
 * savePath is only logged.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

/**
 * The answer to the text-to-speech editor's "save this text?" prompt: yes synthesizes the text into
 * an audio file named name, no drops the save.
 */
public final class SaveSpeechListener implements DialogInterface.OnClickListener {
    private final TextToSpeechFragment fragment;
    private final String name;
    private final String text;
    private final String savePath;

    public SaveSpeechListener(TextToSpeechFragment fragment, String name, String text, String savePath, int kind) {
        this.fragment = fragment;
        this.name = name;
        this.text = text;
        this.savePath = savePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.println(Log.INFO, "ObTTSCreateNewFragment", "[onDialogClick] " + which + " savePath:" + savePath);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.saveTextToSpeech(name, text);
        } else {
            // Negative and neutral buttons both take this branch.
            fragment.saving = false;
        }
        dialog.dismiss();
    }
}
