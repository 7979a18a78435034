/*
 * Decodes one preference key and opens one PrefStore once, when the class first loads, and holds
 * both as constants.
 */
package nc.renaelcrepus.tna.clean;

public final class StorageKeys {
   public static final String PREF_KEY;
   public static final PrefStore STORAGE;

   static {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      PREF_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      STORAGE = PrefStore.Companion.openStorage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
   }
}
