/*
 * A checked I/O exception type with no members of its own.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public final class IoFailure extends IOException {
}
