/*
 * Combines two keys into one that equals another DataCacheKey only when both parts are equal, and
 * feeds both parts into a digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements kw {
    public final kw sourceKey;
    public final kw signature;

    public DataCacheKey(kw sourceKey, kw signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    /**
     * Order matters: sourceKey updates the digest before signature, so the digest depends on which
     * part is which.
     */
    @Override
    public final void a(MessageDigest messageDigest) {
        this.sourceKey.a(messageDigest);
        this.signature.a(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        } else {
            DataCacheKey other = (DataCacheKey)o;
            return this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature);
        }
    }

    @Override
    public final int hashCode() {
        int result = this.sourceKey.hashCode();
        // Standard 31-multiplier combination; for example, part hashes 2 and 5 give 2 * 31 + 5 =
        // 67.
        result = result * 31 + this.signature.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + "}";
    }
}
