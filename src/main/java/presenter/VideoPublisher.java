/*
 * Uploads a recorded video and its cover, then hands the returned id and URLs to
 * VideoPublishPresenter to publish the post, keeping every input in the single shared instance so
 * a publish can be retried with publishPending or stored as a draft. publish2 starts from editor
 * values, while publishFromBundle starts from a Bundle and either publishes straight away when it
 * already carries a videoId or uploads first through uploadVideo. Each upload runs on a new
 * UploadTask whose listener sends progress and outcomes, depending on the from value, either to
 * EventBus events or to the listener registered with ShortVideoRouterHelper. The publishing flag
 * is set before work starts and is cleared in this class only when an upload returns a failed
 * result.
 */
package presenter;

import android.os.Bundle;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.services.ShortVideoModuleService.VideoPublishListener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.ShortVideoSdk;
import com.ralvadex.shortvideo.activity.PublishActivity;
import com.ralvadex.shortvideo.finals.ApiParamKeys;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.interaction.model.DraftData;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.UploadProgress;
import com.google.gson.Gson;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import presenter.VideoUploader.UploadListener;
import presenter.VideoUploader.UploadRequest;
import presenter.VideoUploader.UploadResult;

@SuppressWarnings("all")
public class VideoPublisher {

    /**
     * Bundle keys that publishFromBundle reads for the local video and cover paths when the bundle
     * has no videoId yet.
     */
    public static final String VIDEO_PATH_KEY = "video_path";
    public static final String COVER_PATH_KEY = "cover_path";

    private boolean save2Album;
    /**
     * -1 means no draft record is held; saveDraft stores the id it gets back, and clearDraft
     * resets it to -1 after deleting the record.
     */
    private long draftId = -1;
    /**
     * Values the code branches on: in publish2, -1 and -2 report to the registered listener and
     * the rest use EventBus; -3 marks a bundle publish that publishPending replays; in
     * uploadVideo, 0 uses EventBus and any other value uses the listener.
     */
    private int from;//发布来源

    private String videoOutputPath;
    private String coverImagePath;
    private String content;
    private String cityId;
    private String serialName;
    private String serialId;
    private String relateTopicName;

    /**
     * Upload id of the current publish; it is empty while the upload has not succeeded.
     */
    private String videoId; //视频id
    private String coverImageUrl;
    private String uploadedVideoUrl;
    private int videoHeight;
    private int videoWidth;
    private long relateTopicId;
    private float lon, lat;

    /**
     * Read and written only through the synchronized accessors, which share the instance lock with
     * publish2.
     */
    private boolean publishing;
    /**
     * Bundle from the last publishFromBundle call; on upload success the results are written into
     * it, so a replay through publishPending takes the already-uploaded branch.
     */
    private Bundle savedBundle;
    /**
     * Created by publish2 on every call, or by publishFromBundle when it is still null; the
     * videoId branch of publishPending expects it to exist already.
     */
    private VideoPublishPresenter draftPublisher;

    private int musicId;
    private int postsType;

    private BgmInfo bgmInfo;

    private VideoPublisher() {
    }

    public static VideoPublisher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 尝试完成剩余的发布流程.
     */
    public void publishPending() {
        // A bundle publish is replayed as a whole, and publishFromBundle returns with a toast if
        // the publishing flag is still set.
        if (from == -3) {
            publishFromBundle(savedBundle, -3);
            return;
        }

        // Without a videoId the whole upload runs again from the saved fields; with one, only the
        // publish request is repeated, using the stored upload results.
        if (StringUtils.isEmpty(videoId)) {
            publish2(
                    save2Album, videoOutputPath,
                    content,
                    serialId, serialName,
                    lat, lon, cityId,
                    relateTopicId, relateTopicName,
                    coverImagePath, from, postsType, musicId, bgmInfo);
        } else {
            setPublishing(true);
            draftPublisher.publishVideo(save2Album, videoOutputPath,
                    videoId, coverImageUrl,
                    videoHeight, videoWidth,
                    content,
                    uploadedVideoUrl, serialId, String.valueOf(lon), String.valueOf(lat), cityId, relateTopicId,
                    from, postsType, musicId);
        }
    }

    private static final String TAG = VideoPublisher.class.getSimpleName();

