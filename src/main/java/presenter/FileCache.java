package presenter;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text kept under a key in a file of the app's cache folder. read gives null when nothing is
 * stored under the key; write replaces what was stored.
 */
public final class FileCache {

    private static final String DIR = "file_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileCache() {
    }

    private static File file(Context context, String key) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    public static String read(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        File file = file(context, key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static synchronized void write(Context context, String key, String content) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        File file = file(context, key);
        if (content == null) {
            file.delete();
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(UTF_8));
        } catch (IOException e) {
            file.delete();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
