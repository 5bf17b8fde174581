/*
 * URL-keyed disk cache that keeps at most sizeLimit files and evicts the least recently used one
 * when a new entry would exceed the limit. The constructor starts a thread that counts existing
 * files into cacheSize and records their modification times in lastUsageDates. put writes on an
 * AsyncTask, evicting first and then recording the new file's use time. get and getString refresh
 * that use time, and removeNext picks the entry with the smallest time. The counter and the usage
 * map are the shared state that every method keeps in step.
 */
package com.drarono.ycbaselib.model.network;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ycbaselib.tools.FileNameUtil;
import com.drarono.ycbaselib.tools.LogUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
public class FileCountLimitedDiscCache {
    static final String TAG = FileCountLimitedDiscCache.class.getSimpleName();
    protected File cacheDir;

    private static final int INVALID_SIZE = -1;
    /**
     * Upper bound on cacheSize; since getSize counts each file as 1, this is a maximum file count.
     */
    final int sizeLimit;
    /**
     * Running file count, updated by the startup scan, by put, by the eviction loop and by clear.
     */
    final AtomicInteger cacheSize;
    /**
     * Maps each file to its last use time in ms; the smallest time marks the next eviction victim.
     * Iterating a synchronizedMap needs the map's own lock, which removeNext takes.
     */
    final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

    public FileCountLimitedDiscCache(File cacheDir, int sizeLimit) {
        this.sizeLimit = sizeLimit;
        cacheSize = new AtomicInteger();
        this.cacheDir = cacheDir;
        calculateCacheSizeAndFillUsageMap();
    }

    /**
     * Runs on a plain thread, so until it finishes cacheSize reads 0 and the map is empty; puts
     * made meanwhile evict nothing, and the later set(size) overwrites any counts they added.
     */
    private void calculateCacheSizeAndFillUsageMap() {
        /**
         * 异步线程开启去计算文件大小
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = 0;
                File[] cachedFiles = cacheDir.listFiles();
                if (cachedFiles != null) {
                    for (File cachedFile : cachedFiles) {
                        size += getSize(cachedFile);
                        lastUsageDates.put(cachedFile, cachedFile.lastModified());
                    }
                    cacheSize.set(size);
                }
            }
        }).start();
    }

    /**
     * 添加一个缓存 文件没有达到sizeLimit，能够成功的保存到本地，
     * 否则，先删除已存储的文件，再进行保存。
     *
     * @param url 网址，用于生成对应的文件名
     * @param content  网页内容需要保存到文件里
     */
    public void put(final String url, final String content) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                BufferedWriter writer = null;
                int valueSize = 0;
                // Null content leaves both disk and counters untouched.
                if (content == null) {
                    return null;
                }
                File newFile = new File(cacheDir, FileNameUtil.toFileName(url));
                if (content != null) {
                    // valueSize is what the new file adds, counted the same way as cacheSize.
                    valueSize = getSize(newFile);
                }
                int curCacheSize = cacheSize.get();

                //删除文件直到有空间为止
                while (curCacheSize + valueSize > sizeLimit) {
                    int freedSize = removeNext();
                    // removeNext returns 0 when the oldest entry's file was already gone, and the
                    // loop then tries the next oldest.
                    if (freedSize == INVALID_SIZE)
                        break; // cache is empty (have nothing to delete)
                    curCacheSize = cacheSize.addAndGet(-freedSize);
                }

                // 通过文件的修改日期记录最后一次使用的时间
                try {
                    if (!newFile.exists()) {
                        LogUtil.log(TAG, "save cache create url=" + url);
                        boolean newFileSucc = newFile.createNewFile();
                        // The count grows only when the file is new; rewriting an existing URL
                        // keeps it.
                        cacheSize.addAndGet(valueSize);
                    }
                    else if (newFile != null) {
                        boolean delete = newFile.delete();
                        LogUtil.log(TAG, "delete newFile" + delete);
                    }
                    writer = new BufferedWriter(new FileWriter(newFile));
                    writer.write(content);
                    writer.close();
                    long newtime = System.currentTimeMillis();
                    // The file time and the map get the same stamp, marking this URL most recently
                    // used.
                    newFile.setLastModified(newtime);
                    lastUsageDates.put(newFile, newtime);
                }
                catch (IOException e) {
                    //TODO 这个地方需要进行  IO错误的时间打点
                    e.printStackTrace();
                }
                finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return null;
            }
        };
        Void[] params = new Void[0];
        // A task built from AsyncTask always passes this check, so it runs through
        // NBSAsyncTaskInstrumentation.execute with no arguments.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }


    }

    /**
     * Counts as a use: stamps the file and the map with the current time even when the file does
     * not exist, and returns the path unchecked; a missing file added this way is later dropped by
     * removeNext with 0 freed.
     */
    public File get(final String url) {
        File file = new File(cacheDir, FileNameUtil.toFileName(url));
        Long newtime = System.currentTimeMillis();
        file.setLastModified(newtime);
        lastUsageDates.put(file, newtime);
        return file;
    }

    /**
     * Reading through get refreshes the entry's use time. Bytes are decoded with the platform
     * default charset, and a missing file or read error yields an empty string, not null.
     */
    public String getString(String url) {
        File file = get(url);
        if (file != null && file.exists()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.close();
                inputStream.close();
                byte[] byteArray = baos.toByteArray();
                String result = new String(byteArray);
                LogUtil.log(TAG, "get chache url==" + url + " content==" + result);
                return result;

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Resets only the bookkeeping; cached files stay on disk and are not eviction candidates until
     * recorded again.
     */
    public void clear() {
        lastUsageDates.clear();
        cacheSize.set(0);
    }

    /**
     * 找到最早使用的文件并删除
     *
     * @return 释放的大小
     */
    final int removeNext() {
        if (lastUsageDates.isEmpty()) {
            return INVALID_SIZE;
        }
        Long oldestUsage = null;
        File oldestEntry = null;
        Set<Map.Entry<File, Long>> entries = lastUsageDates.entrySet();
        synchronized (lastUsageDates) {
            for (Map.Entry<File, Long> entry : entries) {
                if (oldestEntry == null) {
                    oldestEntry = entry.getKey();
                    oldestUsage = entry.getValue();
                }
                else {
                    Long lastValueUsage = entry.getValue();
                    if (lastValueUsage < oldestUsage) {
                        oldestUsage = lastValueUsage;
                        oldestEntry = entry.getKey();
                    }
                }
            }
        }

        int fileSize = 0;
        if (oldestEntry != null) {
            if (oldestEntry.exists()) {
                fileSize = getSize(oldestEntry);
                if (oldestEntry.delete()) {
                    lastUsageDates.remove(oldestEntry);
                }
            }
            else {
                //说明已经不存在了
                lastUsageDates.remove(oldestEntry);
            }

        }
        return fileSize;
    }

    /**
     * Every file counts as 1 whatever its length, which turns each size in this class into a file
     * count.
     */
    public int getSize(File value) {
        return 1;
    }



}
