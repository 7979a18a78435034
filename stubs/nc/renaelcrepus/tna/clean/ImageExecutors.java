// Stand-in for the Glide image library's executors (Glide is not served): the direct executor runs a callback on the calling thread.
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.Executor;

public final class ImageExecutors {
    public static final Executor DIRECT = Runnable::run;

    private ImageExecutors() {
    }
}
