// Stand-in for the AVL antivirus engine SDK's AVLAppInfo (com.avl.engine, an outside engine, not served): the result for one scanned app.
package com.avl.engine;

/** One scanned app: danger level 0 means clean; virus name and description are null for a clean app. */
public final class AVLAppInfo {
    private final String appName;
    private final String packageName;
    private final String path;
    private final int dangerLevel;
    private final String virusName;
    private final String virusDescription;

    AVLAppInfo(String appName, String packageName, String path, int dangerLevel, String virusName,
               String virusDescription) {
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.dangerLevel = dangerLevel;
        this.virusName = virusName;
        this.virusDescription = virusDescription;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Path of the scanned APK file. */
    public String getPath() {
        return path;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getVirusName() {
        return virusName;
    }

    public String getVirusDescription() {
        return virusDescription;
    }
}
