package presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over HTTP into the app's cache folder. Without a folder name the file goes to
 * cache/download; without a file name it is named after the URL's hash.
 */
public class Downloader {
    private static final String DEFAULT_DIR = "download";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Emits the downloaded file's path, once, on an io thread.
     */
    public static Observable<String> download(final String url, final String dirName, final String fileName) {
        return Observable.fromCallable(() -> fetch(url, dirName, fileName)).subscribeOn(Schedulers.io());
    }

    public static void download(String url, DownloadListener2 listener) {
        download(url, null, null, listener);
    }

    public static void download(final String url, final String dirName, final String fileName, final DownloadListener2 listener) {
        if (listener != null) {
            listener.onStart(url);
        }
        Schedulers.io().scheduleDirect(() -> {
            try {
                final String path = fetch(url, dirName, fileName);
                if (listener != null) {
                    mainHandler.post(() -> listener.onSuccess(url, path));
                }
            } catch (final Exception e) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onFailure(url, e));
                }
            }
        });
    }

    private static String fetch(String url, String dirName, String fileName) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("empty url");
        }
        Context context = AppHolder.getApplication();
        File dir = new File(context.getCacheDir(), TextUtils.isEmpty(dirName) ? DEFAULT_DIR : dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, TextUtils.isEmpty(fileName) ? String.valueOf(url.hashCode() & 0x7fffffffL) : fileName);
        File temp = new File(dir, file.getName() + ".tmp");
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot move " + temp + " to " + file);
        }
        return file.getAbsolutePath();
    }
}
