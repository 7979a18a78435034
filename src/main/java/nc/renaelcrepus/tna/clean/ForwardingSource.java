/*
 * Abstract BufferedSource base that wraps another source. Close and timeout pass straight to the
 * delegate, and toString shows the subclass name around the delegate's text.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

import okio.Timeout;

public abstract class ForwardingSource implements BufferedSource {

    public final BufferedSource delegate;

    public ForwardingSource(BufferedSource delegate) {
        // A null delegate is rejected here, so every forwarding call later has a target.
        Preconditions.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate + ")";
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
