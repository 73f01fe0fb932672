package app.net;

/**
 * Reports progress as the amount transferred so far out of the total.
 */
public interface ProgressListener {
    void onProgress(long transferred, long total);
}
