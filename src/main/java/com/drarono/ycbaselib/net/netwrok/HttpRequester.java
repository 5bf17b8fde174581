package com.drarono.ycbaselib.net.netwrok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The response store: texts kept under a key (usually the request url) as files in the app's
 * cache folder, with the file time as the time they were stored.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    private static final String DIR = "net_cache";

    private HttpRequester() {
    }

    private static Context app(Context context) {
        return context != null ? context.getApplicationContext() : YcBaseApplication.getInstance();
    }

    /** The file the text for this key is kept in. */
    public static File getCacheFile(Context context, String key) {
        File dir = new File(app(context).getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, md5(key == null ? "" : key));
    }

    /** The key under which the store keeps the text for this cache key. */
    public static String buildCacheKey(Context context, String key) {
        return key;
    }

    // ------------------------------------------------------------------ writing

    /** Stores text, or an object as its JSON text; null removes the entry. */
    public static void saveCache(Context context, String key, Object content) {
        if (content == null) {
            clearCache(context, key);
            return;
        }
        String text = content instanceof String ? (String) content : JSON.toJSONString(content);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getCacheFile(context, key));
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "saveCache " + key, e);
        } finally {
            close(out);
        }
    }

    public static void save(String key, Object content) {
        saveCache(null, key, content);
    }

    public static void record(String key, Object content) {
        saveCache(null, key, content);
    }

    public static void clearCache(Context context, String key) {
        File file = getCacheFile(context, key);
        if (file.exists()) {
            file.delete();
        }
    }

    // ------------------------------------------------------------------ reading

    /** The stored text, null when there is none. */
    public static String getCache(Context context, String key) {
        File file = getCacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "getCache " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    /** The stored text when it is younger than maxAge milliseconds, otherwise null. */
    public static String getCache(Context context, String key, long maxAge) {
        return isExpired(context, key, maxAge) ? null : getCache(context, key);
    }

    /** When the text was stored (ms), 0 when there is none. */
    public static long getCacheTime(Context context, String key) {
        File file = getCacheFile(context, key);
        return file.exists() ? file.lastModified() : 0L;
    }

    /** When the text was stored, "yyyy-MM-dd HH:mm:ss"; "" when there is none. */
    public static String getCacheDate(Context context, String key) {
        long time = getCacheTime(context, key);
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** True when nothing is stored or it is older than maxAge milliseconds. */
    public static boolean isExpired(Context context, String key, long maxAge) {
        long time = getCacheTime(context, key);
        return time == 0 || System.currentTimeMillis() - time > maxAge;
    }

    // ------------------------------------------------------------------ images

    /** The image's bytes, fetched while the caller waits; null when it fails. */
    public static byte[] downloadImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        NetworkResponse response = HttpClient.execute(RequestBuilder.get().url(url));
        return response != null && response.statusCode == 200 ? response.data : null;
    }

    // ------------------------------------------------------------------ helpers

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }
}
