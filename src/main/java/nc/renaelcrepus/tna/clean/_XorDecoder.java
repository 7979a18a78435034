package nc.renaelcrepus.tna.clean;

/** The hidden-string call under the name its callers use; hands on to {@link XorDecoder#decodeXor}. */
public final class _XorDecoder {
    public static String decodeXor(byte[] data, byte[] key) {
        return XorDecoder.decodeXor(data, key);
    }
}
