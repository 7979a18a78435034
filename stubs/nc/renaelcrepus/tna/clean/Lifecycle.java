// Stand-in for libGDX's ApplicationListener under the copies' renamed name (AbstractLifecycle is the copy of ApplicationAdapter).
package nc.renaelcrepus.tna.clean;

public interface Lifecycle extends com.badlogic.gdx.ApplicationListener {
}
