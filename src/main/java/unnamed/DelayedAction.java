/*
 * Runs a deferred step chosen by kind, against a target whose type depends on the kind. Kinds
 * other than 3 and 7 do nothing.
 */
package unnamed;

/**
 * Deferred actions chosen by kind. 3: the record button takes clicks again, a second after the
 * last one. 7: saves a font JSON (FontResponse) into the preferences.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((RecordButtonListener) target).fragment.recordButtonEnabled = true;
                return;
            case 7:
                // Serialises the target with FontConfigManager's shared Gson and writes the
                // resulting text through PrefsManager.
                PrefsManager.getInstance().setFontJson(FontConfigManager.getInstance().getGson().toJson(target));
                return;
            default:
        }
    }
}
