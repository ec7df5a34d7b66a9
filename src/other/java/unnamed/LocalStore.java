/*
 * Adds nothing to BaseStore; it only names a narrower store type.
 */
package unnamed;

public interface LocalStore extends BaseStore {
}
