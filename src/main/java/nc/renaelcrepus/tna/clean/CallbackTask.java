/*
 * Runs a Callable, usually on a worker thread, then posts its result to the given Handler so the
 * callback runs on that handler's thread. The three public fields are read when run executes, so
 * changing them beforehand changes what runs.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * 异步任务，执行后在给定 Handler 的线程中回调结果，出错时回调 null。
 */
public class CallbackTask<T> implements Runnable {

    public Callable<T> task;

    public Handler handler;

    public ResultCallback<T> callback;

    public CallbackTask(Handler handler, Callable<T> asyncTask, ResultCallback<T> callback) {
        task = asyncTask;

        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        // Any exception from the task is swallowed, and the callback then receives the initial
        // null.
        try {
            result = task.call();
        } catch (Exception ignore) {
        }
        // Final copies let the posted Runnable capture the callback and value as they were at this
        // point.
        final ResultCallback<T> resultCallback = callback;
        final T value = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onResult(value);
            }
        });
    }
}
