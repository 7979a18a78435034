/*
 * Scans the storage of installed apps that pass the loader's filter on a pool of poolSize threads,
 * putting each non-null AppStorageInfo on the session's pending queue. The threads share one index
 * counter, so each package name goes to one thread only. The session lock object goes on pending
 * as the end signal: at once when no package passes the filter, otherwise from the last thread to
 * run out of work.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppScanTask implements Runnable {
  public final ScanQueue session;

  public final void run() {
    // throw null raises a NullPointerException when no session is set.
    AppStorageLoader.ScanWorker worker = (AppStorageLoader.ScanWorker) this.session;
    if (worker == null) {
      throw null;
    } else {
      ArrayList names = new ArrayList();
      PackageManager pm = worker.loader.context.getPackageManager();

      for (ApplicationInfo info : pm.getInstalledApplications(0)) {
        AppFilter filter = worker.loader.source;
        Preconditions.checkExpressionNotNull(info, StringDecoder.init(new byte[]{}, new byte[]{}));
        if (filter.accept(info)) {
          String packageName = info.packageName;
          Preconditions.checkExpressionNotNull(packageName, StringDecoder.init(new byte[]{}, new byte[]{}));
          names.add(packageName);
        }
      }

      if (names.isEmpty()) {
        try {
          this.session.pending.put(this.session.lock);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } else {
        AtomicInteger index = new AtomicInteger(0);
        AtomicInteger remaining = new AtomicInteger(this.session.poolSize);
        int threadCount = this.session.poolSize;

        // Worked example: with 5 names and poolSize 2, positions 0 to 4 go to whichever thread
        // asks first; each thread then draws a position of 5 or more, remaining falls 2, 1, 0, and
        // the thread that brings it to 0 puts the end signal.
        for (int i = 0; i < threadCount; ++i) {
          this.session.runningCount.incrementAndGet();
          Thread thread = new Thread(new Runnable() {
            public final void run() {
              while (true) {
                int position = index.getAndIncrement();
                if (position >= names.size()) {
                  // the last worker to finish signals the end of the scan
                  if (remaining.decrementAndGet() == 0) {
                    try {
                      AppScanTask.this.session.pending.put(AppScanTask.this.session.lock);
                    } catch (InterruptedException e) {
                      e.printStackTrace();
                    }
                  }

                  AppScanTask.this.session.runningCount.decrementAndGet();
                  return;
                }

                try {
                  ScanQueue queue = AppScanTask.this.session;
                  String packageName = (String) names.get(position);
                  AppStorageLoader.ScanWorker scanWorker = (AppStorageLoader.ScanWorker) queue;
                  AppStorageInfo storageInfo = null;
                  if (scanWorker == null) {
                    throw null;
                  }

                  Preconditions.checkNotNull(packageName, StringDecoder.init(new byte[]{}, new byte[]{}));
                  // While the loader is loading, positions are still used up but nothing is
                  // scanned or queued.
                  if (!scanWorker.loader.loading) {
                    storageInfo = scanWorker.loader.cache.scanPackage(packageName);
                  }

                  if (storageInfo != null) {
                    AppScanTask.this.session.pending.put(storageInfo);
                  }
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              }
            }
          });
          thread.start();
        }
      }

      this.session.runningCount.decrementAndGet();
    }
  }

  public AppScanTask(ScanQueue session) {
    super();
    this.session = session;
  }
}
