/*
 * Downloads a group of library files for one business into the configured directory and, once
 * every file has completed, hands the whole group to Loader.loadLibraries for md5 checking and
 * loading. The download queue is built in the constructor, so SoLoaderInitializer must already
 * hold a config; start() then makes sure the directory exists and starts the queue. Download
 * callbacks find their listener through the shared static map, using the business name carried in
 * each task's SoBean tag.
 */
package com.zenderio.soloader;

import android.util.Log;

import com.zenderio.filedown.DownloadQueueSet;
import com.zenderio.filedown.DownloadTask;
import com.zenderio.filedown.DownloadTaskListener;
import com.zenderio.filedown.FileDownloader;
import com.zenderio.soloader.bean.SoConfigBean.SoBean;
import com.zenderio.soloader.pfinal.ErrorCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载且加载so文件
 */
public class SoLoaderQueue extends Loader {

    private List<SoBean> mSoBeans;
    private DownloadQueueSet mDownloadQueueSet;
    /**
     * Counts completed downloads only; failed downloads are not counted.
     */
    private int downloadCount;
    private OnSoLoadedListener mOnSoLoadedListener;

    public SoLoaderQueue(List<SoBean> mSoBeans) {
        this.mSoBeans = mSoBeans;
        mDownloadQueueSet = createDownloadQueue();
    }

    /**
     * mSoBeans must not be empty, since its first bean names the business under which the listener
     * is registered, replacing any listener already stored for that name. showLoading is set after
     * the queue is built, which works because callbacks read it only when they fire.
     */
    public SoLoaderQueue(List<SoBean> mSoBeans, OnSoLoadedListener mOnSoLoadedListener, boolean showLoading) {
        this.mSoBeans = mSoBeans;
        this.mOnSoLoadedListener = mOnSoLoadedListener;
        mDownloadQueueSet = createDownloadQueue();
        this.showLoading = showLoading;

        listeners.put(mSoBeans.get(0).getBussinesName(), mOnSoLoadedListener);

    }


    private DownloadQueueSet createDownloadQueue() {
        DownloadTaskListener mDownloadTaskListener = new DownloadTaskListener() {
            @Override
            protected void pending(DownloadTask task, int soFarBytes, int totalBytes) {
                if (showLoading) {
                    String bussinesName = ((SoBean) task.getTag()).getBussinesName();
                    OnSoLoadedListener onSoLoadedListener2 = listeners.get(bussinesName);
                    if (onSoLoadedListener2 != null) {
                        onSoLoadedListener2.onPending();
                    }
                }
            }

            @Override
            protected void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                String bussinesName = ((SoBean) task.getTag()).getBussinesName();
                OnSoLoadedListener onSoLoadedListener2 = listeners.get(bussinesName);
                if (onSoLoadedListener2 != null) {
                    // The byte counts belong to this single task, not to the whole group.
                    listeners.get(bussinesName).onProgress(soFarBytes, totalBytes);
                }
            }

            /**
             * 接着就要加载so文件了
             */
            @Override
            protected void completed(DownloadTask task) {
                String soName = ((SoBean) task.getTag()).getSoFileName();
                Log.d("zenderio", soName + "-已下载完成，提前回调");
                // With three beans the load starts on the third completion; a download that ends
                // in error never completes, so the group is then never loaded.
                downloadCount++;
                //全部下载完成在加载
                if (downloadCount == mSoBeans.size()) {
                    loadLibraries(mSoBeans, mOnSoLoadedListener);
                }
            }

            @Override
            protected void paused(DownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(DownloadTask task, Throwable e) {
                Log.d("zenderio", "任务失败：" + task.getTag() + "-----" + e.getMessage());

                String bussinesName = ((SoBean) task.getTag()).getBussinesName();
                OnSoLoadedListener onSoLoadedListener2 = listeners.get(bussinesName);
                if (onSoLoadedListener2 != null) {
                    listeners.get(bussinesName).onError(ErrorCode.downloadFail);
                }
            }

            @Override
            protected void warn(DownloadTask task) {
                Log.d("zenderio", "任务警告：" + task.getTag() + "-----一般是重复任务");
            }
        };

        DownloadQueueSet queueSet = new DownloadQueueSet(mDownloadTaskListener);
        List<DownloadTask> tasks = new ArrayList<>();
        for (SoBean mSoBean : mSoBeans) {
            // Each task is tagged with its SoBean so the callbacks can recover the file and
            // business name.
            DownloadTask mTask = FileDownloader.getInstance().create(mSoBean.getFinalUrl()).setPath(
                    SoLoaderInitializer.getConfig().getFilePath(),
                    true).setTag(mSoBean);
            tasks.add(mTask);
        }
        // The retry count from Config applies to every task in the set.
        queueSet.setRetryTimes(SoLoaderInitializer.getConfig().getRetryTimes());
        queueSet.addTasks(tasks);
        return queueSet;
    }


    public void start() {
        File[] files = new File(SoLoaderInitializer.getConfig().getFilePath()).listFiles();
        // A missing or unreadable directory is only logged here; the exists check below handles
        // creating it.
        if (files == null) {
            Log.d("zenderio", "目录为空或不存在");
        }
        Log.d("zenderio", "下载地址: " + SoLoaderInitializer.getConfig().getUrl());
        Log.d("zenderio", "保存地址: " + SoLoaderInitializer.getConfig().getFilePath());
        File saveFile = new File(SoLoaderInitializer.getConfig().getFilePath());
        if (!saveFile.exists()) {
            Log.d("zenderio", "不存在路径");
            boolean result = saveFile.mkdirs();//不存在创建此目录
            if (!result) {
                Log.d("zenderio", "创建路径失败");
                // This failure goes to the listener passed to the constructor rather than through
                // the shared map, so a queue made with the first constructor reports nothing.
                if (mOnSoLoadedListener != null) {
                    mOnSoLoadedListener.onError(ErrorCode.downloadFail);
                }
                return;
            }
        }
        mDownloadQueueSet.start();
    }


}
