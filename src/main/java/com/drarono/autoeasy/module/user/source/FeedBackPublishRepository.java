/*
 * Passes feedback submission and image uploads to FeedBackController. The caller's
 * FeedBackCallback is kept so the controller's upload-finished notice can be relayed back.
 * uploadImages must run before onImagesUploaded, because it sets the callback field.
 */
package com.drarono.autoeasy.module.user.source;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.drarono.autoeasy.asyncontroller.FeedBackController;
import com.drarono.autoeasy.inteface.ImageUploadListener;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈发布仓库层
 */

public class FeedBackPublishRepository implements ImageUploadListener {

    private FeedBackCallback callback;

    public void uploadFeedBack(@NonNull NetCallback<FeedBackModle> callback, String content, int photoCount, int type,
                               ArrayList<String> photos, String contact, int oid) {
        // Rejects a null callback before anything is sent. All other arguments go to the
        // controller unchanged.
        PresenterBinder.checkNotNull(callback);
        FeedBackController.sendFeedBack(callback, content, photoCount, type, photos, contact, oid);
    }

    public void uploadImages(ArrayList<ImageBean> datas, @NonNull FeedBackCallback callback){
        PresenterBinder.checkNotNull(callback);
        // Holds a single callback, so a second upload replaces the first caller's callback.
        // Registers this instance as the controller's static delegate after starting the upload.
        this.callback = callback;
        FeedBackController.sendImage(datas);
        FeedBackController.delegate = this;
    }

    @Override
    public void onImagesUploaded(List<ImageBean> datas) {
        callback.onUploaded(datas);
    }

    //反馈网络请求返回数据模型
    @Keep
    public static class FeedBackModle {
        /**
         * Stays 0 when the response carries no feedbackId.
         */
        public int feedbackId = 0;
    }

    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;

    public interface FeedBackCallback {
        void onUploaded(List<ImageBean> datas);

    }
}
