package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppStorageInfo;

/**
 * Provides read access to per-package storage breakdowns.
 */
public interface AppStorageSource {

  AppStorageInfo getStorageInfo(String packageName);

  boolean hasStorageInfo(String packageName);
}
