/*
 * Supplies an object on demand through one no-argument method.
 */
package unnamed;

public interface ValueProvider {
    Object provide();
}
