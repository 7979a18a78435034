/*
 * Receives connection notifications: connected, failed or disconnected, each with a
 * ConnectionEvent.
 */
package nc.renaelcrepus.tna.clean;

public interface ConnectionCallback {
    void onConnected(ConnectionEvent connectionEvent);

    void onFailed(ConnectionEvent connectionEvent);

    void onDisconnected(ConnectionEvent connectionEvent);
}
