/*
 * Runs after a delay to turn one of DownloadedAudioFragment's tap guards back on.
 */
package unnamed;

/**
 * Re-enables one of DownloadedAudioFragment's tap guards after its delay: 0 picking a file, 1
 * asking for the permission, 2 opening the editor.
 */
public final class DownloadedRunnable implements Runnable {
    public final DownloadedAudioFragment fragment;
    public final int kind;

    public DownloadedRunnable(DownloadedAudioFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.canPickFile = true;
                break;
            case 1:
                fragment.canRequestPermission = true;
                break;
            // Kind 2 and any other unlisted kind all re-enable the editor guard.
            default:
                fragment.canStartEditor = true;
                break;
        }
    }
}
