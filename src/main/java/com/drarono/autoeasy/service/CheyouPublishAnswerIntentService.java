/*
 * Uploads an answer draft in the background. Each local image in the content list is uploaded, and
 * its path is replaced by the returned URL. Then mRepository.prepareModel runs, and a non-zero
 * ReplyId afterwards counts as success. The model's state is 1 while sending, 2 on success and 3
 * on failure. Every change goes through update, which serializes the content list into
 * richContent, saves the draft and posts EventBus events so the UI can follow progress. On failure
 * a dialog activity opens. On success a toast is shown on the main thread and an analytics event
 * is logged.
 */
package com.drarono.autoeasy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.module.cheyou.CheyouPublishAnswerDialogActivity;
import com.drarono.autoeasy.module.cheyou.source.AnswerPublishRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CheyouPublishAnswerIntentService extends IntentService {
    private static final String TAG = "CheyouPublishAnswerIntentService";
    private static final String FILE = "file:";
    private static final String ARG_MODEL = "arg_model";

    /**
     * If the service cannot be started, onHandleIntent will never run for this draft. The draft is
     * therefore saved here with state 3, and a PublishAnswerEvent is posted so listeners see the
     * failure.
     */
    public static void startService(Context context, AnswerPublishModel model) {
        try {
            Intent intent = new Intent(context, CheyouPublishAnswerIntentService.class);
            intent.putExtra(ARG_MODEL, model);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (model != null) {
                //启动失败，更新数据库为发送失败的状态
                model.state = 3;
                AnswerPublishRepository.getInstance().updateDraft(model);
                EventBus.getDefault().post(new CheyouEvent.PublishAnswerEvent(model));
            }
        }
    }

    public CheyouPublishAnswerIntentService() {
        super(TAG);
    }

    private AnswerPublishRepository mRepository;
    private Handler mHandler;
    /**
     * Maps a local file URI to the URL it was uploaded as, so an image repeated in the content
     * list is uploaded only once. It lives as long as this service instance and is rebuilt in each
     * onCreate.
     */
    private HashMap<String, String> mPhotoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        mRepository = AnswerPublishRepository.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mPhotoCache = new HashMap<>();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AnswerPublishModel model;
        if (intent.hasExtra(ARG_MODEL) && intent.getSerializableExtra(ARG_MODEL) != null) {
            model = (AnswerPublishModel) intent.getSerializableExtra(ARG_MODEL);
        } else {
            return;
        }

        if (CollectionUtils.isEmpty(model.contentList)) {
            //如果没有内容则直接返回
            return;
        }

        //标记为发送中的状态
        model.state = 1;
        //所有的图片个数需要 + 1
        float all = 1.0f;
        // The extra 1 in all keeps the last share of progress for the final prepare step. With two
        // images, all is 3, so uploadPercent goes 1/3, then 2/3, then 3/3 after the loop.
        for (PublishAnswerContent content : model.contentList) {
            all = content.type == 2 ? all + 1.0f : all;
        }
        float index = 0.0f;
        String imgFormatUrl;
        for (PublishAnswerContent content : model.contentList) {
            if (content.type == 2) {
                index = index + 1.0f;
                // Progress is raised before this image's upload starts, so the value counts the
                // image that is in flight.
                model.uploadPercent = index / all;
                //file
                if (content.content.toLowerCase().startsWith(FILE)) {
                    // Only type 2 content whose text starts with file:, in any letter case,
                    // reaches here. Other image entries are kept as they are. A URL already in the
                    // cache is reused instead of uploading again.
                    if (mPhotoCache.containsKey(content.content)) {
                        imgFormatUrl = mPhotoCache.get(content.content);
                    } else {
                        imgFormatUrl = mRepository.uploadImage(content.content);
                    }
                    // An empty URL means the upload failed. The run stops at the first failed
                    // image, and images before it stay replaced by their URLs in the saved draft.
                    if (TextUtils.isEmpty(imgFormatUrl)) {
                        //更新数据库为发送失败的状态
                        model.state = 3;
                        update(model);
                        //弹框，并且不再继续执行
                        startPublishDialogActivity(model);
                        return;
                    } else {
                        //更新缓存
                        mPhotoCache.put(content.content, imgFormatUrl);
                        // The model now holds the remote URL, and the update below saves it with
                        // the draft at once.
                        content.content = imgFormatUrl;
                        //更新数据库
                        update(model);
                    }
                }
            }
        }

        // After the loop, index equals the number of images, so this is (images + 1) / all, which
        // is 1.0.
        model.uploadPercent = (index + 1.0f) / all;
        //content格式化
        mRepository.prepareModel(model);

        // A ReplyId that is still 0 after prepareModel is treated as a failed submission.
        if (model.ReplyId == 0) {
            model.state = 3;
            update(model);
            //弹框，并且不再继续执行
            startPublishDialogActivity(model);
        } else {
            model.publishTime = System.currentTimeMillis();
            model.state = 2;
            update(model);
            showToast(SUCCESS);
            //stat
            AnalyticsLogger.answerPublishSuccess.onEvent();
        }
    }

    /**
     * Both strings are read once, when the class loads, so the application instance must exist by
     * then.
     */
    private static String SUCCESS = AutoEasyApplication.getInstance().getString(R.string.publish_question_success);
    private static String failed = AutoEasyApplication.getInstance().getString(R.string.publish_question_failed);

    /**
     * onHandleIntent runs on a worker thread, so the toast is posted to the main-looper Handler
     * created in onCreate.
     */
    private void showToast(String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AutoEasyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //更新数据库 更新eventBus
    private void update(AnswerPublishModel model) {
        // A serialization error is only printed. The draft is still saved, keeping its previous
        // richContent.
        try {
            model.richContent = JSON.toJSONString(model.contentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRepository.updateDraft(model);
        EventBus.getDefault().post(new CheyouEvent.PublishAnswerEvent(model));
        // AnswerAddEvent carries a comment built from the model for its topic. It is posted on
        // every update, including progress and failure updates.
        EventBus.getDefault().post(new CheyouEvent.AnswerAddEvent(model.topicId, CheyouComment.getCheyouComment(model)));
    }

    private void startPublishDialogActivity(AnswerPublishModel model) {
        // The dialog opens only for state 3. Calls made with any other state do nothing.
        if (model.state == 3) {
            CheyouPublishAnswerDialogActivity.start(this, model);
        }
    }
}
