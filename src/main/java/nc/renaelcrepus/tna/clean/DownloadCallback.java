package nc.renaelcrepus.tna.clean;

/** Result of an update check: (hasUpdate, apkUrl, apkFile, versionCode, versionName). */
public interface DownloadCallback<A, B, C, D, E, R> {
    R onDownload(A hasUpdate, B apkUrl, C apkFile, D versionCode, E versionName);
}
