package unnamed;

// Singleton class to hold the app's simple boolean state flags
public final class SharedFlags {
    public boolean isSynced;
    public boolean isReady;
    public static SharedFlags instance;

    /**
     * Created on first call; both flags start false.
     */
    public static SharedFlags getInstance() {
        if (instance == null) {
            SharedFlags sharedFlags = new SharedFlags();
            sharedFlags.isSynced = false;
            sharedFlags.isReady = false;
            instance = sharedFlags;
        }
        return instance;
    }
}
