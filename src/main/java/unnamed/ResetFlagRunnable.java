/*
 * Runnable posted with a delay to re-enable taps on a TextToSpeechFragment2: every action value,
 * whether 0, 1 or any other, sets the owner's canClick back to true.
 */
package unnamed;

public final class ResetFlagRunnable implements Runnable {
    public final int action;
    public final TextToSpeechFragment2 owner;

    public ResetFlagRunnable(TextToSpeechFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.canClick = true;
                break;
            case 1:
                this.owner.canClick = true;
                break;
            default:
                this.owner.canClick = true;
                break;
        }
    }
}
