/*
 * Wraps one final Callback; the nested Callback interface declares no methods.
 */
package nc.renaelcrepus.tna.clean;

public class CallbackHolder {
    public final Callback callback;

    public interface Callback {
    }

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
