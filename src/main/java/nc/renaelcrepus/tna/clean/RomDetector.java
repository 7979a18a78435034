/*
 * Identifies the device's custom Android build by querying system properties through an external
 * command, one process per query. A lazily built map turns each ROM key into the property to read,
 * and hasSystemProperty treats non-empty output as a match. The static initializer creates the
 * shared instance, runs detectRomName and discards its result, then stores getRomVersion's value
 * in romName, which getRomName returns and matchRomName searches. Checks run in a fixed order and
 * the first match wins, so reordering them changes the result on devices answering several keys.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.collections.MapsKt;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class RomDetector {

  // ROM key -> system property whose presence identifies that ROM
  public static HashMap<String, String> romPropertyMap;
  public static final String ROM_NAME_ONE;
  public static final String ROM_NAME_TWO;
  public static final String ROM_NAME_THREE;
  public static final String ROM_NAME_FOUR;
  public static final String ROM_NAME_FIVE;
  public static final String ROM_NAME_SIX;
  public static final String ROM_NAME_SEVEN;
  public static final String ROM_NAME_EIGHT;
  public static final String PROP_KEY_ONE;
  public static final String PROP_KEY_TWO;
  public static final String PROP_KEY_THREE;
  public static final String PROP_KEY_FOUR;
  public static final String PROP_KEY_FIVE;
  public static final String PROP_KEY_SIX;
  public static final String PROP_KEY_SEVEN;
  public static final String PROP_KEY_EIGHT;
  public static final String PROP_VALUE_ONE;
  public static final String PROP_VALUE_TWO;
  public static final RomDetector instance;
  public static final RomDetector INSTANCE;
  /**
   * Holds the property value read by getRomVersion, not the name from detectRomName; it is set
   * once in the static block and is null when that lookup fails.
   */
  public static String romName;

  static {
    ROM_NAME_ONE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_TWO = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_EIGHT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_THREE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_FOUR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_FIVE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_SIX = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    ROM_NAME_SEVEN = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_ONE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_TWO = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_THREE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_FOUR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_FIVE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_SIX = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_SEVEN = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_KEY_EIGHT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_VALUE_ONE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    PROP_VALUE_TWO = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    instance = new RomDetector();
    INSTANCE = instance;
    instance.detectRomName();
    romName = instance.getRomVersion();
  }

  public final String getRomName() {
    return romName;
  }

  /**
   * Each isRom check starts a new process through getSystemProperty; nothing is cached, so
   * repeated calls repeat the command.
   */
  public final boolean isRomOne() {
    return hasSystemProperty(PROP_KEY_ONE);
  }

  public final boolean isRomTwo() {
    return hasSystemProperty(PROP_KEY_TWO);
  }

  public final boolean isRomThree() {
    return hasSystemProperty(PROP_KEY_THREE);
  }

  public final boolean isRomFour() {
    return hasSystemProperty(PROP_KEY_FOUR);
  }

  public final boolean isRomFive() {
    return hasSystemProperty(PROP_KEY_FIVE);
  }

  /**
   * Reads the property that matched. For keys one to three, six and seven that is the key itself,
   * while key four reads PROP_VALUE_ONE and keys five and eight both read PROP_VALUE_TWO, as in
   * romPropertyMap. Unlike detectRomName, key seven is tried before key six.
   */
  public final String getRomVersion() {
    String propName;
    if (this.isRomOne()) {
      propName = PROP_KEY_ONE;
    } else if (this.isRomTwo()) {
      propName = PROP_KEY_TWO;
    } else if (this.isRomThree()) {
      propName = PROP_KEY_THREE;
    } else if (this.isRomFour()) {
      propName = PROP_VALUE_ONE;
    } else if (this.isRomFive() || this.hasSystemProperty(PROP_KEY_EIGHT)) {
      propName = PROP_VALUE_TWO;
    } else if (this.hasSystemProperty(PROP_KEY_SEVEN)) {
      propName = PROP_KEY_SEVEN;
    } else {
      if (!this.hasSystemProperty(PROP_KEY_SIX)) {
        // No known ROM: returns a fixed decoded string without running a lookup.
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      }
      propName = PROP_KEY_SIX;
    }

    return this.getSystemProperty(propName);
  }

  /**
   * Chooses a display name by the same first-match order; a device matching none falls back to
   * Build.MANUFACTURER upper-cased in the default locale, e.g. "acme" becomes "ACME".
   */
  public final String detectRomName() {
    String name;
    if (this.isRomOne()) {
      name = ROM_NAME_ONE;
    } else if (this.isRomTwo()) {
      name = ROM_NAME_TWO;
    } else if (this.isRomThree()) {
      name = ROM_NAME_THREE;
    } else if (this.isRomFour()) {
      name = ROM_NAME_FOUR;
    } else if (this.isRomFive()) {
      name = ROM_NAME_FIVE;
    } else if (this.hasSystemProperty(PROP_KEY_SIX)) {
      name = ROM_NAME_SIX;
    } else if (this.hasSystemProperty(PROP_KEY_SEVEN)) {
      name = ROM_NAME_SEVEN;
    } else if (this.hasSystemProperty(PROP_KEY_EIGHT)) {
      name = ROM_NAME_EIGHT;
    } else {
      String manufacturer = Build.MANUFACTURER;
      KotlinRuntime.checkExpressionNotNull(manufacturer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Locale locale = Locale.getDefault();
      KotlinRuntime.checkExpressionNotNull(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      name = manufacturer.toUpperCase(locale);
      KotlinRuntime.checkExpressionNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    return name;
  }

  /**
   * Builds romPropertyMap on the first call, mapping each ROM key to the property name to query,
   * then reports a match when that property's command output is non-empty.
   */
  public final boolean hasSystemProperty(final String romKey) {
    if (romPropertyMap == null) {
      Pair[] pairs = new Pair[8];
      String key = PROP_KEY_ONE;
      pairs[0] = new Pair<>(key, key);
      String second = PROP_KEY_TWO;
      pairs[1] = new Pair<>(second, second);
      String third = PROP_KEY_THREE;
      pairs[2] = new Pair<>(third, third);
      key = PROP_KEY_FOUR;
      second = PROP_VALUE_ONE;
      pairs[3] = new Pair<>(key, second);
      key = PROP_KEY_FIVE;
      second = PROP_VALUE_TWO;
      pairs[4] = new Pair<>(key, second);
      key = PROP_KEY_SEVEN;
      pairs[5] = new Pair<>(key, key);
      pairs[6] = new Pair<>(PROP_KEY_SIX, PROP_KEY_SIX);
      key = PROP_KEY_EIGHT;
      second = PROP_VALUE_TWO;
      pairs[7] = new Pair<>(key, second);
      romPropertyMap = MapsKt.hashMapOf(pairs);
    }

    HashMap<String, String> map = romPropertyMap;
    KotlinRuntime.checkNotNull(map);
    // romKey must be one of the eight map keys; any other key yields null here, which goes to
    // KotlinRuntime.checkNotNull.
    Object propName = map.get(romKey);
    KotlinRuntime.checkNotNull(propName);
    KotlinRuntime.checkExpressionNotNull(propName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    // TextUtils.isEmpty counts null as empty, so a failed lookup, where getSystemProperty returns
    // null, reads as no match.
    return !TextUtils.isEmpty(this.getSystemProperty((String) propName));
  }

  // Runs the property lookup command and returns the first line of its output
  public final String getSystemProperty(final String propName) {
    BufferedReader reader = null;
    String line;
    try {
      // The command is a decoded prefix joined with propName; only the first output line is kept,
      // read through a 1024-char buffer.
      Process process = Runtime.getRuntime()
          .exec(KotlinRuntime.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), propName));
      reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
      line = reader.readLine();
      KotlinRuntime.checkExpressionNotNull(line, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      reader.close();
    } catch (IOException | IllegalArgumentException e) {
      // the lookup command is a hidden string (""): exec refuses an empty command the way it fails on a missing one
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException closeError) {
          closeError.printStackTrace();
        }
      }
      // I/O failures and a rejected command both yield null, which callers treat as the property
      // being absent.
      return null;
    } catch (Throwable e) {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException closeError) {
          closeError.printStackTrace();
        }
      }
      // Any other throwable still closes the reader before it propagates.
      throw e;
    }

    try {
      // The reader was already closed inside the try; closing a BufferedReader again has no
      // effect.
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return line;
  }

  /**
   * Builds a version label from a per-ROM prefix plus the part of romName matched by a per-ROM
   * regex. Here key four is tested before key three, the reverse of the other methods, so a device
   * answering both gets the key-four pattern.
   */
  public final String getRomVersionInfo() {
    String prefix;
    String regex;
    if (this.isRomOne()) {
      prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      regex = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    } else if (this.isRomTwo()) {
      prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      regex = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    } else if (this.isRomFour()) {
      prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      regex = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    } else if (this.isRomThree()) {
      prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      regex = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    } else {
      if (!this.isRomFive()) {
        // Devices matching none of keys one to five get a fixed decoded string; keys six to eight
        // have no version label.
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      }

      prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      regex = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    return KotlinRuntime.concat(prefix, this.matchRomName(regex));
  }

  /**
   * Returns the first regex match (group 0) in romName, or an empty string when romName is null or
   * empty or nothing matches. The pattern is compiled again on every call.
   */
  public final String matchRomName(final String regex) {
    if (TextUtils.isEmpty(romName)) {
      return "";
    } else {
      Pattern pattern = Pattern.compile(regex);
      String current = romName;
      Matcher matcher = pattern.matcher(current == null ? "" : current);
      String result = "";
      if (matcher.find()) {
        String found = matcher.group(0);
        if (found != null) {
          result = found;
        }
      }

      return result;
    }
  }
}
