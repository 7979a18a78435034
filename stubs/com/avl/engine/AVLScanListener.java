// Stand-in for the AVL antivirus engine SDK's AVLScanListener (com.avl.engine, an outside engine, not served): scan progress callbacks.
package com.avl.engine;

/**
 * Receives the progress of {@link AVLEngine#scanAll}, on the engine's worker thread, in the order
 * scanStart, scanCount, (scanSingleIng, scanSingleEnd) per app, then scanFinished, or scanStop after
 * {@link AVLEngine#stopScan}; onCrash when the scan broke off with an error.
 */
public interface AVLScanListener {
    void scanStart();

    void scanCount(int total);

    void scanSingleIng(String appName, String packageName, String samplePath);

    void scanSingleEnd(AVLAppInfo appInfo);

    void scanStop();

    void scanFinished();

    void onCrash();
}
