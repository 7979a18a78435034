package nc.renaelcrepus.tna.clean;

/** Runs a process's start-up task when the application is created. */
public final class InitRunner {
    public void start(Runnable task) {
        task.run();
    }
}
