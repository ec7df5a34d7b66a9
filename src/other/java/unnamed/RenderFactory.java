/*
 * Creates a LayerRenderer for each request from the composition host and the third argument, and
 * passes this factory along with them.
 */
package unnamed;

public final class RenderFactory implements RendererFactory {
    public RenderFactory(String str, RenderSourceImpl renderSource) {
        this.source = renderSource;
    }
    public final RenderSource source;

    @Override
    public final Renderer create(CompositionHost cp, LayerCallbacks lic, x6 ml) {
        return new LayerRenderer(cp, ml, this);
    }
}
