/*
 * Base for upload tasks that reschedule themselves. Each run gets data from the subclass, uploads
 * it, and posts itself again through Starbucks.postUploadJob until the data runs out, the switch
 * is off or there is no network. Each failure adds 5 seconds of delay, and a third failure in a
 * row clears the upload queue instead of retrying. A success resets the delay. Two static helpers
 * post a JSON body to fixed endpoints.
 */
package com.selnotec.framework.starbucks;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述说明：网络日志上传任务
 */

public abstract  class NetUploadJob<T> implements Runnable {
    private static final AtomicInteger count = new AtomicInteger();
    /**
     * Unique per instance because it comes from a shared static counter; used to tag log lines.
     */
    protected  final int id = count.addAndGet(1);
    private final String TAG = getClass().getSimpleName();
    private int delayTime=0;
    @Override
    public void run() {
        boolean open = Starbucks.isOpened();
        boolean netConnect = NetTools.isNetConnect();
        if (!open || !netConnect) {
            SLog.w(TAG +" ("+id+") : run: "+"开关未开或者无网络");
            return;
        }
        T data = getUploadData();
        if (null == data || (data instanceof Collection && ((Collection) data).isEmpty())) {
            SLog.i(TAG + "  : run: " + "数据库无数据了 ，不再上传");
            return ;
        }

        if (data instanceof Collection){
            SLog.i(TAG + "  : run: " + "开始上传，上传数据数量: " + ((Collection) data).size());
        }
        boolean jobSuccess = realUploadJob(data);

        if (jobSuccess) {
            delayTime=0;
            SLog.i(TAG + "  ("+id+"): run: " + "上传成功");
        } else {
            SLog.i(TAG + "  ("+id+"): run: " + "上传失败 ");
            //上传失败每次延迟增加5s后重新上传队列数据
            delayTime+=5_000;
        }

        //连续失败达到阈值后清空上传队列
        if (delayTime>=15_000){
            delayTime=0;
            SLog.w(TAG+" ("+id+") : run: "+"触发熔断退出 ");
            Starbucks.cleanUploadQueue();
            return;
        }

        Starbucks.postUploadJob(this, delayTime);
    }

    protected abstract boolean realUploadJob(T data);


    protected abstract  T getUploadData();



    /**
     * 上传网络日志数据
     */
    protected static boolean uploadNetErr(String json) {
        if (json == null) {
            SLog.w("NetUploadJob  : uploadNetErr: 上传的json是空的");
            // A null body is reported as success, so the caller sees no failure.
            return true;
        }
        return NetTools.uploadJsonBody(json, "https://applog.example/api/v1/upload");

    }

    /**
     * 上传主调用方数据接口
     */
    protected static boolean uploadNetCaller(String json) {

        if (json == null) {
            SLog.w("NetUploadJob  : uploadNetCaller: 上传的json是空的");
            return true;
        }

        return NetTools.uploadJsonBody(json, "https://applog.example/api/v1/upload_info");
    }
}
