/*
 * Abstract task run with a BaseActivity and a ConnectionCallback; the constructor checks its name
 * argument but keeps no copy.
 */
package nc.renaelcrepus.tna.clean;

public abstract class BaseTask implements ConnectionEvent {
    public BaseTask(String name) {
        Preconditions.checkNotNull(name, XorDecoder.xorString(new byte[]{}, new byte[]{}));
    }

    public abstract void execute(BaseActivity baseActivity, ConnectionCallback callback);
}
