// Stand-in for the AVL antivirus engine SDK's AVLEngine (com.avl.engine, an outside engine, not served): scans installed apps against a local rule list.
package com.avl.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scans the installed apps on a worker thread. The rules come from the raw resource
 * {@code avl_virus_signatures} that the app ships, one rule a line: {@code pkg|<package name>|<virus name>|<description>}
 * or {@code sha256|<hex digest of the APK file>|<virus name>|<description>}; blank lines and lines starting with
 * {@code #} are skipped. An app matching a rule gets danger level 1, any other app 0. Without the resource
 * nothing is found. The stand-in never goes online, whatever {@link #setNetworkEnabled} says.
 */
public final class AVLEngine {
    private static final String RULES_RESOURCE = "avl_virus_signatures";

    private static volatile boolean networkEnabled;
    private static volatile String language = "";
    private static volatile Rules rules;
    // Raised by stopScan; a scan stops when it differs from the value it started with.
    private static final AtomicInteger stopCount = new AtomicInteger();

    private AVLEngine() {
    }

    /** Loads the rule list. */
    public static void init(Context context) {
        rules = Rules.load(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Allows cloud look-ups in the real engine; the stand-in only keeps the flag. */
    public static void setNetworkEnabled(boolean enabled) {
        networkEnabled = enabled;
    }

    public static boolean getNetworkEnabled() {
        return networkEnabled;
    }

    /** Language of virus names and descriptions; the rule list holds one language. */
    public static void setLanguage(Context context, String lang) {
        language = lang != null ? lang : "";
    }

    /** Starts an asynchronous scan of all installed apps (mode 1, the only one callers use). */
    public static void scanAll(Context context, AVLScanListener listener, int mode) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int startStopCount = stopCount.get();
        Thread thread = new Thread(() -> runScan(appContext, listener, startStopCount), "AVLEngine-scan");
        thread.start();
    }

    /** Stops the running scans; each reports scanStop. */
    public static void stopScan(Context context) {
        stopCount.incrementAndGet();
    }

    private static void runScan(Context context, AVLScanListener listener, int startStopCount) {
        try {
            listener.scanStart();
            Rules current = rules;
            if (current == null) {
                current = Rules.load(context);
                rules = current;
            }
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            listener.scanCount(packages.size());
            for (PackageInfo info : packages) {
                if (stopCount.get() != startStopCount) {
                    listener.scanStop();
                    return;
                }
                ApplicationInfo app = info.applicationInfo;
                String path = app != null && app.sourceDir != null ? app.sourceDir : "";
                String label = app != null ? String.valueOf(pm.getApplicationLabel(app)) : info.packageName;
                listener.scanSingleIng(label, info.packageName, path);
                Rule match = current.match(info.packageName, path);
                listener.scanSingleEnd(match == null
                        ? new AVLAppInfo(label, info.packageName, path, 0, null, null)
                        : new AVLAppInfo(label, info.packageName, path, 1, match.virusName, match.description));
            }
            if (stopCount.get() != startStopCount) {
                listener.scanStop();
            } else {
                listener.scanFinished();
            }
        } catch (RuntimeException e) {
            listener.onCrash();
        }
    }

    private static final class Rule {
        final String virusName;
        final String description;

        Rule(String virusName, String description) {
            this.virusName = virusName;
            this.description = description;
        }
    }

    private static final class Rules {
        final Map<String, Rule> byPackage = new HashMap<>();
        final Map<String, Rule> byDigest = new HashMap<>();

        static Rules load(Context context) {
            Rules result = new Rules();
            int id = context.getResources().getIdentifier(RULES_RESOURCE, "raw", context.getPackageName());
            if (id == 0) {
                return result;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    result.add(line.trim());
                }
            } catch (IOException e) {
                return new Rules();
            }
            return result;
        }

        void add(String line) {
            if (line.isEmpty() || line.startsWith("#")) {
                return;
            }
            String[] parts = line.split("\\|", 4);
            if (parts.length < 3) {
                return;
            }
            Rule rule = new Rule(parts[2].trim(), parts.length > 3 ? parts[3].trim() : null);
            String kind = parts[0].trim();
            String value = parts[1].trim();
            if (kind.equals("pkg")) {
                byPackage.put(value, rule);
            } else if (kind.equals("sha256")) {
                byDigest.put(value.toLowerCase(Locale.ROOT), rule);
            }
        }

        Rule match(String packageName, String path) {
            Rule rule = byPackage.get(packageName);
            if (rule != null || byDigest.isEmpty() || path.isEmpty()) {
                return rule;
            }
            String digest = sha256(new File(path));
            return digest != null ? byDigest.get(digest) : null;
        }

        /** Hex SHA-256 of the file, or null when it can't be read. */
        static String sha256(File file) {
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    hex.append(String.format(Locale.ROOT, "%02x", b));
                }
                return hex.toString();
            } catch (IOException | NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
}
