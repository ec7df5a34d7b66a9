/*
 * Holds the two members of an androidx Pair as Strings, casting each in the constructor, so a
 * member that is not a String throws ClassCastException.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(androidx.core.util.Pair dataPair) {
        this.first = (String) dataPair.first;
        this.second = (String) dataPair.second;
    }

    public final String getSecond() {
        return second;
    }
}
