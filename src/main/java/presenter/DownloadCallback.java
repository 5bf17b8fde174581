/*
 * Callbacks for one download: a start, percent progress, then the saved path or an error text.
 */
package presenter;

public interface DownloadCallback {

    void onStart2();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String error);

}
