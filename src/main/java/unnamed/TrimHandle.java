/*
 * Names the two ends of a trim range, MIN and MAX.
 */
package unnamed;

public enum TrimHandle {
    MIN, MAX
}
