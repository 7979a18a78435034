// Stand-in for the Glide image library's future target (Glide is not served): a target and listener whose get() blocks until the load ends.
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class FutureImageTarget implements Target, RequestListener {
    private final int width;
    private final int height;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object resource;
    private volatile LoadException error;

    public FutureImageTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Call off the main thread: waits for the drawable, or throws with the LoadException as cause.
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return resource;
    }

    private synchronized void finish(Object resource, LoadException error) {
        if (done.getCount() == 0) {
            return;
        }
        this.resource = resource;
        this.error = error != null || resource != null ? error : new LoadException("No image", null);
        done.countDown();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void onResourceReady(Object resource) {
        finish(resource, null);
    }

    @Override
    public void onLoadFailed(LoadException error) {
        finish(null, error);
    }

    @Override
    public boolean onLoadFailed(LoadException exception, Object model, Target target, boolean isFirstResource) {
        finish(null, exception);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        finish(resource, null);
        return false;
    }
}
