/*
 * Draws nothing of its own and hands drawing, bounds and key-path lookups to a ContentsGroup named
 * __container, built for this layer's id. Blur and text settings come from the layer's own data
 * first and fall back to the enclosing composition's.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer extends x6 {
    public final Composition composition;
    public final ContentsGroup contents;

    public ContainerLayer(CompositionHost compositionHost, LayerModel layerModel, Composition composition, LayerCallbacks layerCallbacks) {
        super(compositionHost, layerModel);
        this.composition = composition;
        LayerInfo layerInfo = new LayerInfo("__container", layerModel.id, false);
        this.contents = new ContentsGroup(compositionHost, this, layerInfo, layerCallbacks);
        this.contents.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // The contents are measured with this layer's transform rather than the incoming matrix,
        // after the superclass call.
        this.contents.getBounds(rectF, this.transform, z);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        this.contents.drawLayer(canvas, matrix, i);
    }

    @Override
    public final MultiTypeHolder getBlurSettings() {
        MultiTypeHolder multiTypeHolder = this.layerData.blurSettings;
        // Returns null only when neither the layer data nor the composition data has blur
        // settings.
        return multiTypeHolder != null ? multiTypeHolder : this.composition.layerData.blurSettings;
    }

    @Override
    public final TextProperties getTextProperties() {
        TextProperties textProperties = this.layerData.textProperties;
        // Uses the same layer-first, composition-second fallback as blur settings.
        return textProperties != null ? textProperties : this.composition.layerData.textProperties;
    }

    @Override
    public final void resolveKeyPath(mw keyPath, int i, ArrayList arrayList, mw keyPath2) {
        this.contents.resolveKeyPath(keyPath, i, arrayList, keyPath2);
    }
}
