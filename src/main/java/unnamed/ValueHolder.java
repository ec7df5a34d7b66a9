/*
 * Pairs a value accessor with a release hook, and implementations decide what release frees.
 */
package unnamed;

public interface ValueHolder {
    public void release();

    public Object getValue();
}
