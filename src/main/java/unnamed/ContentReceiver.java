package unnamed;

/**
 * Takes a payload and returns a ContentPayload as the result.
 */
public interface ContentReceiver {
    ContentPayload onReceiveContent(ContentPayload payload);
}
