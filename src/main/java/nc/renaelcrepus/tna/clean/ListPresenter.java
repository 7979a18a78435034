package nc.renaelcrepus.tna.clean;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives the one-tap permission acquisition: the permission actions run through the accessibility partner
 * service (ServiceConnectionManager) and their progress reaches a ListCallback on the main thread.
 */
public final class ListPresenter {
    public static final ListPresenter INSTANCE = new ListPresenter();

    /** Where a second request is posted while a run is in progress (AccAcquireActivity sets it). */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** True while a run of actions is in progress. */
    public final AtomicBoolean loading = new AtomicBoolean(false);

    /** Receives the permission actions the partner service can still carry out. */
    public interface ResultCallback {
        void onResult(List list);
    }

    /** Progress of a run, called on the main thread. */
    public interface ListCallback {
        void onStart();

        /** One action finished; {@code granted} tells whether its permission is now held. */
        void onStatus(int id, boolean granted, String action);

        /** The run ended: {@code granted} of {@code total} actions got their permission. */
        void onSuccess(int granted, int total);

        /** The partner service stopped the run (state code). */
        void onFailure(int state);

        /** A run was already going; this request was dropped. */
        void onCancel();
    }
}
