// Stand-in for libGDX's utils.SnapshotArray of LifecycleListeners that the copied Android backend (ActivityEnvironment) keeps.
package nc.renaelcrepus.tna.clean;

public class Observers<T> extends com.badlogic.gdx.utils.SnapshotArray<T> {
}
