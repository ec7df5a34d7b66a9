package unnamed;

/**
 * Ordered lowest to highest. Each ordinal() equals the priority in its Javadoc.
 */
public enum Priority {

	/**
	 * {@code priority = 0}
	 */
	LOW,
	/**
	 * {@code priority = 1}
	 */
	MEDIUM,
	/**
	 * {@code priority = 2}
	 */
	HIGH,
	/**
	 * {@code priority = 3}
	 */
	IMMEDIATE

}
