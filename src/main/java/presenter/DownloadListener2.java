package presenter;

/**
 * Receives the events of one Downloader download, on the main thread.
 */
public interface DownloadListener2 {

    void onStart(String url);

    void onSuccess(String url, String filePath);

    void onFailure(String url, Throwable throwable);
}
