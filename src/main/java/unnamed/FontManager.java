package unnamed;

/**
 * The calling app's side of the font picker, handed in as FontConfigManager.sessionHelper.
 */
public interface FontManager {
}
