/*
 * Callback that receives progress updates as a single int value.
 */
package presenter;

public interface ProgressListener {
    void onProgress(int progress);
}
