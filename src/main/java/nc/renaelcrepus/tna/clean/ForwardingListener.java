package nc.renaelcrepus.tna.clean;

public class ForwardingListener implements ResultListener {
    public final ResultListener delegate;

    public ForwardingListener(ListenerOwner owner, ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    @Override
    public void onError(int code, String message) {
        delegate.onError(code, message);
    }
}
