package nc.renaelcrepus.tna.clean;

/** Alert after an app was uninstalled: {@code size} bytes of its junk are left behind. */
public final class PackageTask extends AlertItem {
    public final String packageName;
    public long size;

    // Bit 1 of mask set: packageName takes its default (""); bit 2: size takes its default (0).
    public PackageTask(String packageName, long size, int mask) {
        super(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null);
        this.packageName = (mask & 1) != 0 ? "" : packageName;
        this.size = (mask & 2) != 0 ? 0L : size;
    }
}
