// Stand-in for the Glide image library's executors under a second name (Glide is not served): hands on to ImageExecutors.
package nc.renaelcrepus.tna.clean;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor direct = ImageExecutors.DIRECT;

    private CallbackExecutors() {
    }
}
