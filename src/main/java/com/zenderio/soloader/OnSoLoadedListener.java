/*
 * Base callbacks for one business's library download and load, whose default bodies drive the
 * shared ProgressUtil view; a subclass that overrides a method without calling super leaves that
 * view unchanged.
 */
package com.zenderio.soloader;

import com.zenderio.soloader.view.ProgressUtil;

public abstract class OnSoLoadedListener {

    /**
     * 请求失败回调
     *
     * @param errorCode 错误码
     */
    public  void onError(int errorCode) {
        ProgressUtil.getInstance().diss("加载失败");
    }

    /**
     * 加载成功回调
     */
    public void loadSuccess() {
        ProgressUtil.getInstance().diss("加载成功");
    }

    /**
     * 等待下载时回调，显示加载框
     */
    public void onPending() {
        ProgressUtil.getInstance().show();
    }

    /**
     * so文件下载进度
     *
     * @param finishedCount 已完成量
     * @param total         总量
     */
    public void onProgress(int finishedCount, int total) {
        ProgressUtil.getInstance().progress(finishedCount, total);
    }
}
