/*
 * Exception messages for three loader-lookup failures. The first is no loader for the model's
 * class. The second is none for a model and data class pair. The third is loaders registered for
 * the class but none that accepts the given instance.
 */
package unnamed;

import java.util.List;

public final class ModelLoaderNotFoundException extends EncoderException {
    public ModelLoaderNotFoundException(Object m) {
        // This calls m.getClass(), so a null model throws NullPointerException here.
        super("Failed to find any ModelLoaders registered for model class: " + m.getClass());
    }

    public ModelLoaderNotFoundException(Class<?> modelClass, Class<?> dataClass) {
        super("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
    }

    public <M> ModelLoaderNotFoundException(M m, List<DataLoader> list) {
        super("Found ModelLoaders for model class: " + list + ", but none that handle this specific model instance: " + m);
    }
}
