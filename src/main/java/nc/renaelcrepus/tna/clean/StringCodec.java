package nc.renaelcrepus.tna.clean;

/** The hidden-string call under the name its callers use; hands on to {@link XorDecoder#decodeXor}. */
public final class StringCodec {
    public static String decode(byte[] data, byte[] key) {
        return XorDecoder.decodeXor(data, key);
    }
}
