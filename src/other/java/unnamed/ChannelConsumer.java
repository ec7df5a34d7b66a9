/*
 * Feeds elements into an unbounded buffer channel and starts a consumer task in the scope when the
 * pending count rises from zero. If the scope's context holds a parent job, a cancel handler with
 * the callback, this consumer and the undelivered-element handler is attached to its completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelConsumer {

    public final MessageHandler channel;
    public final TaskScope scope;
    public final AtomicInteger pendingCount;
    public final MessageChannel buffer;

    public ChannelConsumer(TaskScope scope, CompletionCallback onNextCallback,
                                  UndeliveredHandler onUndeliveredElement, MessageConsumer channelCapacity) {
        ReflectionUtils.checkNotNull(onUndeliveredElement, "onUndeliveredElement");
        this.scope = scope;
        this.channel = channelCapacity;
        this.buffer = Logger2.createChannel(Integer.MAX_VALUE, null, 6);
        this.pendingCount = new AtomicInteger(0);
        ParentJob job = (ParentJob) scope.getContext().get(JobKey.KEY);
        if (job != null) {
            ((JobImpl) job).invokeOnCompletion(false, true,
                new CancelHandler(onNextCallback, this, onUndeliveredElement));
        }
    }



    public final void trySendElement(ActorMessage obj) {
        Object result = this.buffer.trySend(obj);
        // A closed buffer rethrows its close cause, or a ClosedSendException when it closed
        // without one.
        if (result instanceof ClosedResult) {
            Throwable cause = ((ClosedResult) result).cause;
            throw ChannelConsumer.<RuntimeException>rethrow(
                    cause == null ? new ClosedSendException("Channel was closed normally") : cause);
        } else if (!(result instanceof FailedResult)) {
            // Only the send that finds the count at zero launches a ConsumeTask; later sends only
            // raise the count.
            if (this.pendingCount.getAndIncrement() == 0) {
                ActivityUtils.launch(this.scope, null, new ConsumeTask(this, null), 3);
            }
        } else {
            // Any failure other than closure is reported as a failed check.
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Throws any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves unchanged, even a checked exception.
        throw (T) thrown;
    }
}
