/*
 * Runs one dynamic-post publish job from a serialized PublishDynamicMessageModel. It uploads each
 * local photo, then sends the post text and photo URLs to the feed endpoint, and records the
 * outcome in the model's state field (1 sending, 3 failed, 2 published). Every state change goes
 * through update, which writes the model through PublishMessageDao and posts a
 * PublishDynamicMessageEvent on EventBus. For the two final states, update also shows a toast on
 * the main thread. onHandleException only marks the model failed and saves it.
 */
package com.drarono.autoeasy.service;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.PublishMessageDao;
import com.drarono.ycbaselib.datebase.model.PublishDynamicMessageModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.json.JSONException;

/**
 * 发送动态消息子任务
 */
class PublishDynamicMessageBackJob implements BackJob {

    /**
     * Singleton DAO; each update call writes the whole model through it.
     */
    private final PublishMessageDao mDao;
    /**
     * Bound to the main Looper, so toasts posted from update show on the UI thread whatever thread
     * calls update.
     */
    private Handler mHandler;

    PublishDynamicMessageBackJob() {
        mDao = PublishMessageDao.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The model is changed in place and saved after each photo, so a failure partway leaves the
     * record with the URLs uploaded so far and state 3.
     */
    @Override
    public void onHandleIntent(@NonNull Service service, @NonNull Serializable serializable) {
        /**
         * 1. 上传图片
         * 2. 上传内容
         * 3. 保存
         * 4. 发布消息
         */
        PublishDynamicMessageModel model = (PublishDynamicMessageModel) serializable;
        // State 1 is only set on the object here; it reaches the DAO with the first photo save, or
        // not at all if no photo needs uploading.
        model.state = 1; // 发送中
        if (StringUtils.isNotEmpty(model.photos)) {
            String[] paths = model.photos.split(",");  //拆分之后按规则保存url
            for (int index = 0, len = paths.length; index < len; index++) {
                String path = paths[index];
                if (path.toLowerCase().startsWith("file:")) {
                    String url = uploadPhoto(path);
                    // A null or empty URL means the upload failed; the job stops here and the
                    // content is never posted.
                    if (StringUtils.isEmpty(url)) {
                        model.state = 3; // 失败
                        update(model);
                        return;
                    }
                    paths[index] = url;
                    // Rejoining after each success keeps the stored string in the original order,
                    // with later local paths still untouched.
                    model.photos = StringUtils.join(",", paths); //保留上传成功的地址
                    update(model);            // 保存上传成功的地址
                }
            }
        }

        // Returns the same instance, with feedId set on success or message set from the server
        // when the post is rejected.
        model = uploadContent(model);  // 上传属性
        // A feedId of zero or less counts as failure, including the value the model arrived with
        // when the request threw.
        if (model.feedId <= 0) {
            model.state = 3; // 失败
            update(model);
        } else {
            model.publishTime = System.currentTimeMillis();
            model.state = 2; // 成功
            update(model);
        }
    }

    /**
     * Saving through update also shows the failure toast, with the model's message if it has one.
     */
    @Override
    public void onHandleException(@NonNull Context context, @NonNull Serializable serializable) {
        // 发送失败
        PublishDynamicMessageModel model = (PublishDynamicMessageModel) serializable;
        model.state = 3;
        update(model);
    }

    /**
     * Called for intermediate saves (state 1) and final states alike; every call posts an event,
     * but only states 2 and 3 show a toast.
     */
    private void update(PublishDynamicMessageModel model) {
        mDao.update(model);
        EventBus.getDefault().post(new NewsEvent.PublishDynamicMessageEvent(model));
        if (model.state == 3
                || model.state == 2) {
            // Toast needs a Looper thread, hence the main-looper handler; the runnable reads
            // model.state when it runs, not when it is posted.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg;
                    if (model.state == 2) {
                        msg = ResourceUtils.getString(R.string.toast_publish_success);
                    } else {
                        // A server message stored by uploadContent takes priority over the generic
                        // failure text.
                        msg = StringUtils.isEmpty(model.message) ? ResourceUtils.getString(R.string.toast_publish_failed) : model.message;
                    }
                    Toast.makeText(AutoEasyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 上传照片
     *
     * @param path 照片地址
     * @return 返回服务器的地址, 返回空标示上传失败
     */
    private String uploadPhoto(String path) {
        String url = null;
        try {
            String ret = CheyouPublishController.doUploadImage(path, "http://upload.api.example/Upload/UploadImage");
            if (!StringUtils.isEmpty(ret)) {
                // Both isSuccess and status 1 are required; the URL is then read again from the
                // raw JSON under data.url, not from result.
                NetResult<JSONObject> result = parserResult(ret);
                if (result.isSuccess() && result.status == 1) {
                    JSONObject object = JSONObject.parseObject(ret).getJSONObject("data");
                    if (object.containsKey("url")) {
                        url = object.getString("url");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing data object, is printed and leaves url null,
            // which the caller treats as failure.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Builds the CreateFeed parameters from the model and sends them as a GET request through
     * HttpClient; the response sets feedId or message on the passed model, which is returned.
     */
    private PublishDynamicMessageModel uploadContent(PublishDynamicMessageModel model) {
        NetParams params = new NetParams();
        params.put("content", model.content);                                   // 内容
        // Type 9 is the default; a parsable shareContent replaces it below.
        params.put("type", 9);                                                  // 帖子类型
        params.put("images", model.photos);                                     // 图片
        params.put("platform", 0);                                              // 平台
        params.put("osver", DeviceInfo.getOsVersion());                         // 系统版本
        params.put("cityid", PreferenceUtil.getString("location_city_id"));      // 城市id

        // For a shared post, shareContent holds GeneralModel JSON whose feedId becomes lastFeedId
        // and whose type overrides 9; if parsing throws, the plain post parameters are sent.
        if (StringUtils.isNotEmpty(model.shareContent)) {
            try {
                GeneralModel shareBean2 = JSONObject.parseObject(model.shareContent, GeneralModel.class);
                params.put("lastFeedId", shareBean2.feedId);
                params.put("type", shareBean2.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RequestBuilder builder = RequestBuilder.get()
                .params(params)
                .url("http://feed.api.example/Feed/CreateFeed");

        try {
            // A null response or null data leaves the model unchanged, so the caller sees no
            // feedId and fails the job.
            NetworkResponse response = HttpClient.execute(builder);
            if (null != response && response.data != null) {
                String json = ResponseParser.parse(response);
                if (!StringUtils.isEmpty(json)) {
                    ParsedResult<PublishDynamicMessageModel.PublishResult> model_ = ParsedResult.parse(json, new TypeReference<PublishDynamicMessageModel.PublishResult>() {
                    });
                    // EventNotifier hears only about a valid, successful result; the feedId or
                    // message choice below depends only on status.
                    if (model_.valid && model_.result.isSuccess()) {
                        EventNotifier.notifyResult(model_.result);
                    }
                    // Any status other than 1 copies the server message for the failure toast;
                    // status 1 takes feedId from the result data.
                    if (model_.result.status != 1) {
                        model.message = model_.result.message;
                    } else {
                        model.feedId = model_.result.data.feedId;
                    }
                }
            }
        } catch (Exception e) {
            // Network and parse exceptions are printed and the model is returned as it stood.
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Parses a raw response into a NetResult with a fastjson JSONObject payload; uploadPhoto uses
     * it for its status checks.
     */
    private NetResult<JSONObject> parserResult(String json) throws JSONException {
        return ResponseParser.parse(json, new TypeReference<JSONObject>() {
        });
    }
}
