package com.ralvadex.shortvideo.tool.videoutil;

import java.io.File;

/**
 * Events of one DownloadTask2, called on its worker thread; onFinish comes last either way.
 */
public interface DownloadCallback {
    void onSuccess(File file);

    void onError(File file, Exception e);

    void onProgress(int progress);

    void onFinish();
}
