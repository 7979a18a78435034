/*
 * Keeps per-package lock-screen background colours and a single LockScreenOverlay, which is shown
 * or dismissed on the main thread. getColor2 fills colorCache lazily: two special package names
 * get fixed blended colours, and any other package gets a blend of its icon's dominant colour or a
 * dark blue default. start2 creates the overlay and warms the cache for every package in
 * RecentHistory on a new thread. updateCurrent records the label and package and shows the
 * overlay; lockPackage dismisses it. Until start2 runs, watcher is null and both requests do
 * nothing. Unlocks reach the registered PackageChangeCallback through PackageSwitchListener.
 */
package nc.renaelcrepus.tna.clean;

import static nc.renaelcrepus.tna.clean.StringDecoder.decodeXor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.app.R;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AppColorCache {

  public static LockScreenOverlay watcher;
  public static final PrefsManager prefs;
  public static final Handler mainHandler;
  public static final AppColorCache INSTANCE;
  /**
   * A concurrent map, because refreshAll writes to it from a background thread while other callers
   * read it.
   */
  public static final ConcurrentHashMap<String, Integer> colorCache;
  /**
   * Refers to the same map instance as colorCache, not a copy.
   */
  public static final ConcurrentHashMap<String, Integer> cache;
  // label and package name of the app the lock screen is shown for
  public static String currentLabel;
  public static String currentPackageName;
  public static PackageChangeCallback callback;


  static {
    currentLabel = "";
    currentPackageName = "";

    Preconditions.checkExpressionNotNull(BaseApplication.appContext.getPackageName(), decodeXor(new byte[]{}, new byte[]{}));
    PrefsManager sp = PrefsManager.factory.create(decodeXor(new byte[]{}, new byte[]{}));
    prefs = sp;
    mainHandler = new Handler(Looper.getMainLooper());
    colorCache = new ConcurrentHashMap<>();
    cache = colorCache;
    INSTANCE = new AppColorCache();
  }

  /**
   * Returns a stored colour when present; otherwise it computes one, stores it, and reads it back,
   * so later calls for the same package skip the icon work.
   */
  public final int getColor2(String packageName){
    if(colorCache.containsKey(packageName)){
      Object value = colorCache.get(packageName);
      Preconditions.checkNotNull(value);
      Preconditions.checkExpressionNotNull(value, decodeXor(new byte[]{}, new byte[]{}));
      return ((Number)value).intValue();
    } else {
      int dominantColor;
      if (TextUtils.equals(packageName, decodeXor(new byte[]{}, new byte[]{}))) {
        colorCache.put(packageName, BitmapUtil.blendColors(BaseApplication.appContext.getResources().getColor(R.color.recent_apps_lock_page_background), BaseApplication.appContext.getResources().getColor(R.color.black_40_transparent)));
      } else if (TextUtils.equals(packageName, decodeXor(new byte[]{}, new byte[]{}))) {
        colorCache.put(packageName, BitmapUtil.blendColors(BaseApplication.appContext.getResources().getColor(R.color.app_uninstallation_lock_page_background), BaseApplication.appContext.getResources().getColor(R.color.black_40_transparent)));
      } else {
        // Blend the icon's dominant color with a translucent black, falling back to the default background
        Drawable icon = AppInfoCache.INSTANCE.getAppIcon(packageName);
        // A result of 0 from extractDominantColor counts as no colour found, so such a package
        // gets the dark blue background just like a non-bitmap or missing icon.
        if(icon != null && icon instanceof BitmapDrawable && (dominantColor = AppUtils.extractDominantColor(((BitmapDrawable)icon).getBitmap())) != 0){
          colorCache.put(packageName, BitmapUtil.blendColors(dominantColor, BaseApplication.appContext.getResources().getColor(R.color.black_40_transparent)));
        } else {
          colorCache.put(packageName, BaseApplication.appContext.getResources().getColor(R.color.app_lock_dark_blue_background));
        }
      }
    }
    // Reading back from the map means every branch returns exactly what was stored for the
    // package.
    Integer color = colorCache.get(packageName);
    return color != null ? ((Number)color).intValue() : BaseApplication.appContext.getResources().getColor(R.color.app_lock_dark_blue_background);
  }

  public static final void refreshAll(){
    // Each history key is passed to getColor2 only for its side effect of filling the cache; the
    // returned colour is discarded.
    Iterator iter = RecentHistory.getHistoryMap().keySet().iterator();
    while(iter.hasNext()){
      String key = (String)iter.next();
      AppColorCache cache = INSTANCE;
      Preconditions.checkExpressionNotNull(key, decodeXor(new byte[]{}, new byte[]{}));
      cache.getColor2(key);
    }
  }

  public static final void pauseWatcher(){
    if(watcher != null){
      watcher.dismiss();
    }
  }

  public static final void resumeWatcher(){
    if(watcher != null){
      watcher.show();
    }
  }


  /** Shows the lock screen for the app: label is shown as its title, packageName picks icon and colour. */
  public final void updateCurrent(String label, String packageName) {
    Preconditions.checkParameterNotNull(label, decodeXor(new byte[]{}, new byte[]{}));
    Preconditions.checkParameterNotNull(packageName, decodeXor(new byte[]{}, new byte[]{}));
    currentLabel = label;
    currentPackageName = packageName;
    decodeXor(new byte[]{}, new byte[]{});
    decodeXor(new byte[]{}, new byte[]{});
    decodeXor(new byte[]{}, new byte[]{});
    // The overlay is only touched on the main thread; from any other thread the show is posted
    // through mainHandler instead.
    if(ArrayUtils.isMainThread()){
      if(watcher != null){
        watcher.show();
      }
    } else {
      mainHandler.post(AppColorCache::resumeWatcher);
    }
  }

  public final void lockPackage(String packageName){
    Preconditions.checkParameterNotNull(packageName, decodeXor(new byte[]{}, new byte[]{}));
    decodeXor(new byte[]{}, new byte[]{});
    Preconditions.checkEquals(decodeXor(new byte[]{}, new byte[]{}), packageName);
    // Same threading rule as updateCurrent, but for dismissing the overlay.
    if(ArrayUtils.isMainThread()){
      if(watcher != null){
        watcher.dismiss();
      }
    } else {
      mainHandler.post(AppColorCache::pauseWatcher);
    }
  }

  /**
   * Delegates fully to lockPackage, so clearing also dismisses the overlay.
   */
  public final void clearCurrentText(String packageName) {
    lockPackage(packageName);
  }

  public final void start2(){
    decodeXor(new byte[]{}, new byte[]{});
    decodeXor(new byte[]{}, new byte[]{});
    // The single overlay is created here with a PackageSwitchListener. Cache warming then runs off
    // the calling thread so icon decoding does not block it.
    watcher = new LockScreenOverlay(new PackageSwitchListener());
    (new Thread(AppColorCache::refreshAll)).start();
  }

  /**
   * Only one callback is kept; a new call replaces the previous one.
   */
  public final void setCallback(PackageChangeCallback callcb) {
    Preconditions.checkParameterNotNull(callcb, decodeXor(new byte[]{}, new byte[]{}));
    callback = callcb;
  }

  public interface PackageChangeCallback {
    public void onPackageChanged(String pkgName);
  }


}
