/*
 * Wraps a MediaSessionManager.RemoteUserInfo, either built from a package name, pid and uid or
 * passed in, and gives the wrapper value equality taken from the wrapped info, so it can act as a
 * map key or set element.
 */
package nc.renaelcrepus.tna.clean;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserWrapper implements Marker4 {

    public final MediaSessionManager.RemoteUserInfo userInfo;

    public RemoteUserWrapper(String pkg, int pid, int uid) {
        userInfo = new MediaSessionManager.RemoteUserInfo(pkg, pid, uid);
    }
    public RemoteUserWrapper(MediaSessionManager.RemoteUserInfo o) {
        userInfo = o;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserWrapper)) {
            return false;
        }
        return userInfo.equals(((RemoteUserWrapper) obj).userInfo);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value yields 31 + userInfo.hashCode(), which depends only on
        // userInfo, as equals does.
        return Objects.hash(userInfo);
    }
}
