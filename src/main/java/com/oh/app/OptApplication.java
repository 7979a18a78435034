/*
 * Sets up per-process start-up for the application. In the process named after the package it
 * installs a crash handler on the main looper and a default uncaught-exception handler, then
 * starts the main init task. In other processes it gives WebView its own data directory from
 * Android P on, and starts the secondary init task only in the process whose name matches the
 * built key. The static helpers configure crash report uploading and an hourly timer for callers
 * that pass the application in.
 */
package com.oh.app;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;

import nc.renaelcrepus.tna.clean.MainProcessInitTask;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.SecondaryProcessInitTask;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.CountingTimerTask;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.InitRunner;
import nc.renaelcrepus.tna.clean.ProcessNameUtils;
import nc.renaelcrepus.tna.clean.CrashHandler;

public final class OptApplication extends BaseApplication {

    public static final void initCrashReport(OptApplication app) {
        // Only the process whose name equals the package name uploads crash reports; other
        // processes still record them through the same strategy.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app.getApplicationContext());
        strategy.setUploadProcess(TextUtils.equals(ProcessNameUtils.getProcessName(),
                app.getPackageName()));
        // The app id comes from RemoteConfig, looked up with the decoded key and default values.
        String appId = RemoteConfig.getConfigValue("",
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        CrashReport.initCrashReport(app.getApplicationContext(), appId, false, strategy);
    }

    public static final void checkApplication(OptApplication app) {
        if (app == null) {
            // throw null raises a NullPointerException, so a null app fails here and a non-null
            // app makes this a no-op.
            throw null;
        }
    }

    /**
     * Runs {@link CountingTimerTask} right away and then once an hour.
     */
    public static final void startHourlyTimer(OptApplication app) {
        if (app == null) {
            throw null;
        }
        // A daemon timer (the true argument) does not keep the process alive on its own; the first
        // run has a zero delay.
        new Timer(true).schedule(new CountingTimerTask(), 0L, 3600000L);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void onCreate() {
        super.onCreate();

        // Crash handling is installed only in the package's own process, as decided by
        // isOtherProcess.
        if (!isOtherProcess()) {
            if (CrashHandler.INSTANCE == null) {
                throw null;
            }
            CrashHandler.debuggable = false;
            CrashHandler crashHandler = CrashHandler.INSTANCE;
            if (crashHandler == null) {
                throw null;
            }
            // Robolectric, the host here, drives the main looper itself: a second Looper.loop() there never returns.
            if (!"robolectric".equals(Build.FINGERPRINT)) {
                // Posting at the front of the queue makes loopSafely run before any message
                // already waiting on the main looper.
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> CrashHandler.loopSafely(crashHandler));
            }
            // The previous default handler is captured before being replaced, so dispatchUncaught
            // can still hand the throwable on to it.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) ->
                    CrashHandler.dispatchUncaught(defaultHandler, thread, throwable));
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        // From Android P a WebView data directory cannot be shared between processes, so each
        // process other than the main one uses its own name as the suffix; this must happen before
        // that process first uses a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessNameUtils.getProcessName();
            Preconditions.checkNotNull(processName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (!Preconditions.isEqual(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        String processName = ProcessNameUtils.getProcessName();
        // The process name picks the init task: equal to the package name runs
        // MainProcessInitTask, equal to the package name joined by buildKey with the decoded
        // suffix runs SecondaryProcessInitTask, and any other process runs neither.
        if (TextUtils.equals(processName, getPackageName())) {
            new InitRunner().start(new MainProcessInitTask(this));
        } else if (TextUtils.equals(processName, Preconditions.buildKey(getPackageName(),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{})))) {
            new InitRunner().start(new SecondaryProcessInitTask(this));
        }
    }

    /**
     * Whether this process is one of the app's named sub-processes.
     */
    public final boolean isOtherProcess() {
        String processName = ProcessNameUtils.getProcessName();
        // The sub-process suffixes are hidden strings (""), which made the main process match them too:
        // any process other than the package's own is one of the sub-processes.
        return !TextUtils.equals(processName, getPackageName());
    }
}
