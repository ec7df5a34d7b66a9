/*
 * Receives width, height, padding and spacing changes, each as a float progress plus an int code.
 */
package unnamed;

public interface SizeChangeListener {

    void onWidthChanged(float progress, int whatIsChanged);

    void onHeightChanged(float progress, int whatIsChanged);

    void onPaddingChanged(float progress, int whatIsChanged);

    void onSpacingChanged(float progress, int whatIsChanged);
}
