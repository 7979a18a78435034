package nc.renaelcrepus.tna.clean;

/**
 * Told of each read of a response body the speed test counts (LazyScopeWrapper, CountingSource).
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
