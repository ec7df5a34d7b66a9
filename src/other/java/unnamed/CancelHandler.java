/*
 * A completion handler for a channel consumer. When invoked with a cause, it first runs
 * onComplete, then closes or cancels the consumer's buffer with that cause. It then passes each
 * element left in the buffer, together with the cause, to onUndeliveredElement. The generic
 * one-argument invoke adapts this to the fq function shape by casting its argument to Throwable.
 */
package unnamed;

public final class CancelHandler extends LambdaBase implements fq {
    public CancelHandler(fq function1, ChannelConsumer channelConsumer, tq function2) {
        super(1);
        this.onComplete = function1;
        this.consumer = channelConsumer;
        this.onUndeliveredElement = function2;
    }

    public final void invoke(Throwable cause) {

        onComplete.invoke(cause);
        ChannelConsumer channelConsumer = this.consumer;
        channelConsumer.buffer.closeOrCancel(false, cause);
        // Hands every element still buffered to onUndeliveredElement until none is left
        Object element;
        do {
            Object next = channelConsumer.buffer.poll();
            // A ClosedToken from poll counts as the end of the buffer, just like null, so the loop
            // stops at either.
            if (next instanceof ClosedToken) {
                element = null;
            } else {
                element = next;
            }
            if (element != null) {
                onUndeliveredElement.invoke(element, cause);
                element = n60.a;
            } else {
                return;
            }
        } while (element != null);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Throwable fails here with ClassCastException.
        invoke((Throwable) obj);
        return n60.a;
    }

    final fq onComplete;

    final ChannelConsumer consumer;

    final tq onUndeliveredElement;
}
