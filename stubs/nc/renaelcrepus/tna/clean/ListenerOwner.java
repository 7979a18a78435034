// Stand-in for the (unidentified) library type that owns a ForwardingListener; the listener keeps no use of it.
package nc.renaelcrepus.tna.clean;

public interface ListenerOwner {
}
