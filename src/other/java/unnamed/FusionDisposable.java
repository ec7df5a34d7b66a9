/*
 * Combines Disposable and Fusable and adds requestFusion, which takes int options and returns an
 * int.
 */
package unnamed;

/**
 * interface FusionDisposable
 *
 */
public interface FusionDisposable extends Disposable, Fusable {
    int requestFusion(int options);
}
