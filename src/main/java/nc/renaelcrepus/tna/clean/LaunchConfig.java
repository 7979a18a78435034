/*
 * Turns a configuration map into a launch Intent. The constructor reads the action, component,
 * category, flags and usePackageOnly fields, plus two strings for data and extras. If the part
 * after the separator of either string equals a marker, the part before it is joined with this
 * app's package name; otherwise the whole string is kept. toIntent applies these fields and always
 * adds the new-task and exclude-from-recents flags. It turns extras into at most one key/value
 * extra.
 */
package nc.renaelcrepus.tna.clean;

import static nc.renaelcrepus.tna.clean.ArrayUtils.getBoolean;
import static nc.renaelcrepus.tna.clean.ArrayUtils.getInt;
import static nc.renaelcrepus.tna.clean.ArrayUtils.getString;
import static nc.renaelcrepus.tna.clean.StringDecoder.decodeXor;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class LaunchConfig {

  public String action;

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(flags);
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(action);
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(className);
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(packageName);
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(data);
    sb.append(decodeXor(new byte[]{}, new byte[]{})).append(extras);
    return CommonUtils.appendDecoded(new byte[]{12, 124}, new byte[]{}, sb);
  }

  public String className, packageName, category;
  public String data;
  /**
   * Defaults to -1, which is also the fallback passed to getInt when the map lacks the entry.
   */
  public int flags = -1;
  public String extras;
  public boolean usePackageOnly;

  public LaunchConfig(Map<String, ?> data) {
    flags = getInt(data, -1, decodeXor(new byte[]{}, new byte[]{}));
    action = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    className = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    packageName = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    category = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    usePackageOnly = getBoolean(data, false, decodeXor(new byte[]{}, new byte[]{}));
    String origin = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    if (!TextUtils.isEmpty(origin)) {
      String[] parts = origin.split(decodeXor(new byte[]{}, new byte[]{}));
      // A non-empty origin must contain the separator, otherwise parts has one element and this
      // index throws. The same holds for the extras string below.
      String key = parts[1];
      if (TextUtils.equals(key, decodeXor(new byte[]{}, new byte[]{}))) {
        this.data = parts[0] + decodeXor(new byte[]{}, new byte[]{}) + BaseApplication.appContext.getPackageName();
      } else {
        this.data = origin;
      }
    }
    origin = getString(data, null, decodeXor(new byte[]{}, new byte[]{}));
    if (!TextUtils.isEmpty(origin)) {
      String[] parts = origin.split(decodeXor(new byte[]{}, new byte[]{}));
      String key = parts[1];
      if (TextUtils.equals(key, decodeXor(new byte[]{}, new byte[]{}))) {
        this.extras = parts[0] + decodeXor(new byte[]{}, new byte[]{}) + BaseApplication.appContext.getPackageName();
      } else {
        this.extras = origin;
      }

    }
  }

  public Intent toIntent() {
    Intent intent = new Intent(action);
    if (className != null) {
      // A class name is combined with packageName into the component, so both are expected
      // together.
      intent.setComponent(new ComponentName(packageName, className));
    }
    if (!TextUtils.isEmpty(category)) {
      intent.addCategory(category);
    }
    // When usePackageOnly is true, the intent is not restricted to packageName.
    if (!usePackageOnly) {
      intent.setPackage(packageName);
    }
    if (data != null) {
      intent.setData(Uri.parse(data));
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    if (extras != null && !extras.isEmpty()) {
      String key = "";
      String value = "";
      try {
        // If the separator is absent, indexOf gives -1 and substring throws. The exception is
        // caught, key stays empty, and no extra is added.
        key = extras.substring(0, extras.indexOf(decodeXor(new byte[]{}, new byte[]{})));
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // Everything after the first separator becomes the value. For example, a key k, the
        // separator and then 42 would yield an int extra k=42.
        value = extras.substring(extras.indexOf(decodeXor(new byte[]{}, new byte[]{})) + 1);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!key.isEmpty() && !value.isEmpty()) {
        // A digit string too long for an int, such as 99999999999, makes parseInt throw; the
        // exception is caught and the extra is dropped.
        if (TextUtils.isDigitsOnly(value)) {
          try {
            intent.putExtra(key, Integer.parseInt(value));
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          intent.putExtra(key, value);
        }
      }
    }
    return intent;
  }
}
