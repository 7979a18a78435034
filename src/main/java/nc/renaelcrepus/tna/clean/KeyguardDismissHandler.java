/*
 * Keyguard dismiss callback that overrides nothing, keeping the default behaviour.
 */
package nc.renaelcrepus.tna.clean;

import android.app.KeyguardManager;

public final class KeyguardDismissHandler extends KeyguardManager.KeyguardDismissCallback {
}
