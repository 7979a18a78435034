/*
 * Receives connection callbacks and rejects a null event in each one. On connect and on disconnect
 * it logs a message built around the event's name, while on failure it only validates the event.
 */
package nc.renaelcrepus.tna.clean;

public final class FileActionHandler implements ConnectionCallback {


    @Override
    public void onConnected(ConnectionEvent connectionEvent) {
        // Fails fast here, before getName() is dereferenced in the log line below.
        Preconditions.checkNotNull(connectionEvent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The event name sits between two decoded fragments to form one log message.
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + connectionEvent.getName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDisconnected(ConnectionEvent connectionEvent) {
        Preconditions.checkNotNull(connectionEvent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + connectionEvent.getName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onFailed(ConnectionEvent connectionEvent) {
        Preconditions.checkNotNull(connectionEvent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
