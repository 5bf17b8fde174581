/*
 * Publishes a social post (text, images, or a short video) from state held in one shared instance,
 * then saves or clears a local draft. Callers fill the fields through setters and call publish(),
 * which picks a path from type. For type 2 it uses an existing video id or first has the router
 * upload the video. For other types it uploads any images that have no server path, counting
 * successes and failures until every image has settled. Each path ends in submitZone, which sends
 * a JSON request to add a new post or modify an existing one. Results flow through
 * onPublishSuccess or onPublishFailed into onPublishResult, which uses state 0 for started, 1 for
 * success and -1 for failure.
 */
package presenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.ralvadex.interactionbase.model.CacheZone;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.utils.ErrorMessageUtils;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.UploadImageResp;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ZonePublisher {
    /**
     * Images to publish; an entry with a non-empty path counts as already on the server, and
     * uploadImage writes path, size and fullPath back into these same objects.
     */
    private ArrayList<InteractionBaseImageModel> images;
    private String content;
    private String id;
    private String guid;
    /**
     * Set true at the start of publish and back to false by every success and failure handler.
     */
    private boolean publishing;
    /**
     * Marks that a draft was written; clearDraft only removes the cache entry while this is true.
     */
    private boolean cached;
    private String videoId;

    /**
     * When true, results go out through notifyState instead of a toast, and the start state 0 is
     * reported at all.
     */
    private boolean locked;

    /**
     * doneCount, failCount and imageCount belong to one uploadImages round; doneCount also
     * includes images that already had a server path.
     */
    private int doneCount;
    private int failCount;
    private int imageCount;

    private String videoPath;
    private String videoImage;
    private int videoHeight;
    private int videoWidth;
    /**
     * Type 2 selects the short video path in publish, addZone, modifyZone and notifyState.
     */
    private int type;
    private String cityCd;
    private String sCityCd;
    private String city;
    private String scity;

    private String publishedId;//发动态接口返回的id

    /**
     * The request tags tell add and modify calls apart; CACHE_ZONE_KEY is the cache key under
     * which the draft JSON is stored.
     */
    private static final String MODIFY_TAG = "modifyTag";
    private static final String ADD_TAG = "addTag";
    private static final String CACHE_ZONE_KEY = "cacheZone";

    /**
     * Reset in publish; image callbacks only fill it while it is null, so the first upload failure
     * message is the one reported.
     */
    private String errorMessage;//错误信息

    private ZoneService api = new ZoneService();
    /**
     * Bundle handed to the short video router call and serialized into the draft by encodeExtras.
     */
    private Bundle extras;

    /**
     * Private so the only instance comes from getInstance.
     */
    private ZonePublisher() {
    }

    private static ZonePublisher instance;

    public ArrayList<InteractionBaseImageModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<InteractionBaseImageModel> images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSCityCd() {
        return sCityCd;
    }

    public void setSCityCd(String sCityCd) {
        this.sCityCd = sCityCd;
    }

    public String getScity() {
        return scity;
    }

    public void setScity(String scity) {
        this.scity = scity;
    }

    public String getCityCd() {
        return cityCd;
    }

    public void setCityCd(String cityCd) {
        this.cityCd = cityCd;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Creates the single instance lazily; the fields stay set between publishes, so a caller must
     * overwrite them before each call to publish.
     */
    public static ZonePublisher getInstance() {
        if (instance == null) {
            synchronized (ZonePublisher.class) {
                if (instance == null) {
                    instance = new ZonePublisher();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the create request: a null string becomes "" and a null image list becomes an empty
     * list, so those keys are always sent, while the video keys are added only for type 2.
     */
    private void addZone(String tag, String content, List<InteractionBaseImageModel> images, String videoId, String videoPath, String city, String scity, String videoImage, int videoWidth, int videoHeight, String cityCd, String sCityCd) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content == null ? "" : content);
        map.put("imgUrls", images == null ? new ArrayList<>() : images);
        map.put("city", city == null ? "" : city);
        map.put("cityCd", cityCd == null ? "" : cityCd);
        map.put("scity", scity == null ? "" : scity);
        map.put("sCityCd", sCityCd == null ? "" : sCityCd);
        // Location is read when the post is submitted, not when the draft was made; missing values
        // are sent as "".
        String longitude = CityHelper.getLongitude();
        String latitude = CityHelper.getLatitude();
        map.put("longitude", longitude == null ? "" : longitude);
        map.put("latitude", latitude == null ? "" : latitude);
        if (getType() == 2) {//小视频
            map.put("videoId", videoId == null ? "" : videoId);
            map.put("videoPath", videoPath == null ? "" : videoPath);
            map.put("videoImage", videoImage);
            map.put("videoWidth", videoWidth);
            map.put("videoHeight", videoHeight);
        }
        // The map is serialized with Gson and sent as an application/json body to api.addTrend.
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        Gson gson = new Gson();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, gson.toJson(map));
        com.ralvadex.libcommon.net.HttpClient.request(api.addTrend(body))
                .tag(tag)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        handleAddZone(tag, (HttpResult<AddZoneResultModel>) data);
                    }

                    // A null result or null data counts as failure with a fixed message; otherwise
                    // the returned id is kept for notifyState.
                    public void handleAddZone(String tag, HttpResult<AddZoneResultModel> result) {
                        if (result == null || result.data == null) {
                            errorMessage = "发布失败";
                            onPublishFailed();
                        } else {
                            publishedId = result.data.id;
                            onPublishSuccess();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        errorMessage = ErrorMessageUtils.getErrorMessage(e, "发布失败");
                        onPublishFailed();
                    }

                    @Override
                    public boolean isAvailable() {
                        // isActive decides whether these results are still delivered.
                        return ZonePublisher.this.isActive();
                    }
                })
                .execute();
    }

    /**
     * clearDraft must run before setCached(false), because clearDraft only removes the cache entry
     * while cached is true.
     */
    private void onPublishSuccess() {
        setPublishing(false);
        clearDraft();
        setCached(false);
        onPublishResult(1);
    }

    /**
     * Same body as addZone plus id and guid, sent to modifyTrend; submitZone chooses this path
     * when id is non-empty.
     */
    private void modifyZone(String tag, String content, List<InteractionBaseImageModel> images, String id, String guid, String videoId, String videoPath, String city, String scity, String videoImage, int videoWidth, int videoHeight, String cityCd, String sCityCd) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content == null ? "" : content);
        map.put("imgUrls", images == null ? new ArrayList<>() : images);
        map.put("id", id == null ? "" : id);
        map.put("guid", guid == null ? "" : guid);
        map.put("city", city == null ? "" : city);
        map.put("cityCd", cityCd == null ? "" : cityCd);
        map.put("scity", scity == null ? "" : scity);
        map.put("sCityCd", sCityCd == null ? "" : sCityCd);
        String longitude = CityHelper.getLongitude();
        String latitude = CityHelper.getLatitude();
        map.put("longitude", longitude == null ? "" : longitude);
        map.put("latitude", latitude == null ? "" : latitude);
        if (getType() == 2) {//小视频
            map.put("videoId", videoId == null ? "" : videoId);
            map.put("videoPath", videoPath == null ? "" : videoPath);
            map.put("videoImage", videoImage);
            map.put("videoWidth", videoWidth);
            map.put("videoHeight", videoHeight);
        }
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        Gson gson = new Gson();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, gson.toJson(map));
        com.ralvadex.libcommon.net.HttpClient.request(api.modifyTrend(body))
                .tag(tag)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        handleAddZone(tag, (HttpResult<AddZoneResultModel>) data);
                    }

                    public void handleAddZone(String tag, HttpResult<AddZoneResultModel> result) {
                        if (result == null || result.data == null) {
                            errorMessage = "发布失败";
                            onPublishFailed();
                        } else {
                            publishedId = result.data.id;
                            onPublishSuccess();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        errorMessage = ErrorMessageUtils.getErrorMessage(e, "发布失败");
                        onPublishFailed();
                    }

                    @Override
                    public boolean isAvailable() {
                        return ZonePublisher.this.isActive();
                    }
                })
                .execute();
    }

    /**
     * Keeps the content as a draft so the user can publish again, then reports -1;
     * onPublishResult(-1) sets the same flags and saves once more.
     */
    private void onPublishFailed() {
        setPublishing(false);
        saveDraft();
        setCached(true);
        onPublishResult(-1);
    }

    /**
     * Starts one upload round: each image with an empty path is uploaded, and the rest count as
     * done at once. For example, with 3 images of which 1 already has a path, imageCount is 3 and
     * doneCount starts at 1, so the post is submitted after two successful uploads.
     */
    private void uploadImages(String tag, List<InteractionBaseImageModel> images) {
        this.imageCount = images.size();
        int publishTaskCount = 0;
        this.failCount = 0;
        this.doneCount = 0;
        for (InteractionBaseImageModel image : images) {
            if (com.ralvadex.libcommon.tools.StringUtils.isEmpty(image.path)) {//上传
                publishTaskCount++;
                uploadImage(image);
            } else {//忽略
                doneCount++;
            }
        }
        // If nothing needs uploading, no callback will ever arrive, so the post is submitted here.
        if (publishTaskCount == 0) {//没有需要上传的图片
            submitZone();
        }
    }

    /**
     * Loads the local file for the image through GalleryHelper, then uploads it as multipart on
     * the schedulers from SchedulerUtils; each outcome ends in exactly one call to onImageUploaded
     * or onImageFailed.
     */
    private void uploadImage(InteractionBaseImageModel image) {
        final LocalMedia localMedia = image.localMedia;
        // An image with no LocalMedia is counted as done without an upload, so its path stays
        // empty.
        if (localMedia == null) {
            onImageUploaded();
            return;
        }
        final String localPath = localMedia.getPath();
        GalleryHelper.getInstance().getImageFile(localPath)
                .compose(com.ralvadex.libcommon.tools.SchedulerUtils.applySchedulers())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        handleFile(file);
                    }

                    public void handleFile(File file) {
                        if (file != null && file.exists()) {
                            Map<String, okhttp3.RequestBody> fileInfoMap = new LinkedHashMap<>();
                            // The map key puts the file name after the part name "file" in quoted
                            // form, so the multipart header carries the filename.
                            fileInfoMap.put("file\";filename=\"" + file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file));
                            api.uploadImages(fileInfoMap)
                                    .compose(com.ralvadex.libcommon.tools.SchedulerUtils.applySchedulers())
                                    .subscribe(new Observer<HttpResult<UploadImageResp>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(HttpResult<UploadImageResp> data) {
                                            handleUpload(data);
                                        }

                                        public void handleUpload(HttpResult<UploadImageResp> data) {
                                            // On success the server url, size and full url are
                                            // written into the image model, which the later submit
                                            // sends as imgUrls.
                                            if (data != null && data.data != null) {
                                                UploadImageResp resp = data.data;
                                                image.localPath = localPath;
                                                image.path = resp.url;
                                                image.width = resp.width;
                                                image.height = resp.height;
                                                image.fullPath = resp.fullurl;
                                                onImageUploaded();
                                            } else {
                                                // Only the first failure sets the message, and later
                                                // failures keep it.
                                                if (errorMessage == null) {
                                                    errorMessage = "图片上传失败";
                                                }
                                                onImageFailed();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (errorMessage == null) {
                                                errorMessage = "图片上传失败:" + ErrorMessageUtils.getErrorMessage(e, "");
                                            }
                                            onImageFailed();
                                        }
                                    });
                        } else {
                            if (errorMessage == null) {
                                errorMessage = "图片处理失败";
                            }
                            onImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // File loading failed, so the image counts as failed, with the exception
                        // text added to the message.
                        e.printStackTrace();
                        if (errorMessage == null) {
                            errorMessage = "图片处理失败:" + ErrorMessageUtils.getErrorMessage(e, e.getMessage());
                        }
                        onImageFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The post is submitted only when every image succeeded. If some image failed and this was the
     * last one pending, the whole upload fails instead. For example, with imageCount 3 and one
     * failure, the second success gives 2 + 1 = 3 and reports failure.
     */
    private void onImageUploaded() {
        doneCount++;
        if (imageCount == doneCount) {
            submitZone();
        } else if (imageCount == doneCount + failCount) {
            onUploadFailed();
        }
    }

    /**
     * Failure is reported once all images have settled, not at the first error, so submitZone is
     * never reached in that round.
     */
    private void onImageFailed() {
        failCount++;
        if (imageCount == doneCount + failCount) {
            onUploadFailed();
        }
    }

    private void onUploadFailed() {
        onPublishFailed();
    }

    /**
     * Every request callback's isAvailable returns this value, and it is always true.
     */
    private boolean isActive() {
        return true;
    }

    /**
     * State -1 gets only the dismiss button; any other state gets dismiss plus retry.
     */
    private com.ralvadex.libcommon.widgets.dialog.DialogButton[] buildDialogs(int state) {
        if (state == -1) {
            return new com.ralvadex.libcommon.widgets.dialog.DialogButton[]{
                    createDismissButton(),
            };
        }
        return new com.ralvadex.libcommon.widgets.dialog.DialogButton[]{
                createDismissButton(),
                createRetryButton()
        };
    }

    /**
     * Labelled to publish again; its click dismisses the dialog and clears errorMessage.
     */
    private com.ralvadex.libcommon.widgets.dialog.DialogButton createRetryButton() {
        return new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
            @Override
            public com.ralvadex.libcommon.widgets.dialog.DialogClickListener clickListener() {
                return new com.ralvadex.libcommon.widgets.dialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        isActive();
                        if (errorMessage != null) {
                            errorMessage = null;
                        }
                    }
                };
            }

            @Override
            public String text() {
                return "重新发布";
            }
        };
    }

    private com.ralvadex.libcommon.widgets.dialog.DialogButton createDismissButton() {
        return new com.ralvadex.libcommon.widgets.dialog.DialogButton() {

            @Override
            public com.ralvadex.libcommon.widgets.dialog.DialogClickListener clickListener() {
                return new com.ralvadex.libcommon.widgets.dialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "知道了";
            }
        };
    }

    /**
     * Sets the publishing flag, clears the old message and reports state 0 before choosing the
     * video, image or text-only path.
     */
    public void publish() {
        setPublishing(true);
        errorMessage = null;
        onPublishResult(0);
        if (getType() == 2) {//小视频
            // A video id that is already present means the video was uploaded earlier; the post
            // still needs both the video path and the cover, or it fails at once.
            if (!com.ralvadex.libcommon.tools.StringUtils.isEmpty(getVideoId())) {
                if (!com.ralvadex.libcommon.tools.StringUtils.isEmpty(getVideoPath()) && !com.ralvadex.libcommon.tools.StringUtils.isEmpty(getVideoImage())) {
                    submitZone();
                } else {
                    errorMessage = "发布失败";
                    onPublishFailed();
                }
            } else {//先发布视频再发布动态
                // The listener is registered before the upload is triggered, so a success can
                // store the id, path and cover before submitZone reads them.
                ModuleRouter.setVideoPublishListener(new com.ralvadex.libcommon.services.ShortVideoModuleService.VideoPublishListener() {
                    @Override
                    public void onSuccess(String videoId, String image, String videoPath) {
                        ZonePublisher.this.setVideoId(videoId);
                        ZonePublisher.this.setVideoPath(videoPath);
                        ZonePublisher.this.setVideoImage(image);
                        submitZone();
                    }

                    @Override
                    public void onFailure() {
                        // Goes straight to onPublishResult(-1), which saves the draft and clears
                        // the publishing flag.
                        errorMessage = "视频上传失败";
                        onPublishResult(-1);//发布失败
                    }

                    @Override
                    public void onStart(String videoPath, String coverPath) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
                // An empty Bundle is created so the router call and encodeExtras always get a
                // non-null extras.
                if (extras == null) {
                    extras = new Bundle();
                }
                ModuleRouter.publishShortVideoImmediately(getExtras(), -3);
            }
        } else if (!CollectionUtils.isEmpty(getImages())) {//上传图片
            uploadImages("tag", getImages());
        } else {
            submitZone();
        }
    }

    /**
     * A non-empty id means an existing post is being edited, so it is modified; otherwise a new
     * one is added.
     */
    private void submitZone() {
        if (!com.ralvadex.libcommon.tools.StringUtils.isEmpty(getId())) {
            modifyZone(MODIFY_TAG, getContent(), getImages(), getId(), getGuid(), getVideoId(), getVideoPath(), getCity(), getScity(), getVideoImage(), getVideoWidth(), getVideoHeight(), getCityCd(), getSCityCd());
        } else {
            addZone(ADD_TAG, getContent(), getImages(), getVideoId(), getVideoPath(), getCity(), getScity(), getVideoImage(), getVideoWidth(), getVideoHeight(), getCityCd(), getSCityCd());
        }
    }

    /**
     * Only new posts (empty id) are cached as drafts; the draft stores content, images, video
     * fields, type, encoded extras, video size and scity as JSON under CACHE_ZONE_KEY.
     */
    private void saveDraft() {
        if (com.ralvadex.libcommon.tools.StringUtils.isEmpty(getId())) {
            CacheZone cache = new CacheZone(getContent(), getImages(), getVideoPath(), getVideoImage(), getVideoId(), getType(), encodeExtras());
            cache.videoHeight = videoHeight;
            cache.videoWidth = videoWidth;
            cache.scity = scity;
            Gson gson = new Gson();
            String json = gson.toJson(cache);
            com.ralvadex.libcommon.tools.CacheManager.getInstance().put(CACHE_ZONE_KEY, json);
        }
    }

    private void clearDraft() {
        if (isCached()) {
            com.ralvadex.libcommon.tools.CacheManager.getInstance().remove(CACHE_ZONE_KEY);
        }
    }

    /**
     * State -1 saves a draft, state 1 clears it, and both clear publishing; when not locked they
     * show a toast instead of notifying, and state 0 does nothing.
     */
    private void onPublishResult(final int state) {
        if (state == -1) {//发布失败
            setCached(true);
            if (isLocked()) {
                notifyState(state);
            } else {
                com.ralvadex.libcommon.tools.ToastUtils.show("动态发布失败，已存草稿，请重新发布");
            }
            saveDraft();//缓存
            setPublishing(false);
        } else if (state == 1) {//发布成功
            if (isLocked()) {
                notifyState(state);
            } else {
                com.ralvadex.libcommon.tools.ToastUtils.show("动态发布成功，请到个人主页查看详情");
            }
            clearDraft();
            setPublishing(false);
        } else {
            if (isLocked()) {
                notifyState(state);
            }
        }
    }

    /**
     * Sends a snapshot of the post to the router: 1 for type 2 and 0 otherwise, full image urls,
     * video fields, the state, errorMessage and the id returned from publishing.
     */
    private void notifyState(final int state) {
        ModuleRouter.publicZoneStateChange(
                getType() == 2 ? 1 : 0,
                getContent(),
                getFullPaths(),
                getVideoImage(),
                getVideoPath(),
                getVideoId(),
                state,
                errorMessage,
                publishedId,
                getVideoWidth(),
                getVideoHeight()
        );
    }

    /**
     * 序列化{@link #extras}
     */
    public String encodeExtras() {
        // Null extras is encoded as "", so a draft never holds a null value here.
        if (getExtras() == null) {
            return "";
        }
        // The Bundle is written to a Parcel, its bytes are taken with marshall, and they are
        // Base64-encoded as text; the Parcel is recycled once the bytes are copied out.
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 反序列化{@link #extras}
     */
    public Bundle decodeExtras(String string) {
        // Reverses encodeExtras by Base64-decoding the text and reading a Bundle through
        // Bundle.CREATOR.
        return readParcelable(string, Bundle.CREATOR);
    }

    /**
     * unmarshall leaves the read position at the end of the data, so it is reset to 0 before
     * anything is read.
     */
    private static Parcel toParcel(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * The Parcel is recycled in finally, so it is released even when the creator throws.
     */
    private static <T> T readParcelable(String string, Parcelable.Creator<T> creator) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        Parcel parcel = toParcel(bytes);
        try {
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Collects fullPath for images whose type is not 1 and whose fullPath is non-empty; the upload
     * step is what fills fullPath.
     */
    private ArrayList<String> getFullPaths() {
        ArrayList<String> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(images)) {
            for (InteractionBaseImageModel image : images) {
                if (image.type != 1 && !TextUtils.isEmpty(image.fullPath))
                    list.add(image.fullPath);
            }
        }
        return list;
    }
}
