package nc.renaelcrepus.tna.clean;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

/**
 * 使用XOR解码器。
 */
public final class XorDecoder {

    // XORs data in place with the repeating key and reads the result as UTF-8.
    public static String decodeXor(@NonNull byte[] data, @NonNull byte[] key) {
        final int dataLength = data.length;
        final int keyLength = key.length;
        for (int i = 0, j = 0; i < dataLength; ++i, ++j) {
            if (j >= keyLength) {
                j = 0;
            }
            data[i] ^= key[j];
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    // The same call under the other names its callers use.
    public static String decode(@NonNull byte[] data, @NonNull byte[] key) {
        return decodeXor(data, key);
    }

    public static String xorDecode(@NonNull byte[] data, @NonNull byte[] key) {
        return decodeXor(data, key);
    }

    public static String xorString(@NonNull byte[] data, @NonNull byte[] key) {
        return decodeXor(data, key);
    }
}
