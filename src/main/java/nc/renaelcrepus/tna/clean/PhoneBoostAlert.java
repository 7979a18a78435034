package nc.renaelcrepus.tna.clean;

public final class PhoneBoostAlert extends Condition2 {
    public int runningCount;

    // Bit 1 of mask set: runningCount takes its default (0).
    public PhoneBoostAlert(int runningCount, int mask) {
        super(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null);
        this.runningCount = (mask & 1) != 0 ? 0 : runningCount;
    }
}
