/*
 * Uploads stored error-log entries when Starbucks is open and the network is connected, and
 * deletes them from ErrorLogStore only after a successful upload. The job reposts itself to
 * Starbucks. After a success it runs again with no delay, so it repeats until the store is empty.
 * After a failure it waits longer each time, and the third failure in a row ends the retries.
 */
package com.selnotec.framework.starbucks;

import com.selnotec.framework.starbucks.model.ErrorLogItem;
import com.selnotec.framework.starbucks.store.ErrorLogStore;

import java.util.List;

/**
 * 错误日志上传
 */
public class CrashUploadJob implements Runnable {
    /**
     * Milliseconds to wait before the next run. Each failure in a row adds 5000, and a success
     * resets it to 0.
     */
    private int delayTime = 0;

    @Override
    public void run() {
        if (!Starbucks.isOpened() || !NetTools.isNetConnect()) {
            SLog.i("CrashUploadJob(" + hashCode() + ")  : run: 开关关闭或者无网络 ");
            return;
        }
        // do data Upload
        List<ErrorLogItem> datas = ErrorLogStore.getUploadData();
        if (datas == null || datas.isEmpty()) {
            SLog.i("CrashUploadJob (" + hashCode() + ")  : run: 数据库无数据 ");
            return;
        }
        boolean uploadSuccess = uploadErrorData(datas);
        if (uploadSuccess) {
            delayTime = 0;
            ErrorLogStore.removeData(datas);
        } else {
            delayTime = delayTime + 5000;//每次延迟5s
            SLog.i("CrashUploadJob (" + hashCode() + ")  : run: 上传失败 ");
        }
        // Failures go 5000, 10000, 15000, so the third failure in a row clears the upload queue
        // instead of reposting.
        if (delayTime >= 15000) {
            delayTime = 0;
            SLog.w("CrashUploadJob (" + hashCode() + ")  : run: 触发熔断退出 ");//触发熔断退出
            Starbucks.cleanUploadQueue();
        } else {
            Starbucks.postUploadJob(this, delayTime);
        }
    }

    /**
     * Joins the non-empty jsonStr values with "##" and trims the trailing separator, so "a", "",
     * "b" gives "a##b". If nothing qualifies, an empty string is sent.
     */
    public static boolean uploadErrorData(List<ErrorLogItem> datas) {
        StringBuilder ms = new StringBuilder();
        for (ErrorLogItem item : datas) {
            if (item.jsonStr != null && item.jsonStr.length() != 0) {
                ms.append(item.jsonStr);
                ms.append("##");
            }
        }
        if (ms.length() > 0) {
            ms.setLength(ms.length() - 2);
        }
        return NetTools.upload(ms.toString());
    }
}
