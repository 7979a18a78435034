// Stand-in for libGDX's utils.Array of Runnables as the copied Android backend (ActivityEnvironment) keeps it: the TaskList its host interface hands out.
package nc.renaelcrepus.tna.clean;

public class Queue<T> extends TaskList<T> {
}
