/*
 * Stores the app's flags, a last-time stamp and a list of strings in PrefStore storage through
 * static methods, with all keys decoded once when the class loads. The flag and list methods open
 * the store named PREFS_NAME on each call, while isIntervalElapsed reads the STORAGE instance made
 * in the static block. The list lives as one string: saveItemList joins the items with a separator
 * and getItemList splits it back, so addItem and removeItem each read the whole list, change it
 * and write it all back. The alias methods at the end forward to the flag methods under other
 * names.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppSettings {
   public static final String PREFS_NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
   public static final String KEY_EXTRA = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
   public static final String KEY_LAST_TIME;
   public static final String KEY_FIRST_RUN_DONE;
   public static final String KEY_ENABLED;
   public static final String KEY_ACTIVATED;
   public static final String KEY_ITEM_LIST;
   /**
    * Opened once in the static block; of the methods here only isIntervalElapsed reads it.
    */
   public static final PrefStore STORAGE;
   // Other names the antivirus screens and the home grid use: the store, and the last-scan time key.
   public static final PrefStore store;
   public static final String lastScanTimeKey;

   static {
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      KEY_LAST_TIME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      KEY_FIRST_RUN_DONE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      KEY_ENABLED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      KEY_ACTIVATED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      KEY_ITEM_LIST = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      STORAGE = PrefStore.Companion.getStorage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      store = STORAGE;
      // Works because field initializers such as KEY_EXTRA run in textual order before this static
      // block; store and lastScanTimeKey hold the same references as STORAGE and KEY_EXTRA.
      lastScanTimeKey = KEY_EXTRA;
   }

   // True when no time was stored yet or at least 30 minutes have passed since the stored time.
   public static final boolean isIntervalElapsed() {
      long lastTime = STORAGE.getLong(KEY_LAST_TIME, 0L);
      // If the clock is set back, the difference is negative, so the result stays false until the
      // clock is again 30 minutes past the stored time.
      return lastTime == 0L || System.currentTimeMillis() - lastTime >= 1800000L;
   }

   public static final void setEnabled(boolean enabled) {
      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      storage.putBoolean(KEY_ENABLED, enabled);
   }

   public static final boolean isEnabled() {
      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      return storage.getBoolean(KEY_ENABLED, false);
   }

   public static final ArrayList<String> getItemList() {
      ArrayList<String> list = new ArrayList<>();
      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      String key = KEY_ITEM_LIST;
      // A null from the store becomes an empty text, so the split always gets a non-null string.
      String stored = storage.getString(key, "");
      String text;
      if(stored != null) {
         text = stored;
      } else {
         text = "";
      }

      String separator = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      String[] separators = new String[]{separator};
      Iterator iterator = StringUtils.split(text, separators, false, 0, 6).iterator();

      while(true) {
         String item;
         boolean notEmpty;
         do {
            if(!iterator.hasNext()) {
               return list;
            }

            item = (String)iterator.next();
            // Empty pieces are dropped, which removes the empty tail left by the separator that
            // saveItemList writes after the last item, as well as any blank entries.
            if(item.length() > 0) {
               notEmpty = true;
            } else {
               notEmpty = false;
            }
         } while(!notEmpty);

         list.add(item);
      }
   }

   public static final void setActivated(boolean activated) {
      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      storage.putBoolean(KEY_ACTIVATED, activated);
   }

   public static final boolean isActivated() {
      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      return storage.getBoolean(KEY_ACTIVATED, false);
   }

   /**
    * Nothing checks for duplicates: adding an existing item stores it twice, and removeItem later
    * drops only one copy.
    */
   public static final void addItem(String item) {
      ArrayList<String> list = getItemList();
      list.add(item);
      saveItemList(list);
   }

   public static final void saveItemList(ArrayList<String> list) {
      StringBuilder builder = new StringBuilder();
      Iterator<String> iterator = list.iterator();

      // Example: items a and b are written as a, separator, b, separator; an empty list is written
      // as an empty string.
      while(iterator.hasNext()) {
         String item = iterator.next();
         builder.append(item);
         builder.append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      }

      PrefStore storage = PrefStore.Companion.getStorage(PREFS_NAME);
      String key = KEY_ITEM_LIST;
      String value = builder.toString();
      storage.putString(key, value);
   }

   public static final void removeItem(String item) {
      ArrayList<String> list = getItemList();
      // ArrayList.remove drops only the first equal entry and returns false when none matches, in
      // which case nothing is written.
      if(list.remove(item)) {
         saveItemList(list);
      }

   }

   /**
    * Reads false when the key has never been written.
    */
   public static final boolean isFirstRunDone() {
      return PrefStore.Companion.getStorage(PREFS_NAME).getBoolean(KEY_FIRST_RUN_DONE, false);
   }

   public static final boolean isExpired() {
      return isIntervalElapsed();
   }

   // The clipboard-fixed flag (KEY_ENABLED) and the browsing-history-fixed flag (KEY_ACTIVATED) under their callers' names.
   public static final boolean isConsentGiven() {
      return isEnabled();
   }

   public static final void setConsentGiven(boolean given) {
      setEnabled(given);
   }

   public static final boolean isPromptShown() {
      return isActivated();
   }

   public static final void setPromptShown(boolean shown) {
      setActivated(shown);
   }
}
