package com.drarono.autotracking.metrics;

import android.content.Context;

import com.drarono.autotracking.utils.Logger;
import com.ralvadex.libcommon.net.ApiHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the tracked events in a file queue and posts them, as a JSON array, to the server
 * the Config names. What was not sent stays queued.
 */
public class Dispatcher {

    private static final String TAG = "AutoTrackingDispatcher";
    private static final String FILE = "autotracking_events.json";

    private static volatile Dispatcher instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private JSONArray queue;

    private Dispatcher(Context context) {
        this.context = context;
    }

    public static Dispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void enqueue(final JSONObject event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                queue().put(event);
                save();
            }
        });
    }

    public void flush() {
        upload();
    }

    public void upload() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private JSONArray queue() {
        if (queue == null) {
            queue = load();
        }
        return queue;
    }

    private void send() {
        String url = Config.getInstance(context).getServerUrl();
        JSONArray events = queue();
        if (url == null || url.length() == 0 || events.length() == 0) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ApiHost.rewrite(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(events.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() / 100 == 2) {
                queue = new JSONArray();
                save();
            }
        } catch (IOException e) {
            Logger.e(TAG, "upload failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private JSONArray load() {
        File file = new File(context.getFilesDir(), FILE);
        if (!file.exists()) {
            return new JSONArray();
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONArray(new String(data, 0, read, "UTF-8"));
        } catch (Exception e) {
            return new JSONArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void save() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), FILE));
            out.write(queue().toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.e(TAG, "save failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
