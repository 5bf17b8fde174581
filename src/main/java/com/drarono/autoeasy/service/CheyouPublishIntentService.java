/*
 * Publishes a topic draft in the background. Local images are uploaded one by one and their paths
 * replaced by the returned URLs. Then mRepository.publishPost runs, and a non-zero topicId counts
 * as success. The state is 1 while sending, then 2 or 3, and each change is saved and broadcast by
 * update. For topic mode 3, or mode 0 with sub mode 1, a notification keyed by the draft id shows
 * an uploading notice. That notice is later replaced by a success or failure notice, which is
 * cancelled a second later. Failure opens a dialog except in mode 3, and successful posts in modes
 * 0 and 2 are reported to analytics.
 */
package com.drarono.autoeasy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cheyou.CheyouPublishDialogActivity;
import com.drarono.autoeasy.module.cheyou.source.CheyouPublishRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NotificationUtil;
import com.drarono.ycbaselib.model.publish.CheyouPublishContent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布主题的服务
 */
public class CheyouPublishIntentService extends IntentService {
    private static final String TAG = "CheyouPublishIntentService";
    private static final String ARG_MODEL = "arg_model";

    /**
     * If the service cannot be started, the draft is saved here with state 3 through a new
     * repository, and a PublishTopicEvent is posted, because onHandleIntent will never run for it.
     */
    public static void startService(Context context, CheyouPublishModel model) {
        try {
            Intent intent = new Intent(context, CheyouPublishIntentService.class);
            intent.putExtra(ARG_MODEL, model);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (model != null) {
                //启动失败，更新数据库为发送失败的状态
                model.state = 3;
                new CheyouPublishRepository().updateDraft(model);
                EventBus.getDefault().post(new CheyouEvent.PublishTopicEvent(model));
            }
        }
    }

    public CheyouPublishIntentService() {
        super(TAG);
    }

    private CheyouPublishRepository mRepository;
    private Handler mHandler;
    /**
     * One Toast is reused for every message, so a later call changes its text instead of building
     * another toast. It is only touched inside runnables posted to the main looper.
     */
    private Toast mToast;
    /**
     * Maps a local file URI to its uploaded URL, so an image repeated in the content list is
     * uploaded once per service instance.
     */
    private HashMap<String, String> mPhotoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        mRepository = new CheyouPublishRepository();
        mHandler = new Handler(Looper.getMainLooper());
        mPhotoCache = new HashMap<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService handles one intent at a time, so several drafts started together are
        // published one after another.
        LogUtil.info(TAG, "1，接收到 主题intent onHandleIntent");

        CheyouPublishModel model;
        if (intent.hasExtra(ARG_MODEL) && intent.getSerializableExtra(ARG_MODEL) != null) {
            model = (CheyouPublishModel) intent.getSerializableExtra(ARG_MODEL);
        } else {
            return;
        }

        if (CollectionUtils.isEmpty(model.contentList)) {
            //如果没有内容则直接返回
            return;
        }

        //标记为发送中的状态
        model.state = 1;

        //显示通知栏
        if (isShowNotification(model)) {
            NotificationCompat.Builder builder = NotificationUtil.createBuilder(R.string.is_uploading_picture,R.drawable.cheyou_icon_offcut);
            // The notification id is the draft id parsed as an int. update reuses the same id to
            // replace this notice and later cancel it. getId must hold a decimal integer within
            // int range, or parseInt throws NumberFormatException.
            NotificationUtil.show(Integer.parseInt(model.getId()),builder);
        }


