/*
 * A Runnable that sets one permission flag on a RecordAudioFragment when it runs. Kind 0 enables
 * canOpenEditor, and kinds 1 and 3 enable canRecord. Every other kind, including kinds 2 and 4,
 * enables canClick. No flag is ever set back to false here.
 */
package unnamed;

public final class FlagSetter implements Runnable {
    public final int kind;
    public final RecordAudioFragment target;

    public FlagSetter(RecordAudioFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.canOpenEditor = true;
                return;
            case 1:
                this.target.canRecord = true;
                return;
            case 2:
                this.target.canClick = true;
                return;
            case 3:
                this.target.canRecord = true;
                return;
            case 4:
                this.target.canClick = true;
                return;
            default:
                this.target.canClick = true;
                return;
        }
    }
}
