// Stand-in for androidx media's MediaSessionManager.RemoteUserInfoImpl (media-compat not served): the common type of the copied remote-user infos, compared by equals/hashCode.
package nc.renaelcrepus.tna.clean;

public interface Marker4 {
}
