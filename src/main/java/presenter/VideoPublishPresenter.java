/*
 * Publishes an edited short video by sending its metadata to the server through
 * VideoSmallDataSource, then reports the outcome and settles the local draft. publishFromBundle
 * reads the path, title and size from a Bundle and delegates to publishVideo with defaults for the
 * rest. publishVideo raises the shared VideoPublisher publishing flag, builds the request map, and
 * lowers the flag again in both the success and error callbacks. The outcome goes to an EventBus
 * PublishVideoState when sourceType is 0 and to the router's VideoPublishListener otherwise, and
 * onPublishFinished saves or clears the draft when VideoPublisher accepts the sourceType.
 */
package presenter;

import android.os.Bundle;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.services.ShortVideoModuleService.VideoPublishListener;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.VideoSmallDataSource;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.finals.ApiParamKeys;
import com.ralvadex.interaction.model.PublishVideoState;
import com.google.gson.Gson;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoPublishPresenter extends BasePresenter implements VideoPublishContract.Presenter {

    /**
     * Shared singleton source, taken once in the constructor.
     */
    private final VideoSmallDataSource dataSource;

    public VideoPublishPresenter() {
        this.dataSource = VideoSmallDataSource.getInstance();
    }

    public void publishFromBundle(String videoId, String name, String imgPath, Bundle bundle,int source) {
        // Missing path or title keys fall back to empty strings, and missing size keys to 0 as
        // Bundle.getInt does.
        String videoPath = bundle.getString("video_path", "");
        String title = bundle.getString("title", "");
        int videoWidth = bundle.getInt(ApiParamKeys.videoWidth);
        int videoHeight = bundle.getInt(ApiParamKeys.videoHeight);
        // Defaults here: not from a draft, empty model id and location strings, topic 0, type 0
        // and audio partner id 0.
        publishVideo(false, videoPath, videoId, name, videoHeight, videoWidth, title, imgPath, "", "", "", "",0,source,0,0);
    }

    @Override
    public void publishVideo(final boolean isFromDraft,final String videoPath,final String videoId,String name, int videoHeight, int videoWidth, String title, final String imagePath, String modelId, String longitude, String latitude, String cityId, long topicId, final int sourceType,int type,int audioPartnerId) {
        // Both callbacks clear this flag, so it stays set for the whole request.
        VideoPublisher.getInstance().setPublishing(true);
        Map<String, Object> map = new HashMap<>();
        map.put(ApiParamKeys.videoHeight, videoHeight);
        map.put(ApiParamKeys.videoWidth, videoWidth);
        map.put("videoId", videoId);
        map.put(ApiParamKeys.videoUrlKey, name);
        String videoLength = FileUtils2.getVideoLength(videoPath);
        map.put("videoLength", videoLength);
        map.put(ApiParamKeys.imageUrl, imagePath);
        map.put("title", title);
        // The raw source type is not sent; it is mapped first, so for example -2 is sent as 60 and
        // 0 as 1.
        map.put("sourceType",getMaxDurationByType(sourceType));
        if (!StringUtils.isEmpty(modelId)) {
            // Source type -2 sends the model id under postsId and also adds postsType; every other
            // type sends it as modelId.
            if (sourceType == -2) {
                map.put("postsId", modelId);
            } else {
                map.put(ApiParamKeys.modelId, modelId);
            }
        }

        // A topicId of 0 means none, so the key is left out.
        if (0L != topicId) {
            map.put(ApiParamKeys.topicId, topicId);
        }
        if(sourceType == -2){
            map.put("postsType",type);
        }
        //经纬度为0.0时不传到后台
        if (!StringUtils.equals("0.0", longitude)
                && !StringUtils.equals("0.0", latitude)) {
            map.put("longitude", longitude);
            map.put("latitude", latitude);
            map.put(ApiParamKeys.cityId, cityId);
        }
        // -1 is normalised to 0, so the server sees 0 for either value.
        if(audioPartnerId == -1){
            audioPartnerId = 0;
        }
        map.put("audioPartnerId",audioPartnerId);
        Logger.log("PublishManager", "start post video params " + new Gson().toJson(map));
        RxHelper.subscribeResult(dataSource.addSmallVideo(map), new HttpObserver<HttpResult<VideoData>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoData> result) {
                // Counts as success only when isSuccess is set and data is present. A success with
                // null data therefore saves the draft below.
                boolean isSuccess = result != null && result.isSuccess() && result.data != null;
                // The flag is cleared before the outcome is reported, so listeners already see
                // publishing as finished.
                VideoPublisher.getInstance().setPublishing(false);
                if (isSuccess) {
                    // The returned video is filled in with the current user's id, avatar and
                    // nickname and marked audited before anyone is notified.
                    result.data.setUserId(ShortVideoRouterHelper.getUserId());
                    result.data.setUserImage(ShortVideoRouterHelper.getUserAvatar());
                    result.data.setUserName(ShortVideoRouterHelper.getUserNickname());
                    result.data.setAudit(true);
                    YLog.d("post video params success " + new Gson().toJson(result));
                    if(sourceType == 0){
                        EventBus.getDefault().post(new PublishVideoState(0, result.data));
                    }else{
                        VideoPublishListener videoPublishListener = ShortVideoRouterHelper.getVideoPublishListener();
                        if(videoPublishListener!= null){
                            videoPublishListener.onSuccess(result.data.getId()+"",result.data.getImageUrl(),result.data.getVideoUrl());
                            // The toast shows only for -2 and only when a listener is registered.
                            if(sourceType == -2){
                                ToastUtils.show("发布成功");
                            }
                        }
                    }
                } else {
                    YLog.d("post video params error " + new Gson().toJson(result));

                    if(sourceType == 0){
                        EventBus.getDefault().post(new PublishVideoState(1, null));
                    }else{
                        VideoPublishListener videoPublishListener = ShortVideoRouterHelper.getVideoPublishListener();
                        if(videoPublishListener!= null){
                            videoPublishListener.onFailure();
                        }
                    }
                }
                // Draft handling runs only for source types VideoPublisher accepts here; other
                // publishes leave the draft and file untouched.
                if (VideoPublisher.getInstance().isSuccessCode(sourceType)) {
                    onPublishFinished(isFromDraft, videoPath, isSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
                VideoPublisher.getInstance().setPublishing(false);
                // On error the draft is settled before listeners are notified, the reverse of the
                // order in onSuccess.
                if (VideoPublisher.getInstance().isSuccessCode(sourceType)) {
                    onPublishFinished(isFromDraft, videoPath, false);
                }
                if(sourceType == 0){
                    // Unlike the failure posted from onSuccess, this event carries the Throwable.
                    EventBus.getDefault().post(new PublishVideoState(1, null, e));
                }else{
                    VideoPublishListener videoPublishListener = ShortVideoRouterHelper.getVideoPublishListener();
                    if(videoPublishListener!= null){
                        videoPublishListener.onFailure();
                    }
                }
                YLog.d("post video params error " + new Gson().toJson(e));
                try {
                    if (e instanceof YCCallAdapter.APIRuntimeError) {
                        StringUtils.isEmpty(((YCCallAdapter.APIRuntimeError) e).getMessage());
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

    private void onPublishFinished(boolean isFromDraft, String path, boolean isSuccess) {
        // A failed publish keeps the work as a draft; a successful one clears the draft, resets
        // the editor and deletes the local video file.
        if (!isSuccess) {
            VideoPublisher.getInstance().saveDraft();
        } else {
            VideoPublisher.getInstance().clearDraft();
            VideoEditorManager.getInstance().reset();
            // A video published from a draft keeps its file at path; only a non-draft publish
            // deletes it.
            if (!isFromDraft) FileUtils2.deleteFile(new File(path));
        }
    }

    /**
     * 将来源类型转换为接口所需的 sourceType 值
     */
    private int getMaxDurationByType(int sourceType){
        // Any source type other than -1, -2 and -3, including 0, maps to 1; for example -1 gives
        // 30 and -3 gives 80.
        int time = 1;
        switch (sourceType){
            case -1:
                time = 30;
                break;
            case -2:
                time = 60;
                break;
            case -3:
                time = 80;
                break;
            default:
                break;
        }
        return time;
    }
}
