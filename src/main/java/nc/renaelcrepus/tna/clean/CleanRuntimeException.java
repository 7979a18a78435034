/*
 * Unchecked AndroidRuntimeException that carries only a message.
 */
package nc.renaelcrepus.tna.clean;

import android.util.AndroidRuntimeException;

public final class CleanRuntimeException extends AndroidRuntimeException {

    public CleanRuntimeException(String message) {
        super(message);
    }
}
