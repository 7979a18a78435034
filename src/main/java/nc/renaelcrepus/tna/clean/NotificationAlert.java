package nc.renaelcrepus.tna.clean;

public final class NotificationAlert extends Condition2 {
    public int count;

    // Bit 1 of mask set: count takes its default (0).
    public NotificationAlert(int count, int mask) {
        super(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null);
        this.count = (mask & 1) != 0 ? 0 : count;
    }
}
