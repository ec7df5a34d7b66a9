/*
 * Callbacks reporting an enabled-state change and a new integer position.
 */
package unnamed;

public interface StateCallback {
	void onEnabledChanged(boolean enabled);
	void onPositionChanged(int position);
}
