/*
 * Fills, once at class load, a table indexed by MessageMethod ordinal that gives 1 to 7 to the
 * seven listed constants; any other constant keeps 0. Each assignment catches NoSuchFieldError, so
 * a constant missing at run time leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

// Maps each MessageMethod constant to the case index used when switching on it.
public abstract class MessageSwitchMap {

	public static final int[] METHOD_SWITCH_MAP = new int[MessageMethod.values().length];

	static {
		try {
			METHOD_SWITCH_MAP[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.NEW_BUILDER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.GET_PARSER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			METHOD_SWITCH_MAP[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
	}

}
