/*
 * Checked IOException subtype carrying only a message, declared by ShapeParser2.parseShape.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public final class ShapeParseException extends IOException {
    public ShapeParseException(String message) {
        super(message);
    }
}
