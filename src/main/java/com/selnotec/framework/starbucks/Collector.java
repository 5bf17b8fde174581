/*
 * Static entry point that forwards network request results and manual upload requests to the
 * CollectService held in mService, after checking the Starbucks switches. Each collection call
 * runs checkService first and then calls the service inside a try, so collection errors are logged
 * and never reach the network caller.
 */
package com.selnotec.framework.starbucks;

import com.selnotec.framework.starbucks.services.CollectService;
import com.selnotec.framework.starbucks.services.LogCacheServices;
import com.selnotec.framework.starbucks.services.NetServices;
import com.selnotec.framework.starbucks.services.SLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 收集器。
 */
public class Collector {

    private Collector() {
    }

    /**
     * 设置自定义 Service，传入 null 时忽略
     */
    public static void setService(CollectService service) {
        if (service == null) {
            return;
        }
        mService = service;
    }

    /**
     * Replaced only by setService with a non-null value, and read by both netCollection paths.
     */
    static CollectService mService;

    static void checkService() {
        CollectService.autoWired();
    }

    /**
     * 网络收集（请求异常）
     */
    public static void netCollectionNoThrow(Request request, Exception exception, long cost, Interceptor.Chain chain, CollectService.NetCollectExtraProcess process) {
        if (!Starbucks.enableCollected()) {
            return;
        }
        // Unlike the success path, the failure path also requires a network connection before
        // anything is recorded.
        if (!NetServices.isNetConnect()) {
            return;
        }
        checkService();
        try {
            mService.netCollection(request, exception, process);
        } catch (Exception e) {
            SLog.w("Collector  : netCollectionNoThrow:收集数据1异常了" + e.getMessage(), e);
        }
    }


    /**
     * 网络收集（请求异常）
     */
    public static void netCollectionNoThrow(Request request, Exception exception, long cost, Interceptor.Chain chain) {
        // Passes null as the extra-process hook.
        netCollectionNoThrow(request, exception, cost, chain, null);
    }

    /**
     * 网络收集（请求成功）
     */
    public static void netCollectionNoThrow(Request request, Response response, long cost, Interceptor.Chain chain, CollectService.NetCollectExtraProcess process) {
        if (!Starbucks.enableCollected()) {
            return;
        }
        checkService();
        try {
            mService.netCollection(request, response, cost, chain, process);
        } catch (Exception e) {
            e.printStackTrace();
            SLog.w("Collector  : netCollectionNoThrow:收集数据2异常了" + e.getMessage());
        }
    }

    /**
     * 网络收集（请求成功）
     */
    public static void netCollectionNoThrow(Request request, Response response, long cost, Interceptor.Chain chain) {
        netCollectionNoThrow(request, response, cost, chain, null);
    }

    /**
     * 手动立即触发保存并上传
     */
    public static void manualUpload() {
        if (!Starbucks.enadbleUpload()) {
            return;
        }
        checkService();
        // Cached logs are saved before the upload is triggered, so entries still held in memory
        // are written first.
        LogCacheServices.getInstance().saveAllNow();
        Starbucks.trigerUploadNet();
        SLog.i("手动触发保存并上传错误日志");
    }
}
