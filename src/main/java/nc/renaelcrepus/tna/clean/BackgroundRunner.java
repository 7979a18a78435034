package nc.renaelcrepus.tna.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundRunner {
    public static final BackgroundRunner instance = null;
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    public static final void runTask(Task task) {
        Preconditions.checkNotNull(task, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        task.invoke();
    }

    public static final void execute(Task<TaskResult> task) {
        Preconditions.checkNotNull(task, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        executor.execute(() -> {runTask(task);});
    }
}
