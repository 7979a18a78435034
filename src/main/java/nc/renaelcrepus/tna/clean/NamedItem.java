/*
 * Base for named items that attach themselves to a BaseActivity through the subclass's bindTo. The
 * name is fixed at construction and must not be null.
 */
package nc.renaelcrepus.tna.clean;

public abstract class NamedItem implements ConnectionEvent {

    public final String name;

    public NamedItem(String str) {
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.name = str;
    }

    public abstract void bindTo(BaseActivity baseActivity);

    /**
     * Returns an empty label unless a subclass overrides it.
     */
    public String getLabel() {
        Preconditions.checkNotNull(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return "";
    }
}
