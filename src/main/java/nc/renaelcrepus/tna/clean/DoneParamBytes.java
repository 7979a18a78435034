package nc.renaelcrepus.tna.clean;

/** A lite result showing a number of bytes. */
public abstract class DoneParamBytes extends DoneParam {
    public long bytes;

    protected DoneParamBytes(long bytes) {
        this.bytes = bytes;
    }
}
