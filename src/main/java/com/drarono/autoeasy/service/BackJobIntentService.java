/*
 * Runs a BackJob on the IntentService worker thread. startService packs a Serializable model and a
 * type string into an Intent, and onHandleIntent reads both back and lets BackJobFactory pick the
 * job. IntentService handles queued intents one at a time, in the order they arrive. If the
 * service cannot be started, the same factory is used at once so that the job's onHandleException
 * receives the caller's context and the model.
 */
package com.drarono.autoeasy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;

/**
 * 响应用户操作之后执行，免安勿动
 */
public class BackJobIntentService extends IntentService {
    private static final String EXTRA_MODEL = "extra_model";
    private static final String EXTRA_TYPE = "extra_tpye";

    private static final String TAG = BackJobIntentService.class.getSimpleName();

    public static void startService(Context context, @NonNull Serializable model, @NonNull String type) {
        BackJob backJob = null;
        try {
            Intent intent = new Intent(context, BackJobIntentService.class);
            intent.putExtra(EXTRA_MODEL, model);
            intent.putExtra(EXTRA_TYPE, type);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The model never reached the service, so the job is resolved here only to report the
            // failure. A type the factory does not know gets no callback.
            backJob = BackJobFactory.create(type);
            if (backJob != null) {
                backJob.onHandleException(context, model);
            }
        }
    }

    public BackJobIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing model or an empty type ends handling silently, and no job is told.
        Serializable model = intent.getSerializableExtra(EXTRA_MODEL);
        if (model == null) {
            return;
        }

        String type = intent.getStringExtra(EXTRA_TYPE);
        if (StringUtils.isEmpty(type)) {
            return;
        }

        BackJob backJob = BackJobFactory.create(type);
        if (backJob != null) {
            backJob.onHandleIntent(BackJobIntentService.this, model);
        }
    }
}
