/*
 * Keyed option holding a value and an OptionUpdater; equality and hash code depend on the key
 * alone, so two options with the same key and different values count as the same entry in sets and
 * maps. create pairs the value with a shared default updater. cachedBytes is volatile, so bytes
 * stored by one thread are visible to others.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheOption {

    public static final PermissionErrorLogger DEFAULT_UPDATER = new PermissionErrorLogger(12);

    public final Object value;
    public final String key;
    public final OptionUpdater updater;
    public volatile byte[] cachedBytes;

    public static CacheOption create(Object value, String key) {
        return new CacheOption(key, value, DEFAULT_UPDATER);
    }

    public CacheOption(String key, Object value, OptionUpdater updater) {
        // TextUtils.isEmpty rejects both a null and an empty key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CacheOption) {
            CacheOption other = (CacheOption) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return DownloadLogger.buildString(new StringBuilder("Option{key='"), key, "'}");
    }

}
