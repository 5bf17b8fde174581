/*
 * Maps a job type string to a new BackJob. Only TYPE_PUBLISH_DYNAMIC_MESSAGE yields a job, a fresh
 * PublishDynamicMessageBackJob on each call; any other type returns null, so callers must check
 * for null.
 */
package com.drarono.autoeasy.service;

import android.support.annotation.Nullable;

/**
 * 后台任务创建工厂
 */
public class BackJobFactory {
    public static final String TYPE_PUBLISH_DYNAMIC_MESSAGE = "type_publish_dynamic_message";

    @Nullable
    public static BackJob create(String type) {
        BackJob backJob = null;
        switch (type) {
            case TYPE_PUBLISH_DYNAMIC_MESSAGE:
                backJob = new PublishDynamicMessageBackJob();
                break;
        }

        return backJob;
    }

    private BackJobFactory() {
    }
}
