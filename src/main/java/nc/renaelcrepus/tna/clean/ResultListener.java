/*
 * Single-method callback delivering a Provider, lifecycle event, boolean flag and ResultData.
 */
package nc.renaelcrepus.tna.clean;

public interface ResultListener {
    void onResult(Provider provider, Lifecycle2.LifecycleEvent event, boolean flag, ResultData family);
}
