/*
 * A singleton two-argument function that builds a new hY from a long index and a preceding hY,
 * always passing 0 as the third constructor argument. The generic invoke unboxes and casts its
 * arguments before delegating.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends Eq implements tq {
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory();

    public SemaphoreSegmentFactory() {
        super(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public final hY invoke(long j, hY semaphoreSegment) {
        int MAX_SPIN_CYCLES = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new hY(j, semaphoreSegment, 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Number, or a second that is not an hY, throws
        // ClassCastException.
        return invoke(((Number) obj).longValue(), (hY) obj2);
    }
}
