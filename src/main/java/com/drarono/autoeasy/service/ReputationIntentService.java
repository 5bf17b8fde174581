/*
 * Publishes a car reputation review on the IntentService worker thread, with the model arriving as
 * a Serializable extra. Each local photo is uploaded through PublishReputationRepository, and a
 * progress fraction is kept on the model. The text is then posted, and the result is recorded in
 * state (1 sending, 3 failed, 2 published). Every save goes through update, which writes the
 * database, posts a PublishReputationEvent and, for the two final states, a draft-list change
 * event. Failures start PublishReputationDialogActivity with the model; success shows a toast and
 * sends analytics events.
 */
package com.drarono.autoeasy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cartype.PublishReputationDialogActivity;
import com.drarono.autoeasy.module.cartype.data.source.PublishReputationRepository;
import com.drarono.library.ylog.YLog;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ReputationIntentService extends IntentService {
    private static final String TAG = "ReputationIntentService";
    private static final String ARG_MODEL = "arg_model";

    /**
     * Any exception from building or starting the intent is printed and swallowed, so the caller
     * gets no signal that nothing was queued.
     */
    public static void startService(Context context, PublishReputationModel model) {
        try {
            Intent intent = new Intent(context, ReputationIntentService.class);
            intent.putExtra(ARG_MODEL, model);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReputationIntentService() {
        super(TAG);
    }
    private PublishReputationRepository mRepository;

    /**
     * Repository and handler are created here, before any intent reaches onHandleIntent.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mRepository = new PublishReputationRepository();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Intents without the model extra, or with a null model, are ignored.
        if (null == intent || !intent.hasExtra(ARG_MODEL)) return;
        PublishReputationModel model = (PublishReputationModel) intent.getSerializableExtra(ARG_MODEL);
        if (null == model) return;
        YLog.tag(TAG).i(model);
        model.state = 1; // 发送中
        // Progress counts every path plus one step for the text post. Example: three photos give
        // len 4, so uploadPercent is 0.25, 0.5 and 0.75 after each path and 1.0 before
        // postContent; with no photos len stays 1 and the fraction is (0 + 1) / 1 = 1.
        float len = 1;
        float percent = 0;
        if (!StringUtils.isEmpty(model.photos)) {
            String[] paths = model.photos.split(",");  //拆分之后按规则保存url
            len = paths.length + 1;
            for (int index = 0; index < paths.length; index++) {
                final String path = paths[index];
                // percent advances for every entry, including ones already holding a remote URL,
                // but the new fraction is only stored when a later update saves the model.
                percent++;
                model.uploadPercent = percent / len;
                if (path.toLowerCase().startsWith("file:")) {
                    String url = mRepository.uploadPhoto(path);
                    if (StringUtils.isEmpty(url)) {
                        model.state = 3; // 失败
                        update(model);
                        // After an upload failure the failed model goes to
                        // PublishReputationDialogActivity and the text is not posted.
                        PublishReputationDialogActivity.start(this, model);
                        return;
                    }
                    paths[index] = url;
                    model.photos = StringUtils.join(",", paths); //保留上传成功的地址
                    update(model);            // 保存上传成功的地址
                    YLog.tag(TAG).i("1.%s,上传图片地址 %s\n\t，成功地址 %s", index, path, url);
                }
            }
        }
        model.uploadPercent = (percent + 1) / len;
        // postContent fills topicId on the same model; a topicId of 0 counts as failure.
        mRepository.postContent(model);  // 上传属性
        if (model.topicId == 0) {
            model.state = 3; // 失败
            update(model);
            PublishReputationDialogActivity.start(this, model);
        } else {
            YLog.tag(TAG).i("2,上传文本内容\n%s\n返回 topic==%s", model, model.topicId);
            model.publishTime = System.currentTimeMillis();
            model.state = 2; // 成功
            update(model);
            showToast(success);
            AnalyticsTracker.onEvent("car_evaluation_ok");
            // 发帖成功埋点：帖子类型与来源
            Map<String, Object> ekvs = new HashMap<>();
            ekvs.put("posttype", 6);
            int source;
            // Maps the model flag to the source value sent with community_post_success. Example:
            // flag 260 gives source 2, while 513 and any unlisted flag give 0.
            switch (model.flag) {
                case 258:
                    source = 1;
                    break;
                case 259:
                    source = 3;
                    break;
                case 260:
                    source = 2;
                    break;
                case 261:
                    source = 8;
                    break;
                case 262:
                    source = 9;
                    break;
                case 513:
                default:
                    source = 0;

            }
            ekvs.put("source", source);
            AnalyticsTracker.trackEvent("community_post_success", ekvs);
        }

    }

    /**
     * Each save writes the database and posts the event; for final states it also posts the
     * draft-list event.
     */
    private void update(PublishReputationModel model) {
        mRepository.updateDB(model);
        EventBus.getDefault().post(new CarTypeEvent.PublishReputationEvent(model));
        updateDraftListEvent(model);
    }

    /**
     * Read once when the class is initialized, so AutoEasyApplication.getInstance() must already
     * return the application at that point.
     */
    private static String success = AutoEasyApplication.getInstance().getString(R.string.toast_publish_success);

    /**
     * Only states 2 and 3 post a draft change. The draft text joins the non-empty name parts, each
     * followed by a space: masterName A, serialName B, yearType X and carName C give "A B X款 C ".
     */
    private void updateDraftListEvent(PublishReputationModel model) {
        if (model.state == 2 || model.state == 3) {
            CheyouPublishModel model_ = new CheyouPublishModel();
            model_.setId(model.getId());
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isEmpty(model.masterName)) builder.append(model.masterName).append(" ");
            if (!StringUtils.isEmpty(model.serialName)) builder.append(model.serialName).append(" ");
            if (!StringUtils.isEmpty(model.yearType)) builder.append(model.yearType).append("款").append(" ");
            if (!StringUtils.isEmpty(model.carName)) builder.append(model.carName).append(" ");
            model_.tempContent = builder.toString();
            model_.topicMode = 6;
            model_.draftUpdateTime = model.updateTime;
            model_.createDraftTime = model.createDraftTime;
            // Flag 32 posts the four-argument DraftChangeEvent; every other flag uses the
            // two-argument form.
            if (model.flag == 32) {
                //草稿箱发送成功,要更新草稿箱页面
                EventBus.getDefault().post(new CheyouEvent.DraftChangeEvent(model_, true, true, false));
            } else {
                EventBus.getDefault().post(new CheyouEvent.DraftChangeEvent(model_, true));
            }
        }
    }

    //Toast 需要主线程运行
    private Handler mHandler;

    /**
     * Toast needs a Looper thread, so the text is posted from the worker thread to the main-looper
     * handler.
     */
    private void showToast(final String str) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AutoEasyApplication.getInstance(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
