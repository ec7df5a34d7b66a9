/*
 * Keeps one shared DefaultProvider, created when this class is first initialized.
 */
package unnamed;

public abstract class DefaultProviderHolder {
    public static final DefaultProvider instance = new DefaultProvider();
}
