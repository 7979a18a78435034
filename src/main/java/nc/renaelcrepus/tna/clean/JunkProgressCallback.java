/*
 * Turns per-file progress from a native scan into AppJunkInfo records for the scan task's
 * listener. The constructor computes how many leading characters to strip: the root path plus a
 * suffix. onProgress strips them and splits the rest, takes the first segment as a package name,
 * and reports the entry only if that name matches the task's pattern and its source accepts it.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.module.common.INativeCallback;

public final class JunkProgressCallback implements INativeCallback {
   public final JunkScanTask scanTask;
   /**
    * Assumes every reported path starts with this prefix; a shorter path makes substring throw
    * StringIndexOutOfBoundsException.
    */
   public int prefixLength;

   public JunkProgressCallback(JunkScanTask task) {
      super();
      this.scanTask = task;
      this.prefixLength = (task.rootPath + XorDecoder.decodeXor(new byte[]{},
              new byte[]{})).length();
      task.context.getPackageManager();
   }

   @Override
   public void onProgress(String path, int type, long size, long modifiedTime, long accessTime) {
      // Null paths are ignored.
      if (path != null) {
         String relativePath = path.substring(this.prefixLength);
         String[] parts = StringUtils.split(relativePath, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6)
                 .toArray(new String[0]);
         // An empty split leaves no package segment, so the entry is skipped.
         if (parts.length == 0) {
            return;
         }

         if (!this.scanTask.pattern.matcher(parts[0]).matches()) {
            return;
         }

         String packageName = parts[0];
         if (!this.scanTask.source.accepts(packageName)) {
            return;
         }

         AppJunkInfo info = new AppJunkInfo();
         info.setPackageName(packageName);
         info.setAppLabel(PathResolver.instance.resolveLabel(packageName));
         info.setName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         info.size = size;
         info.setPath(path);
         info.hidden = false;
         info.modifiedTime = modifiedTime;
         info.accessTime = accessTime;
         this.scanTask.listener.onJunkFound(info);
         XorDecoder.decodeXor(new byte[]{},
                 new byte[]{});
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      }
   }
}
