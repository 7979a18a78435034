/*
 * Wraps an input stream so that bytes read from it are decrypted with a cipher whose
 * transformation and algorithm names come from XorDecoder. Any failure while creating or
 * initializing the cipher is rethrown unchecked, so callers need no throws clause.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint({ "GetInstance" })
public class CipherStreams {
    public static final String TRANSFORMATION = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ALGORITHM = XorDecoder.decode(new byte[]{}, new byte[]{});

    public static InputStream decryptStream(String key, InputStream inputStream) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 2 is Cipher.DECRYPT_MODE; the key bytes come from the platform default charset,
            // so the key length must suit the algorithm.
            cipher.init(2, new SecretKeySpec(key.getBytes(), ALGORITHM));
            // Decryption happens lazily, as the caller reads from the returned stream.
            return new CipherInputStream(inputStream, cipher);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // Throws any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the original throwable unchanged; the return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
