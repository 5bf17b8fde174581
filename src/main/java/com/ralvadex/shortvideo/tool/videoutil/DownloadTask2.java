package com.ralvadex.shortvideo.tool.videoutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into dir/fileName on the thread that runs it. With overwrite false an existing
 * file is reported as done at once. A partial file is deleted on failure.
 */
public class DownloadTask2 implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dir;
    private final String fileName;
    private final DownloadCallback callback;
    private final boolean overwrite;

    public DownloadTask2(String url, String dir, String fileName, DownloadCallback callback, boolean overwrite) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.callback = callback;
        this.overwrite = overwrite;
    }

    @Override
    public void run() {
        File file = new File(dir, fileName);
        try {
            if (file.exists() && !overwrite) {
                callback.onProgress(100);
                callback.onSuccess(file);
                return;
            }
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                if (body != null) {
                    body.close();
                }
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                int lastProgress = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            callback.onProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            file.delete();
            callback.onError(file, e);
        } finally {
            callback.onFinish();
        }
    }
}
