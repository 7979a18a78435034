package nc.renaelcrepus.tna.clean;

public final class AppJunkAlert extends Condition2 {
    public long junkSize;

    // Bit 1 of mask set: junkSize takes its default (0L).
    public AppJunkAlert(long junkSize, int mask) {
        super(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null);
        this.junkSize = (mask & 1) != 0 ? 0L : junkSize;
    }
}
