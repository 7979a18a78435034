/*
 * Runs one native space scan of the external storage root. It creates a scan handle, stores it in
 * the job's lastId, starts the scan with a ScanProgressCallback, cancels the handle read back from
 * lastId, and finally calls onError with null on the job's callback. Each native step swallows its
 * own failure, so all steps run in that order whatever happens.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Environment;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;

import java.io.File;

public final class StorageScanTask implements Runnable {
  public final FileCleanJob state;

  public final void run() {
    FileCleanJob scanner = this.state;
    if (scanner == null) {
      throw null;
    } else {
      System.currentTimeMillis();
      // A one-element array handed to the callback, which gives it a slot it can update in place.
      long[] resultSize = new long[]{0L};
      NativeUtils createUtils = NativeUtils.instance;
      File storageDir = Environment.getExternalStorageDirectory();
      Preconditions.checkExpressionNotNull(storageDir, StringDecoder.init(new byte[]{}, new byte[]{}));
      String path = storageDir.getPath();
      Preconditions.checkExpressionNotNull(path, StringDecoder.init(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(path, StringDecoder.init(new byte[]{}, new byte[]{}));
      // -1 stays in place when creation throws, and start and cancel are then called with it.
      long handle = -1L;

      try {
        handle = createUtils.nativeCreateScanSpace(path, 8);
      } catch (Throwable e) {
        // keeps the invalid handle
      }

      scanner.lastId = handle;
      NativeUtils startUtils = NativeUtils.instance;
      ScanProgressCallback callback = new ScanProgressCallback(scanner, resultSize);
      Preconditions.checkNotNull(callback, StringDecoder.init(new byte[]{}, new byte[]{}));

      try {
        startUtils.nativeStartScanSpace(handle, callback);
      } catch (Throwable e) {
        // scan failures are ignored
      }

      NativeUtils cancelUtils = NativeUtils.instance;
      long scanHandle = scanner.lastId;

      try {
        cancelUtils.nativeCancelScanSpace(scanHandle);
      } catch (Throwable e) {
        // cancel failures are ignored
      }

      StringDecoder.init(new byte[]{}, new byte[]{});
      Formatter.formatFileSize(scanner.context, resultSize[0]);
      StringDecoder.init(new byte[]{}, new byte[]{});
      System.currentTimeMillis();
      this.state.callback.onError(null);
    }
  }

  public StorageScanTask(FileCleanJob state) {
    super();
    this.state = state;
  }
}
