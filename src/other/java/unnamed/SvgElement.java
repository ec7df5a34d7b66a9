/*
 * A node for the svg tag that holds clip, fill, mask and stroke values in public mutable fields.
 */
package unnamed;

public final class SvgElement extends SvgNode {
    public SvgValue clip;
    public SvgValue fill;
    public SvgValue mask;
    public SvgValue stroke;

    @Override
    public final String getTagName() {
        return "svg";
    }
}
