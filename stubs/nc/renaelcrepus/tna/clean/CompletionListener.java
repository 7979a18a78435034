// Stand-in for the (unidentified) library listener that ForwardingListener forwards to (its own name; the copy named it ResultListener, taken by the lifecycle copy): told of completion or of an error.
package nc.renaelcrepus.tna.clean;

public interface CompletionListener {
    void onComplete();

    void onError(int code, String message);
}
