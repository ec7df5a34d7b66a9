package unnamed;

/**
 * Stand-in for the calling app's FontManager (FontConfigManager.sessionHelper): the app's sign-in
 * service is not part of this program, so openSignIn only logs.
 */
public class FontManagerImpl implements FontManager {
    public void openSignIn() {
        Logger.log("FontManagerImpl", "openSignIn: the calling app's sign-in is not part of this program");
    }
}
