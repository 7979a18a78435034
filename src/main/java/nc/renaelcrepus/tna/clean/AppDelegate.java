/*
 * Defines the lifecycle, content and menu operations a delegate exposes for an Activity or a
 * Dialog, and builds either kind through AppDelegateImpl. A shared registry of weak references,
 * guarded by the static lock, tracks active delegates. removeActive prunes that registry, also
 * dropping entries whose delegate has already been garbage collected. setDefaultEnabled writes a
 * static flag in DelegateConfig rather than state on any one delegate.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppDelegate {
    /**
     * Holds weak references, so being registered here does not keep a delegate or its host from
     * being collected.
     */
    public static final CompactSet<WeakReference<AppDelegate>> activeDelegates = new CompactSet<>(0);
    public static final Object lock = new Object();

    public static AppDelegate create(Activity activity, Callback callback) {
        // An Activity is already a Context and is also the host, so it is passed twice, and no
        // window is given.
        return new AppDelegateImpl(activity, null, callback, activity);
    }

    public static AppDelegate create(Dialog dialog, Callback callback) {
        // A Dialog supplies its context and its window separately, and the dialog itself is passed
        // as the host.
        return new AppDelegateImpl(dialog.getContext(), dialog.getWindow(), callback, dialog);
    }

    // Drops the given delegate and any already collected references.
    public static void removeActive(AppDelegate appDelegate) {
        Object object = lock;
        synchronized (object) {
            Iterator<WeakReference<AppDelegate>> iterator = activeDelegates.iterator();
            while (iterator.hasNext()) {
                AppDelegate appDelegate2 = (AppDelegate) iterator.next().get();
                if (appDelegate2 == appDelegate || appDelegate2 == null) {
                    iterator.remove();
                }
            }
            return;
        }
    }

    public static void setDefaultEnabled(boolean enabled) {
        DelegateConfig.defaultEnabled = enabled;
    }

    abstract public void setLocalNightMode(int nightMode);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onStop();

    public abstract void invalidateMenu();

    public abstract void setTitle(CharSequence title);

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract boolean requestFeature(int featureId);
}