        //所有的图片个数需要 + 1
        float all = 1.0f;
        // The extra 1 in all keeps the last share of progress for publishPost. With three images,
        // all is 4, so uploadPercent goes 0.25, 0.5, 0.75 during uploads and 1.0 after the loop.
        for (CheyouPublishContent content : model.contentList) {
            all = content.type == 2 ? all + 1.0f : all;
        }
        float index = 0.0f;
        String imgFormatUrl;
        for (CheyouPublishContent content : model.contentList) {
            if (content.type == 2) {
                index = index + 1.0f;
                model.uploadPercent = index / all;
                //file
                if (content.content.toLowerCase().startsWith("file:")) {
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
                        content.content = imgFormatUrl;
                        //更新数据库
                        update(model);
                    }
                }
            }
        }

        // index now equals the number of images, so this sets uploadPercent to 1.0.
        model.uploadPercent = (index + 1.0f) / all;
        mRepository.publishPost(model);

        // Success is judged only from topicId after publishPost: 0 means the post is treated as
        // not created.
        if (model.topicId == 0) {
            model.state = 3;
            update(model);
            //弹框，并且不再继续执行
            startPublishDialogActivity(model);
        } else {
            model.publishTime = System.currentTimeMillis();
            model.state = 2;
            update(model);
            showToast(success);
            //stat
            if (model.getTopicMode() == 0 || model.getTopicMode() == 2) {
                // Only modes 0 and 2 are tracked. posttype is 1 for mode 0 and 2 for mode 2, and
                // source is the model's fromWhere.
                Map<String, Object> map = new HashMap<>();
                map.put("posttype", model.getTopicMode() == 0 ? 1 : 2);//发布类型 1喵言喵语 2精华帖
                map.put("source", model.fromWhere);//来源页
                AnalyticsTracker.trackEvent("community_post_success", map);//车友圈帖子发布成功
            }
        }
    }

    /**
     * Both strings are read once, when the class loads, from the application instance. failed is
     * also used for the failure notification text in update.
     */
    private static String success = AutoEasyApplication.getInstance().getString(R.string.publish_question_success);
    private static String failed = AutoEasyApplication.getInstance().getString(R.string.publish_question_failed);

    private void showToast(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On the first call the toast is built with null text and the message is set
                // afterwards. Later calls only swap the text before showing it again.
                if (mToast == null) {
                    mToast = Toast.makeText(AutoEasyApplication.getInstance(), null, Toast.LENGTH_SHORT);
                    mToast.setText(message);
                } else {
                    mToast.setText(message);
                }
                mToast.show();
            }
        });
    }

    //更新数据库 更新eventBus
    private void update(final CheyouPublishModel model) {
        try {
            // A serialization error is only printed. The draft is still saved, keeping its
            // previous richContent.
            model.richContent = JSON.toJSONString(model.contentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRepository.updateDraft(model);
        EventBus.getDefault().post(new CheyouEvent.PublishTopicEvent(model));
        // Only the final states change the notification. State 1 updates made during uploads leave
        // the uploading notice as it is.
        if(model.state == 3){
            if(isShowNotification(model)){
                NotificationCompat.Builder builder = NotificationUtil.createBuilder(failed, R.drawable.cheyou_icon_uploadfailed);
                NotificationUtil.show(Integer.parseInt(model.getId()),builder);
                // The notice is cancelled 1000 ms later on the application's uiHandler. It is
                // cancelled by the same parsed id, so getId must still parse then.
                AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationUtil.cancel(Integer.parseInt(model.getId()));
                    }
                },1000);
            }
        }

        if(model.state == 2){
            if(isShowNotification(model)){
                NotificationCompat.Builder builder = NotificationUtil.createBuilder(success, R.drawable.cheyou_icon_uploadsucc);
                NotificationUtil.show(Integer.parseInt(model.getId()),builder);
                AutoEasyApplication.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationUtil.cancel(Integer.parseInt(model.getId()));
                    }
                },1000);
            }
        }
    }

    private void startPublishDialogActivity(CheyouPublishModel model) {
        // Mode 3 posts get no dialog, so their failure shows only in the notification.
        if (model.state == 3 && model.getTopicMode() != 3) {
            CheyouPublishDialogActivity.start(this, model);
        }
    }

    private boolean isShowNotification(CheyouPublishModel model) {
        //提问大v的帖子显示在通知栏
        if (model.getTopicMode() == 3 || isAskBigV(model)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isAskBigV(CheyouPublishModel model) {
        // True only for topic mode 0 with sub topic mode 1.
        return model.getTopicMode() == 0 && model.getSubTopicMode() == 1;
    }

}
