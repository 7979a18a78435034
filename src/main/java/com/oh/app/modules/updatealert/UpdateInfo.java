package com.oh.app.modules.updatealert;

/** The update description fetched by ApkUpdateDownloader (parsed with Gson). */
public final class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String apkDownloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }
}
