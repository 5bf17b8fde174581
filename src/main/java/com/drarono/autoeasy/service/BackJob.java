package com.drarono.autoeasy.service;

import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 后台任务接口
 */
interface BackJob {
    /**
     * 后台任务
     *
     * @param model 参数
     */
    void onHandleIntent(@NonNull Service service, @NonNull Serializable model);

    /**
     * 出现异常
     *
     * @param context 上下文
     * @param model   参数
     */
    void onHandleException(@NonNull Context context, @NonNull Serializable model);
}
