// Stand-in for androidx lifecycle's ReportFragment (renamed copy name): the activity initialization listener type the ProcessLifecycleOwner copy holds.
package nc.renaelcrepus.tna.clean;

public final class DispatcherHelper {

    public interface DispatcherListener {
    }
}