    /**
     * The lock covers only the setup up to uploader.start; the listener callbacks are not
     * synchronized.
     */
    synchronized public void publish2(boolean save2Album,
                                      String videoOutputPath,
                                      String content,
                                      String serialId, String serialName,
                                      float lat, float lon, String cityId,
                                      long relateTopicId, String relateTopicName,
                                      String coverImagePath, int from, int postsType, int musicId, BgmInfo bgmInfo) {
        YLog.tag(TAG).d("publish() called with: " +
                "save2Album = [" + save2Album + "], " +
                "videoOutputPath = [" + videoOutputPath + "], " +
                "shareStr = [" + content + "], " +
                "serialId = [" + serialId + "], " +
                "serialName = [" + serialName + "], " +
                "lat = [" + lat + "], " +
                "lon = [" + lon + "], " +
                "cityId = [" + cityId + "], " +
                "relateTopicId = [" + relateTopicId + "], " +
                "relateTopicName = [" + relateTopicName + "], " +
                "coverPath = [" + coverImagePath + "]" + ", from = [" + from + "]" + ", postsType = [" + postsType + "]" + ", musicId = [" + musicId + "]");
        //save parameters
        this.from = from;
        this.postsType = postsType;
        this.musicId = musicId;
        this.bgmInfo = bgmInfo;

        // Set before the upload starts; in this method it is cleared only on a failed result.
        setPublishing(true);

        TXVideoEditConstants.TXVideoInfo info = com.ralvadex.shortvideo.editor.VideoEditorManager.getInstance().getVideoInfo();
        // Stores the inputs with no upload result, which also empties videoId, so publishPending
        // can restart from the upload if it does not finish.
        saveParams(null, info, videoOutputPath, coverImagePath, content, serialId, serialName, lon, lat, cityId, relateTopicId, relateTopicName, save2Album);

        // A fresh presenter for each call; publishPending later reuses this one.
        draftPublisher = new VideoPublishPresenter();
        UploadTask uploader = new UploadTask(ShortVideoSdk.getInstance().getApplication());
        UploadProgress uploadProgress = new UploadProgress();
        attachVideoInfo(videoOutputPath, info);

        uploader.setListener(new VideoUploader.UploadListener() {

            // Set by the first non-null result; after that, any progress callback cancels the
            // uploader and later results are ignored.
            boolean done;

            @Override
            public void onProgress(long uploadBytes, long totalBytes) {
                if (done) {
                    uploader.cancel();
                    return;
                }

                // Sources -1 and -2 get raw byte counts through the registered listener; every
                // other source gets the same UploadProgress object, updated and posted again on
                // EventBus for each callback.
                if (from == -1 || from == -2) {
                    //需要回调上层业务
                    VideoPublishListener listener = ShortVideoRouterHelper.getVideoPublishListener();
                    if (listener != null) {
                        listener.onProgress(uploadBytes, totalBytes);
                    }
                } else {
                    uploadProgress.setCoverImage(coverImagePath);
                    uploadProgress.setTotalBytes(totalBytes);
                    uploadProgress.setUploadBytes(uploadBytes);
                    EventBus.getDefault().post(uploadProgress);
                }
            }

            @Override
            public void onResult(VideoUploader.UploadResult result) {
                if (result == null || done) {
                    return;
                }
                done = true;

                Logger.log(TAG, "upload video success url = " + result.videoUrl);

                // Saved again with the result, so the fields passed below, and any later
                // publishPending retry, carry the uploaded id and URLs.
                saveParams(result, info, videoOutputPath, coverImagePath, content, serialId, serialName, lon, lat, cityId, relateTopicId, relateTopicName, save2Album);

                // Code 0 is success; publishing is left set here.
                if (result.code == 0) {
                    draftPublisher.publishVideo(
                            VideoPublisher.this.save2Album,
                            VideoPublisher.this.videoOutputPath,
                            VideoPublisher.this.videoId,
                            VideoPublisher.this.coverImageUrl,
                            VideoPublisher.this.videoHeight,
                            VideoPublisher.this.videoWidth,
                            VideoPublisher.this.content,
                            VideoPublisher.this.uploadedVideoUrl,
                            VideoPublisher.this.serialId,
                            String.valueOf(VideoPublisher.this.lon),
                            String.valueOf(VideoPublisher.this.lat),
                            VideoPublisher.this.cityId,
                            VideoPublisher.this.relateTopicId,
                            from,
                            postsType,
                            musicId);
                } else {
                    // Source -1 gets neither the status event nor a draft, -2 gets a draft without
                    // the event, and every other source gets both.
                    if (from != -1 && from != -2) {//-1、-2 不通知发布状态
                        EventBus.getDefault().post(new PublishVideoState(1, null));
                    }
                    if (from != -1) {
                        saveDraft();
                    }

                    // Code 1016 gets the cover-image message. Every other code gets the draft text
                    // with the code appended, for example "短视频已存入草稿500", or the upload-failed
                    // text for source -1, which keeps no draft.
                    String msg = result.code == 1016 ?
                            DensityUtils2.getString(R.string.please_set_cover_image_first) :
                            from != -1 ? "短视频已存入草稿" + result.code : "短视频上传失败" + result.code;

                    setPublishing(false);
                    ToastUtils.show(msg);

                    YLog.tag(TAG).d("小视频发布失败：" + result.code + " , " + result.message);
                    VideoLogger.reportEvent(VideoPublisher.class, "onPublishComplete", 0L, "发布失败:" + result.code + "," + result.message);
                }
                // Runs for both outcomes, after either the publish call or the failure handling
                // above.
                if (from == -1 || from == -2) {
                    VideoPublishListener listener = ShortVideoRouterHelper.getVideoPublishListener();
                    //需要回调上层业务
                    if (listener != null) {
                        if (result.code == 0) {
                            listener.onSuccess(result.videoId, null, result.videoUrl);
                        } else {
                            listener.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // In this flow, onError calls onStart for sources -1 and -2, opens the main
                // screen's news tab for every other source, and in all cases deletes the
                // recorder's stored parts and posts a PublishEvent.
                if (from == -1 || from == -2) {
                    //需要回调上层业务
                    VideoPublishListener listener = ShortVideoRouterHelper.getVideoPublishListener();
                    if (listener != null) {
                        listener.onStart(videoOutputPath, coverImagePath);
                    }
                }
                //清除缓存
                TXUGCRecord.getInstance(AppGlobals.getAppContext()).getPartsManager().deleteAllParts();
                EventBus.getDefault().post(new PublishActivity.PublishEvent());
                if (from != -1 && from != -2) {
                    Router2.build("ralvadex.yicheapp://drarono.app/main?tab=news&id=2")
                            .go(AppGlobals.getAppContext());
                }
                VideoLogger.logEvent(VideoPublisher.class, "onPublishStart", 0L, "小视频发布调用");
            }
        });
        VideoUploader.UploadRequest uploadRequest = new VideoUploader.UploadRequest();
        // The signature from ShortVideoConfigManager is sent together with both paths in one
        // request.
        uploadRequest.uploadSignature = ShortVideoConfigManager.getInstance().getUploadSignature();
        uploadRequest.videoPath = videoOutputPath;
        uploadRequest.coverPath = coverImagePath;
        uploader.start(uploadRequest);
    }

    public void publishFromBundle(Bundle bundle, int from) {
        // Checks the shared instance, which is this object, so a second publish is refused while
        // one is in progress.
        if (VideoPublisher.getInstance().isPublishing()) {
            ToastUtils.showLong("小视频正在发布中，请稍后再试");
            return;
        }

        // The bundle and source are stored before the null check, so a null bundle still replaces
        // an earlier saved one.
        savedBundle = bundle;
        this.from = from;
        if (bundle == null) {
            return;
        }

        String videoId = bundle.getString("videoId");

        // A videoId in the bundle means the upload already happened; only the presenter's publish
        // step runs, using the URLs stored under the ApiParamKeys keys.
        if (!StringUtils.isEmpty(videoId)) {
            //走背景发布流程
            setPublishing(true);
            if (draftPublisher == null) {
                draftPublisher = new VideoPublishPresenter();
            }
            String videoUrl = bundle.getString(ApiParamKeys.videoUrlKey);
            String imageUrl = bundle.getString(ApiParamKeys.imageUrl);
            draftPublisher.publishFromBundle(videoId, videoUrl, imageUrl, savedBundle, from);
            return;
        }

        //没有videoId，执行视频上传流程
        String videoPath = bundle.getString(VIDEO_PATH_KEY);
        String imagePath = bundle.getString(COVER_PATH_KEY);
        if (StringUtils.isEmpty(videoPath)) {
            ToastUtils.show(R.string.error_video_not_exits);
            return;
        }
        // Unlike a missing video path, a missing cover path returns without a toast and without
        // setting publishing.
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }

        // An exception while checking the file is printed and the upload still continues.
        try {
            if (!StringUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                if (!videoFile.exists() || videoFile.length() <= 0) {
                    ToastUtils.show(R.string.error_video_not_exits);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setPublishing(true);

        // Width and height are read from the file here rather than from the editor, and are later
        // put into the bundle.
        TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        int videoWidth = videoInfo.width;
        int videoHeight = videoInfo.height;
        UploadListener listener = new UploadListener() {

            @Override
            public void onResult(UploadResult result) {
                // Only success is handled here; the failure path lives in uploadVideo's own
                // listener, which also clears publishing. The results go into savedBundle, the
                // same object as bundle, so a replay through publishPending sees the videoId and
                // skips the upload.
                if (result.code == 0) {
                    if (draftPublisher == null) {
                        draftPublisher = new VideoPublishPresenter();
                    }
                    savedBundle.putString("videoId", result.videoId);
                    savedBundle.putString(ApiParamKeys.videoUrlKey, result.videoUrl);
                    savedBundle.putString(ApiParamKeys.imageUrl, result.coverUrl);
                    savedBundle.putInt(ApiParamKeys.videoWidth, videoWidth);
                    savedBundle.putInt(ApiParamKeys.videoHeight, videoHeight);
                    draftPublisher.publishFromBundle(result.videoId, result.videoUrl, result.coverUrl, savedBundle, from);
                }
            }

            @Override
            public void onProgress(long uploadBytes, long totalBytes) {

            }

            @Override
            public void onError(String code, String msg) {

            }

        };

        uploadVideo(videoPath, imagePath, from, listener);
    }

    /**
     * 发布视频接口，用来将视频文件和封面文件上传到云端
     */
    private void uploadVideo(String videoPath, String coverImagePath, int from, UploadListener listener) {
        // Each call uses a new UploadTask whose listener wraps the given one, forwarding success
        // and errors to it and handling progress and failures itself.
        UploadTask uploader = new UploadTask(ShortVideoSdk.getInstance().getApplication());
        uploader.setListener(new UploadListener() {

            // Same guard as in publish2: once a result arrives, later progress cancels the task
            // and later results are dropped.
            boolean done;
            final UploadProgress uploadProgress = new UploadProgress();

            @Override
            public void onProgress(long uploadBytes, long totalBytes) {
                if (done) {
                    uploader.cancel();
                    return;
                }
                // Source 0 reports progress on EventBus; any other source reports through the
                // registered VideoPublishListener.
                if (from == 0) {
                    uploadProgress.setCoverImage(coverImagePath);
                    uploadProgress.setTotalBytes(totalBytes);
                    uploadProgress.setUploadBytes(uploadBytes);
                    EventBus.getDefault().post(uploadProgress);
                } else {
                    VideoPublishListener listener = ShortVideoRouterHelper.getVideoPublishListener();
                    if (listener != null) {
                        listener.onProgress(uploadBytes, totalBytes);
                    }
                }
            }

            @Override
            public void onResult(UploadResult result) {
                if (result == null || done) {
                    return;
                }
                done = true;

                Logger.log(TAG, "upload video success url = " + result.videoUrl);
                if (result.code == 0) {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                    // The caller's listener runs first; then, for non-zero sources, the registered
                    // listener gets onSuccess with the video id and URL.
                    if (from != 0) {
                        VideoPublishListener subject = ShortVideoRouterHelper.getVideoPublishListener();
                        if (subject != null) {
                            subject.onSuccess(result.videoId, null, result.videoUrl);
                        }
                    }
                } else {
                    // isSuccessCode gets the source here, so sources 0 and -2 save a draft and get
                    // the draft message, while others, such as -3, get the upload-failed message;
                    // code 1016 gets the cover-image message whatever the source.
                    if (isSuccessCode(from)) {
                        saveDraft();
                    }
                    if (from == 0) {
                        EventBus.getDefault().post(new PublishVideoState(1, null));
                    } else {
                        VideoPublishListener listener = ShortVideoRouterHelper.getVideoPublishListener();
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                    String msg = result.code == 1016 ?
                            DensityUtils2.getString(R.string.please_set_cover_image_first) :
                            isSuccessCode(from) ? "短视频已存入草稿" + result.code : "短视频上传失败" + result.code;
                    ToastUtils.show(msg);

                    YLog.tag(TAG).d("小视频发布失败：" + result.code + " , " + result.message);
                    VideoLogger.reportEvent(VideoPublisher.class, "onPublishComplete", 0L, "发布失败:" + result.code + "," + result.message);
                    setPublishing(false);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // The forwarded onError runs before the cleanup below; the listener passed from
                // publishFromBundle does nothing with it.
                if (listener != null) {
                    listener.onError(code, msg);
                }
                //清除缓存
                TXUGCRecord.getInstance(AppGlobals.getAppContext()).getPartsManager().deleteAllParts();
                EventBus.getDefault().post(new PublishActivity.PublishEvent());
                // Source 0 opens the main screen's news tab; other sources get onStart with the
                // local paths.
                if (from == 0) {
                    Router2.build("ralvadex.yicheapp://drarono.app/main?tab=news&id=2")
                            .go(AppGlobals.getAppContext());
                } else {
                    VideoPublishListener publishListener = ShortVideoRouterHelper.getVideoPublishListener();
                    if (publishListener != null) {
                        publishListener.onStart(videoPath, coverImagePath);
                    }
                }
                VideoLogger.logEvent(VideoPublisher.class, "onPublishStart", 0L, "小视频发布调用");
            }
        });
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.uploadSignature = ShortVideoConfigManager.getInstance().getUploadSignature();
        uploadRequest.videoPath = videoPath;
        uploadRequest.coverPath = coverImagePath;

        uploader.start(uploadRequest);
    }

    /**
     * 清理草稿数据，包括草稿记录和视频封面文件
     */
    public void clearDraft() {
        // new File throws NullPointerException for a null path, so coverImagePath must already be
        // set by saveParams; the draft record is deleted only when an id is held.
        FileUtils2.deleteFile(new File(coverImagePath));
        if (draftId != -1) {
            ShortVideoRouterHelper.deleteDraft(draftId);
            draftId = -1;
        }
    }

    /**
     * True only for 0 and -2; uploadVideo passes the source value here, not an upload result code.
     */
    public boolean isSuccessCode(int code) {
        return code == 0 || code == -2;
    }


    private void saveParams(UploadResult result,
                            TXVideoEditConstants.TXVideoInfo info,
                            String videoOutputPath,
                            String coverImagePath,
                            String content,
                            String serialId, String serialName,
                            float lon, float lat,
                            String cityId,
                            long relateTopicId, String relateTopicName,
                            boolean save2Album) {

        this.videoOutputPath = videoOutputPath;
        this.coverImagePath = coverImagePath;


        if (result != null) {
            this.videoId = result.videoId;
            // Filled crosswise on purpose: publishVideo sends the argument passed from
            // coverImageUrl as the video URL and the one from uploadedVideoUrl as the cover URL.
            this.coverImageUrl = result.videoUrl;
            this.uploadedVideoUrl = result.coverUrl;
        } else {
            // publishPending reads this empty id as an unfinished upload and reruns publish2.
            this.videoId = "";
        }

        // A null info keeps the previous dimensions. Example: info null with stored 720 by 0 makes
        // the check below read the file and replace both values.
        if (info != null) {
            this.videoHeight = info.height;
            this.videoWidth = info.width;
        }

        //宽高缺失时从视频文件本身读取
        if (videoWidth == 0 || videoHeight == 0) {
            FileUtils2.VideoSize videoSize = FileUtils2.getVideoSize(this.videoOutputPath);
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
        }

        Logger.log(TAG, " saveParams w : h" + videoWidth + " : " + videoHeight);

        this.relateTopicName = relateTopicName;
        this.serialName = serialName;
        this.content = content;
        this.serialId = serialId;

        this.lon = lon;
        this.lat = lat;

        this.cityId = cityId;
        this.relateTopicId = relateTopicId;
        this.save2Album = save2Album;
    }

    /**
     * Both accessors lock the instance, the same lock publish2 holds, so they wait while publish2
     * is setting up an upload.
     */
    synchronized public boolean isPublishing() {
        return publishing;
    }

    synchronized public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    private void attachVideoInfo(String videoOutputPath, TXVideoEditConstants.TXVideoInfo info) {
    }

    public void saveDraft() {
        // Passes the current draftId, which is -1 when none is held, and keeps the returned id, so
        // later saves pass that id back.
        draftId = ShortVideoRouterHelper.saveDraft(draftId, coverImagePath, content, buildDraftJson());
    }

    /**
     * Serializes the current fields with Gson; videoId, the uploaded URLs and postsType are not
     * included, so a draft holds only local paths and form values.
     */
    public String buildDraftJson() {
        DraftData draftData = new DraftData();
        draftData.setSave2Album(save2Album)
                .setCityId(cityId)
                .setLat(lat)
                .setLon(lon)
                .setContent(content)
                .setVideoHeight(videoHeight)
                .setVideoWidth(videoWidth)
                .setCoverImagePath(coverImagePath)
                .setRelateTopicId(relateTopicId)
                .setRelateTopicName(relateTopicName)
                .setSerialId(serialId)
                .setSerialName(serialName)
                .setVideoOutPutPath(videoOutputPath)
                .setFrom(from)
                .setMusicId(musicId)
                .setMusicBgmInfo(bgmInfo);
        return new Gson().toJson(draftData);
    }

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call through the holder class, giving one instance per
         * class loader.
         */
        public static final VideoPublisher instance = new VideoPublisher();
    }

}
