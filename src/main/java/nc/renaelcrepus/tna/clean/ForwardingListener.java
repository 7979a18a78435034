/*
 * CompletionListener that passes completion and error callbacks unchanged to a delegate.
 */
package nc.renaelcrepus.tna.clean;

public class ForwardingListener implements CompletionListener {
    public final CompletionListener delegate;

    public ForwardingListener(ListenerOwner owner, CompletionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    @Override
    public void onError(int code, String message) {
        // Forwards the error code and message exactly as received.
        delegate.onError(code, message);
    }
}
