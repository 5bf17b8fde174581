/*
 * Downloads a background-music file for one music id into a "bgm" directory under the base storage
 * directory. Finished ids are kept in preferences as a JSON list so that a finished track is not
 * fetched again. The constructor derives the file extension from the URL and loads the saved list.
 * startDownload checks its guards, builds a callback that forwards progress, success and error to
 * the caller's listener, and submits a DownloadTask2 to a lazily created fixed-size pool. On
 * success the id is added and the list is saved again. onFinish shuts the pool down and clears the
 * busy flag, and getExecutor builds a new pool on the next call.
 */
package com.ralvadex.shortvideo.widget.shortvideo.utils;

import presenter.FileUtils2;
import presenter.ShortVideoPrefs;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.ralvadex.shortvideo.tool.videoutil.DownloadTask2;
import com.ralvadex.shortvideo.tool.videoutil.DownloadCallback;
import com.ralvadex.shortvideo.tool.videoutil.StorageDirs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class BgmDownloader {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the core count, so 8 cores give 9 threads.
     */
    private static final int POOL_SIZE = CPU_COUNT + 1;
    public static final String BGM_DIR = "bgm";

    /**
     * Static and overwritten by every constructor, so all instances see the last value; extension
     * keeps this instance's own copy.
     */
    public static String audioExtension = ".mp3";
    private String url;
    private String musicId;
    private DownloadListener2 listener;
    private boolean downloading;
    private List<String> completedIds;
    private DiscardOldestExecutor executor;
    private String extension;

    public BgmDownloader(String musicId, String url) {
        this.musicId = musicId;
        this.url = url;
        // Takes everything from the last dot to the end, so ".../song.m4a" gives ".m4a"; a URL
        // with no dot makes lastIndexOf return -1 and substring throw.
        audioExtension = this.url.substring(this.url.lastIndexOf("."), this.url.length());
        // Any suffix longer than 10 characters falls back to ".mp3".
        if (audioExtension.length() > 10) {
            audioExtension = ".mp3";
        }
        extension = audioExtension;
        downloading = false;
        String data = ShortVideoPrefs.getString("key_bgm_download_complete");
        Gson gson = new Gson();
        // Only the raw List class reaches Gson, so the element types come from the JSON itself.
        Class type = new TypeToken<List<String>>() {
        }.getRawType();// 指定集合对象属性
        completedIds = (List<String>) (!(gson instanceof Gson) ? gson.fromJson(data, type) : NBSGsonInstrumentation.fromJson((Gson) gson, data, type));
        // A null parse result becomes an empty list, so later contains and add calls need no null
        // check.
        if (completedIds == null) {
            completedIds = new ArrayList<String>();

        }
    }

    public void startDownload(DownloadListener2 listener) {
        // Returns without any callback if there is no listener, the URL is empty, this instance is
        // already downloading, or the id is already recorded.
        if (listener == null || TextUtils.isEmpty(url) || downloading || completedIds.contains(String.valueOf(musicId))) {
            return;
        }
        this.listener = listener;
        // Set before submitting so a repeat call is rejected; it is cleared in onFinish or on the
        // storage-failure path below.
        downloading = true;
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                if (!completedIds.contains(String.valueOf(musicId))) {
                    completedIds.add(String.valueOf(musicId));
                }
                // 持久化
                persistCompleted();

                // Reads the field rather than the parameter, so it reports to whatever listener is
                // current when the callback fires.
                BgmDownloader.this.listener.onSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(File file, Exception e) {
                BgmDownloader.this.listener.onError("下载失败");
                clearListener();
            }

            @Override
            public void onProgress(int progress) {
                BgmDownloader.this.listener.onProgress(progress);
            }

            @Override
            public void onFinish() {
                // This is where the flag is reset after a queued download, so startDownload stays
                // blocked until it runs.
                getExecutor().shutdown();
                downloading = false;
            }
        };
        // The directory path is the base storage directory plus BGM_DIR.
        File dirFile = FileUtils2.getFile(FileUtils2.getDirPath(StorageDirs.getBaseDir(), BGM_DIR));
        // A null directory, or a name starting with "null", is treated as storage that is not
        // available, and the download is abandoned before any task is queued.
        if (dirFile == null || dirFile.getName().startsWith("null")) {
            listener.onError("存储空间不足");
            clearListener();
            downloading = false;
            return;
        }
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file is named by id plus extension, so id 42 gives "42.mp3".
        getExecutor().execute(new DownloadTask2(url, dirFile.getPath(), musicId + extension, callback, true));
    }

    /**
     * Serializes the whole list and overwrites the preference key each time.
     */
    private void persistCompleted() {
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(completedIds) : NBSGsonInstrumentation.toJson((Gson) gson, completedIds);
        ShortVideoPrefs.putString("key_bgm_download_complete", json);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Synchronized so two callers cannot both build a pool; a new one replaces a pool that
     * onFinish has shut down.
     */
    public synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = new DiscardOldestExecutor(POOL_SIZE);
        }
        return executor;
    }

    /**
     * Removing an id that is not present leaves the list unchanged, but it is still saved.
     */
    public void removeCompleted(int musicId) {
        completedIds.remove(String.valueOf(musicId));
        // 持久化
        persistCompleted();
    }

    /**
     * Fixed pool: core and max are equal and the queue is unbounded, so the discard-oldest policy
     * applies only to tasks rejected after shutdown, and those are dropped silently.
     */
    public static class DiscardOldestExecutor extends ThreadPoolExecutor {
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public DiscardOldestExecutor(int poolSize){
            super(poolSize,poolSize,0L,TimeUnit.MILLISECONDS,new LinkedBlockingDeque<>(),Executors.defaultThreadFactory(), new DiscardOldestPolicy());
        }
    }

    public interface DownloadListener2 {
        /**
         * Receives a message string rather than the exception.
         */
        void onError(String e);

        void onProgress(int progress);

        void onSuccess(String path);
    }
}
