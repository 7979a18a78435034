package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ResultTask<T> {

    public static Executor executor = Executors.newCachedThreadPool();

    public final Set<Callback<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<Callback<Throwable>> failureListeners = new LinkedHashSet<>(1);

    public final Handler handler = new Handler(Looper.getMainLooper());

    // The result once set; delivered at once to listeners added later.
    public volatile Result<T> result = null;

    public class ResultFutureTask extends FutureTask<Result<T>> {
        public ResultFutureTask(Callable<Result<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            if (isCancelled()) {
                // Cancelled tasks deliver no result.
                return;
            }

            try {
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new Result<T>(e));
            }
        }
    }

    /**
     * Runs the callable at once when runNow is set, otherwise on the shared executor.
     */
    public ResultTask(Callable<Result<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new Result<T>(e));
            }
        } else {
            executor.execute(new ResultFutureTask(callable));
        }
    }

    /**
     * Add a task success listener.
     * If a value has already been set, the callback is called immediately.
     */
    public synchronized ResultTask<T> addSuccessListener(Callback<T> successListener) {
        if (result != null && result.value != null) {
            // .. already has value. notify immediately.
            successListener.onResult(result.value);
        }
        successListeners.add(successListener);
        return this;
    }

    /**
     * Add a task failure listener.
     * If an error has already been set, the callback is called immediately.
     */
    public synchronized ResultTask<T> addFailureListener(Callback<Throwable> failureListener) {
        if (result != null && result.error != null) {
            // .. already failed. notify immediately.
            failureListener.onResult(result.error);
        }
        failureListeners.add(failureListener);
        return this;
    }

    /**
     * Sets the result once and posts its dispatch to the main thread.
     */
    public final void setResult(Result<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        handler.post(new CompositionResultDispatcher(this));
    }
}
