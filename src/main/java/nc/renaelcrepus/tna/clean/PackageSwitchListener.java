/*
 * On unlock, forwards the package name to AppColorCache's callback if one is registered, then
 * increments a counter stored in AppColorCache's prefs.
 */
package nc.renaelcrepus.tna.clean;

import static nc.renaelcrepus.tna.clean.StringDecoder.decodeXor;

public final class PackageSwitchListener implements LockScreenOverlay.UnlockListener {

  @Override
  public void onUnlocked(String pkgName) {
    AppColorCache cache = AppColorCache.INSTANCE;
    Preconditions.checkParameterNotNull(pkgName, decodeXor(new byte[]{}, new byte[]{}));
    AppColorCache.PackageChangeCallback callback = AppColorCache.callback;
    if (callback != null) {
      callback.onPackageChanged(pkgName);
    }
    // A missing counter reads as 0, so the first unlock stores 1.
    AppColorCache.prefs.putInt(decodeXor(new byte[]{}, new byte[]{}), AppColorCache.prefs.getInt(decodeXor(new byte[]{}, new byte[]{}), 0) + 1);
  }
}
