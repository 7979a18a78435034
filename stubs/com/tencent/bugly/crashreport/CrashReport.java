// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service, not rebuilt here): it keeps the settings it is
// given and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    public static String appId;
    public static UserStrategy strategy;

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static final class UserStrategy {
        public final Context context;
        public boolean uploadProcess;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean upload) {
            uploadProcess = upload;
            return this;
        }
    }
}
