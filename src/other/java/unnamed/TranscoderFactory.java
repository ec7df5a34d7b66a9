/*
 * Declares one method that builds an ImageRequestManager from a lifecycle, a request tree node and
 * a Context.
 */
package unnamed;

import android.content.Context;

public interface TranscoderFactory {
    ImageRequestManager create(com.bumptech.glide.a glide, LifecycleHandle lifecycle, RequestTreeNode treeNode, Context context);
}
