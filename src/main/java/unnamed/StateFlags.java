/*
 * Plain mutable holder pairing a public enabled flag with a public long lastUpdated value.
 */
package unnamed;

public final class StateFlags {
    public boolean enabled;
    public long lastUpdated;
}
