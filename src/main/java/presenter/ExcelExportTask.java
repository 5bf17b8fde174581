package presenter;

import android.os.Environment;
import android.util.Log;

import com.drarono.android.ychp.model.HttpTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the HTTP inspector's transactions to a sheet that Excel opens: a UTF-8 CSV file (with a
 * byte-order mark, so the Chinese text reads right) under ychp/ on external storage, one row per
 * transaction. Runs on the caller's thread and tells the listener whether the file was written.
 */
public class ExcelExportTask implements java.lang.Runnable {

    private static final String TAG = "ExcelExportTask";
    private static final String[] COLUMNS = {"Time", "Activity", "Method", "URL", "Host", "Response",
            "Duration", "RequestContentType", "RequestHeaders", "RequestBody", "ResponseContentType",
            "ResponseHeaders", "ResponseBody", "Error"};

    private final List<HttpTransaction> transactions;
    private final OnExcelWriteListener listener;

    public interface OnExcelWriteListener {
        void onExport(boolean success);
    }

    public ExcelExportTask(List<HttpTransaction> transactions, OnExcelWriteListener listener) {
        this.transactions = transactions;
        this.listener = listener;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ychp");
        String name = "http_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".csv";
        boolean success;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            write(new File(dir, name));
            success = true;
        } catch (IOException e) {
            Log.e(TAG, "export failed", e);
            success = false;
        }
        if (listener != null) {
            listener.onExport(success);
        }
    }

    private void write(File file) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"));
        try {
            writer.write('\uFEFF');
            writeRow(writer, COLUMNS);
            for (HttpTransaction t : transactions) {
                writeRow(writer, new String[]{t.getRequestDateString(), t.getActivityName(), t.getMethod(),
                        t.getUrl(), t.getHost(), t.getResponseCode() == null ? null : String.valueOf(t.getResponseCode()),
                        t.getDurationString(), t.getRequestContentType(), t.getRequestHeaders(), t.getRequestBody(),
                        t.getResponseContentType(), t.getResponseHeaders(), t.getResponseBody(), t.getError()});
            }
        } finally {
            writer.close();
        }
    }

    private static void writeRow(Writer writer, String[] cells) throws IOException {
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                writer.write(',');
            }
            String cell = cells[i] == null ? "" : cells[i];
            writer.write('"');
            writer.write(cell.replace("\"", "\"\""));
            writer.write('"');
        }
        writer.write("\r\n");
    }
}
