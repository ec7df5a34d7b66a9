/*
 * Holds the gradient type and colour array that a tile is drawn with.
 */
package unnamed;

/**
 * A tile's gradient: its type (GradientDrawable.LINEAR_GRADIENT...) and colours.
 */
public class GradientColor {
    private int gradientType;
    private int[] colors;

    public int getGradientType() {
        return gradientType;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * The array is kept as given, and getColors returns that same array.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
