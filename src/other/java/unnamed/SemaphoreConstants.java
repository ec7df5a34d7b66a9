/*
 * Shared semaphore marker symbols plus two tuning values, read once at class load through
 * Logger.systemProp, which is given 16 for the segment size and 100 for the spin cycles.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final Symbol PERMIT = new Symbol("PERMIT");
    public static final Symbol TAKEN = new Symbol("TAKEN");
    public static final Symbol BROKEN = new Symbol("BROKEN");
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    public static final int SEGMENT_SIZE;
    public static final int MAX_SPIN_CYCLES;

    static {
        SEGMENT_SIZE = Logger.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
        MAX_SPIN_CYCLES = Logger.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    }
}
