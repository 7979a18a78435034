// Stand-in for libGDX's graphics.glutils.ShapeRenderer under the Spine copy's renamed name (what SkeletonRendererDebug draws with).
package nc.renaelcrepus.tna.clean;

public class ObjectCache extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
}
