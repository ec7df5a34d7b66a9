/*
 * Names three measurement kinds: width, height and radius.
 */
package unnamed;

public enum Dimension {
    Width, Height,Radius

}
