// Stand-in for libGDX's LifecycleListener under the copied Android backend's renamed name.
package nc.renaelcrepus.tna.clean;

public interface NetworkView extends com.badlogic.gdx.LifecycleListener {
}
