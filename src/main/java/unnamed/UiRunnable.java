/*
 * Dispatches one of three TextToSpeechFragment steps by kind; post it to the UI thread, since each
 * step works on the fragment.
 */
package unnamed;

/**
 * The text-to-speech editor's posted steps, by kind: 0 lets the language refresh be tapped again,
 * 1 offers to save the typed text as audio, any other shows the export dialog.
 */
public final class UiRunnable implements Runnable {
    private final TextToSpeechFragment fragment;
    private final int kind;

    public UiRunnable(TextToSpeechFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.isClickedRefreshBtn = false;
                break;
            case 1:
                fragment.saveAddToSpeech();
                break;
            // Every kind other than 0 and 1, negatives included, shows the export dialog.
            default:
                fragment.showExportingDialog();
                break;
        }
    }
}
