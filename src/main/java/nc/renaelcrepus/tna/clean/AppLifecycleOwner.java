/*
 * Acts as one shared lifecycle owner whose LifecycleRegistry is handed out through provide(). It
 * keeps counts of started and resumed components and flags recording whether pause and stop were
 * already dispatched; the counts start at zero and both flags start true, so it begins as paused
 * and stopped. The pause runnable emits ON_PAUSE when resumedCount is zero, then ON_STOP when
 * startedCount is also zero.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Handler;

public class AppLifecycleOwner implements Provider {

    public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();

    public int startedCount;
    public int resumedCount;
    public Handler handler;
    public boolean pauseDispatched;
    public boolean stopDispatched;
    public final LifecycleRegistry registry;
    public Runnable delayedPauseRunnable;
    public DispatcherHelper.DispatcherListener initializationListener;

    public AppLifecycleOwner() {
        this.startedCount = 0;
        this.resumedCount = 0;
        this.pauseDispatched = true;
        this.stopDispatched = true;
        this.registry = new LifecycleRegistry(this);
        this.delayedPauseRunnable = (Runnable) (new Runnable() {
            @Override
            public void run() {
                if (AppLifecycleOwner.this.resumedCount == 0) {
                    AppLifecycleOwner.this.pauseDispatched = true;
                    AppLifecycleOwner.this.registry.handleLifecycleEvent(Lifecycle2.LifecycleEvent.ON_PAUSE);
                }

                // Stop depends on pauseDispatched, so within this runnable ON_STOP can only follow
                // an ON_PAUSE, never precede it.
                if (AppLifecycleOwner.this.startedCount == 0 && AppLifecycleOwner.this.pauseDispatched) {
                    AppLifecycleOwner.this.registry.handleLifecycleEvent(Lifecycle2.LifecycleEvent.ON_STOP);
                    AppLifecycleOwner.this.stopDispatched = true;
                }

            }
        });
        this.initializationListener = (DispatcherHelper.DispatcherListener) (new DispatcherHelper.DispatcherListener() {
        });
    }

    @Override
    public Lifecycle2 provide() {
        return (Lifecycle2) this.registry;
    }
}
