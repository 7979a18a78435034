/*
 * Base Application that stores itself and its base context in static fields when the context is
 * attached, before onCreate runs. onCreate returns early in processes the subclass marks as other
 * processes. Otherwise it starts analytics, PrefStore, the startup helpers and the SDK, and
 * registers lifecycle monitoring only in the process named like the package.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.oh.app.OptApplication;

@SuppressLint("StaticFieldLeak")
abstract public class BaseApplication extends Application {
   public static Context appContext;
   public static BaseApplication instance;
   /** appContext and instance under the names other callers use. */
   public static Context context;
   public static BaseApplication application;

   public static Context getAppContext() {
      return appContext;
   }

   public static String getProcessName() {
      return ProcessNameUtils.getProcessName();
   }

   public static BaseApplication getInstance() {
      return instance;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // The cast needs every concrete subclass to be an OptApplication, otherwise onCreate throws
      // ClassCastException.
      boolean otherProcess = ((OptApplication) this).isOtherProcess();
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      if(otherProcess) {
         return;
      }

      Analytics.init(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         String processName = ProcessNameUtils.getProcessName();
         if(!TextUtils.equals(this.getPackageName(), processName)) {
            // From Android P, WebView used in several processes of one app needs a separate data
            // directory for each process, so each process other than the main one gets its own
            // suffix.
            WebView.setDataDirectorySuffix(processName);
         }
      }

      PrefStore.appContext = getApplicationContext();
      AppStartupHelper.ensureInit();
      SdkInitializer.initSdk(this);
      if(TextUtils.equals(ProcessNameUtils.getProcessName(), this.getPackageName())) {
         AppLifecycleMonitor.register();
      }

   }

   @Override
   public void attachBaseContext(Context context) {
      super.attachBaseContext(context);
      appContext = context;
      instance = this;
      BaseApplication.context = context;
      application = this;
   }
}
