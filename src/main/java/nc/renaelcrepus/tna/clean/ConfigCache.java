/*
 * Reads a session count through AppLifecycleMonitor, loading it from app-scoped preferences once
 * and reusing the stored value afterwards.
 */
package nc.renaelcrepus.tna.clean;

public class ConfigCache
{
    static
    {
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
    }

    public static int getSessionCount()
    {
        // The count is cached on the AppLifecycleMonitor singleton, so every caller shares one
        // value.
        AppLifecycleMonitor appStateMonitor = AppLifecycleMonitor.getInstance();
        
        // -1 表示尚未从配置中读取
        if(appStateMonitor.sessionCount == -1)
            appStateMonitor.sessionCount = (PrefStore.appScoped.get(AppLifecycleMonitor.PREF_FILE).getInt(AppLifecycleMonitor.KEY_SESSION_COUNT, 0));
        
        return appStateMonitor.sessionCount;
    }

    /**
     * Returns the same number as getSessionCount.
     */
    public static int getVersion()
    {
        return getSessionCount();
    }
}
