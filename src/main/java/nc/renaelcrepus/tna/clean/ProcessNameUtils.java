/*
 * Returns the current process name, cached after the first call. On API 28 and up it asks
 * Application; below that it reads the name from a file, up to the first NUL byte.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProcessNameUtils {

    public static String cachedProcessName;

    public static String getProcessName() {
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        // Application.getProcessName exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cachedProcessName = Application.getProcessName();
            return cachedProcessName;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Reads up to the first NUL byte, at most 256 bytes
            while ((b = inputStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty read or any error falls through to caching the empty string, so later calls
            // never retry.
            if (len > 0) {
                // Bytes are decoded as UTF-8; a name longer than 256 bytes is cut at 256.
                String processName = new String(buffer, 0, len, StandardCharsets.UTF_8);
                cachedProcessName = processName;
                return processName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        cachedProcessName = "";
        return cachedProcessName;
    }

}
