// Stand-in for the (unidentified) library listener handed to a task's worker with the task id.
package nc.renaelcrepus.tna.clean;

public interface TaskListener {
}
