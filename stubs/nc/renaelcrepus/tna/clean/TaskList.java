// Stand-in for libGDX's utils.Array of Runnables that the Android backend's AndroidApplicationBase hands out (getRunnables, getExecutedRunnables).
package nc.renaelcrepus.tna.clean;

public class TaskList<T> extends com.badlogic.gdx.utils.Array<T> {
}
