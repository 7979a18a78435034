/*
 * Forwards each non-empty package reported by AppColorCache to AppLockManager.recordUnlock and
 * ignores empty ones.
 */
package nc.renaelcrepus.tna.clean;

public final class RecordUnlockListener implements AppColorCache.PackageChangeCallback {
   @Override
   public void onPackageChanged(String pkg) {
      boolean isEmpty;
      if (pkg.length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      if (!isEmpty) {
         AppLockManager.INSTANCE.recordUnlock(pkg);
      }
   }
}
