/*
 * Holds a media-session remote user behind a Marker4 implementation. It uses the platform
 * RemoteUserInfo wrapper on Android P and later, and a TextSpan built from the package name, pid
 * and uid on earlier versions. Equality and hashing are both delegated to that implementation.
 */
package nc.renaelcrepus.tna.clean;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class SessionUserInfo {
    public Marker4 impl;

    public SessionUserInfo(MediaSessionManager.RemoteUserInfo userInfo) {
        super();
        this.impl = new RemoteUserWrapper(userInfo);
    }

    public SessionUserInfo(String packageName, int pid, int uid) {
        super();
        this.impl =
         (Marker4)(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (Marker4)(new RemoteUserWrapper(packageName, pid, uid)) : (Marker4)(new TextSpan(packageName, pid, uid)));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionUserInfo)) {
            return false;
        } else {
            // Equal only when the wrapped implementations are equal, so the result depends on
            // their equals.
            return this.impl.equals(((SessionUserInfo)other).impl);
        }
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }
}
