package nc.renaelcrepus.tna.clean;

/** A lite result showing the total size, in bytes, of the items cleaned. */
public abstract class DoneParamItems extends DoneParam {
    public long totalSize;

    protected DoneParamItems(long totalSize) {
        this.totalSize = totalSize;
    }
}
