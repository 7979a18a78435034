/*
 * Reports app storage data for a package name by forwarding to a delegate picked once from the
 * running SDK level. Every public method checks its argument for null and then calls the delegate.
 * scanPackage and setTargetName route through getStorageInfo and hasStorageInfo.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Build;

import com.oh.clean.data.AppStorageInfo;

/**
 * 存储查询类含有可以代理的查询，针对不同接口等级使用不同查找方式
 */
public final class StorageQuery implements AppStorageSource {
    public final AppStorageSource delegate;

    public StorageQuery(){
        Context appContext = BaseApplication.appContext;
        // BaseApplication.appContext must already be set when this object is constructed.
        Preconditions.checkNotNull(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // StorageStatsProvider is used on API 26 (Android O) and newer, and PackageStatsReader on
        // older releases; the choice never changes for this instance.
        delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new StorageStatsProvider(appContext) : new PackageStatsReader(appContext);
    }

    @Override
    public boolean hasStorageInfo(String packageName) {
        Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this.delegate.hasStorageInfo(packageName);
    }

    /** Clears the package's cache (the delegate's non-SDK call; names kept from the service interface). */
    public void setTargetName(String packageName) {
        // The boolean result is discarded here.
        hasStorageInfo(packageName);
    }

    public AppStorageInfo scanPackage(String packageName) {
        return getStorageInfo(packageName);
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this.delegate.getStorageInfo(packageName);
    }
}
