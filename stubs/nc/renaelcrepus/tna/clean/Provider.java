// Stand-in for androidx lifecycle's LifecycleOwner under its second copy name: hands on to LifecycleProvider, the copy of LifecycleOwner.
package nc.renaelcrepus.tna.clean;

public interface Provider extends LifecycleProvider {
}
