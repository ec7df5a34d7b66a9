/*
 * Maps a root RenderNode plus EncodeOptions to a resolved RenderNode.
 */
package unnamed;

public interface Resolver {
  public RenderNode resolve(RenderNode root, EncodeOptions options); 
}
