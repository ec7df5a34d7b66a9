package unnamed;

/**
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
public final class BadStateException extends IllegalStateException {

	/**
	 * Must stay unchanged for existing serialized instances to deserialize.
	 */
	private static final long serialVersionUID = 1644750035281290266L;

    /**
     * Constructs an instance of
     * {@code BadStateException} with the given detail message.
     * @param s the detail message.
     */
    public BadStateException(String s) {
        super(s);
    }
}
