package unnamed;

/**
 * kind 0 and kind 1 both re-enable clicks on target. Any other value re-enables opening the editor.
 */
public final class DeferredFlagSetter implements Runnable{
    public final MyMusicAudioFragment target;
    public final int kind;
    public DeferredFlagSetter(MyMusicAudioFragment target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.clickEnabled = true;
                break;
            case 1:
                target.clickEnabled = true;
                break;
            default:
                target.canStart = true;
                break;
        }


    }
}
