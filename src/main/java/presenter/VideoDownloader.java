/*
 * Downloads one URL on an AsyncTask to a timestamped .mp4 file under the public DCIM directory,
 * reporting to a DownloadCallback. download starts a new DownloadTask2, and onPreExecute calls
 * onStart2. doInBackground prepares the target file, streams the response and publishes percent
 * progress. onPostExecute maps the returned status code to onSuccess with the saved path, or to
 * onFailure.
 */
package presenter;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloader {
    /**
     * Resolved once, when the class is initialized.
     */
    private static final String SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * Only STATUS_SUCCESS leads to onSuccess; every other code leads to onFailure("error").
     */
    private static final int STATUS_SUCCESS = 100;
    private static final int STATUS_EMPTY_URL = 101;
    private static final int STATUS_BAD_RESPONSE = 102;
    private static final int STATUS_CANCELLED = 103;

    public void download(String url, DownloadCallback downLoadView) {
        // Each call creates a new task, and the callback may be null because every use of it is
        // null-checked.
        new DownloadTask2(downLoadView).execute(url);
    }

    @NBSInstrumented
    static class DownloadTask2 extends AsyncTask<String, Integer, Integer> {
        /**
         * Held per task. It stays empty until a directory has been prepared.
         */
        private String savePath = "";
        DownloadCallback callback;

        DownloadTask2(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onStart2();
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        protected void handleResult(Integer result) {
            if (callback != null) {
                if (result == STATUS_SUCCESS) {
                    // savePath was written in doInBackground; AsyncTask makes that write visible
                    // here on the main thread.
                    callback.onSuccess(savePath);
                } else {
                    callback.onFailure("error");
                }
            }
        }

        @Override
        protected Integer doInBackground(String... strings) {
            String url = strings[0];
            if (TextUtils.isEmpty(url)) {
                return STATUS_EMPTY_URL;
            }
            if (FileHelper.prepareDirectory(SAVE_DIR)) {
                // The file is named after the current millis, so millis 123 gives
                // SAVE_DIR/drarono/123.mp4.
                savePath = SAVE_DIR + "/drarono/" + System.currentTimeMillis() + ".mp4";
            }
            // If the directory can't be prepared, savePath stays empty and ends here.
            if (TextUtils.isEmpty(savePath)) {
                return STATUS_EMPTY_URL;
            }
            File file = new File(savePath);
            // A file that cannot be prepared returns the same STATUS_EMPTY_URL code as an empty
            // URL.
            if (!FileHelper.prepareFile(file)) {
                return STATUS_EMPTY_URL;
            }
            InputStream is = null;
            OutputStream os = null;
            HttpURLConnection conn = null;
            try {
                URL downloadUrl = new URL(url);
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(downloadUrl.openConnection());
                conn.connect();
                // Any status but 200, including 206, stops here; the finally block still closes
                // the streams and disconnects.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return STATUS_BAD_RESPONSE;
                }
                // getContentLength returns -1 when the server gives no length, which skips
                // progress publishing below.
                int fileLength = conn.getContentLength();
                is = conn.getInputStream();
                os = new FileOutputStream(file);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = is.read(data)) != -1) {
                    // Cancellation is checked once per read, before that chunk is written.
                    if (isCancelled()) {
                        is.close();
                        return STATUS_CANCELLED;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // total is a long so total * 100 cannot overflow for large files; 1024 of
                        // 4096 bytes publishes 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    os.write(data, 0, count);
                    int progress = (int) (total * 100 / fileLength);
                    // Integer division means 4095 of 4096 bytes gives 99, so success is returned
                    // only once every expected byte is written, without reading on to end of
                    // stream.
                    if (progress == 100) {
                        return STATUS_SUCCESS;
                    }
                }
                if (fileLength <= 0) {
                    return STATUS_SUCCESS;
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or a read error, becomes STATUS_CANCELLED
                // and therefore onFailure.
                e.printStackTrace();
                return STATUS_CANCELLED;
            } finally {
                // Runs on every return from the try block; close errors are ignored so that
                // disconnect still runs.
                try {
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // end of stream before reaching 100% is reported as a failure
            return STATUS_CANCELLED;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            reportProgress(values);
        }

        protected void reportProgress(Integer... values) {
            // Runs on the main thread and passes on only the first published value.
            super.onProgressUpdate(values);
            if (callback != null) {
                callback.onProgress(values[0]);
            }
        }
    }
}
