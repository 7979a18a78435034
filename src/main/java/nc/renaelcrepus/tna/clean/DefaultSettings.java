/*
 * Supplies an AlertItem built from four XorDecoder.decodeXor results and a null final argument.
 */
package nc.renaelcrepus.tna.clean;

public final class DefaultSettings extends AlertItem {
  public DefaultSettings() {
    super(XorDecoder.decodeXor(new byte[] {}, new byte[] {}),
        XorDecoder.decodeXor(new byte[] {}, new byte[] {}),
        XorDecoder.decodeXor(new byte[] {}, new byte[] {}),
        XorDecoder.decodeXor(new byte[] {}, new byte[] {}),
        null);
  }
}
