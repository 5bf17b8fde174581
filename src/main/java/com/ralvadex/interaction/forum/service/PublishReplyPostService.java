/*
 * Publishes a forum reply in the background: it reads the draft from the ReplyPostData singleton,
 * uploads each photo block that has no remote path yet, and once every photo counts as done sends
 * the reply as JSON to the add or update endpoint. Uploads run on a five-thread pool and report
 * back on the main thread. There, doneCount and failedCount are compared against totalPhotos, and
 * if done plus failed reaches the total with any failure, a dialog offers closing or retrying.
 * Retrying reruns the same upload pass, which skips photos already given a path. Success, a code
 * -1 failure or the dialog's close button clears the publishing flag and shuts the pool down.
 */
package com.ralvadex.interaction.forum.service;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.ForumApi;
import presenter.ForumConfig;
import io.reactivex.schedulers.Schedulers;
import presenter.RequestCallback;

import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.ralvadex.interaction.forum.model.ModeratorRecruitBean;
import com.ralvadex.interaction.forum.model.PostUploadModel;
import com.ralvadex.libinteraction_community.model.PublicTopicResp;
import com.ralvadex.interaction.forum.model.ReplyPostSuccess;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.ModeratorRecruitHelper;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.ActivityStackMonitor;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * As an IntentService, onHandleIntent runs on the service's worker thread; it only starts the
 * uploads, and the rest of the flow continues in Rx and network callbacks after it returns.
 */
public class PublishReplyPostService extends IntentService {
    /**
     * Draft blocks in display order: type 2 entries are photos and type 1 entries are text, and
     * upload results are written back into these same objects.
     */
    private List<TopicPhotoModel> photoList;
    private ForumApi apiService;

    /**
     * Message of the first upload or image-processing failure in the current pass; later failures
     * keep it, and the retry button resets it to null.
     */
    private String errorMessage;
    private int forumId;
    private long parentId;
    private String postId;
    private String topicId;

    /**
     * Uploads that ended in failure during the current pass; reset by each uploadPhotos call.
     */
    private int failedCount;

    /**
     * Number of type 2 blocks, set when the intent is handled; a pass ends when doneCount plus
     * failedCount reaches it.
     */
    private int totalPhotos;
    /**
     * Photos that count as finished: ones already holding a path, fresh upload successes, and
     * photos with no local media.
     */
    private int doneCount = 0;

    /**
     * Five-thread pool wrapped as an Rx scheduler; image preparation and uploads subscribe on it.
     */
    private ExecutorService threadPool;
    private Scheduler scheduler;

    /**
     * The name is handed to IntentService, which uses it for its worker thread.
     */
    public PublishReplyPostService() {
        super("发布回帖");
    }

    public PublishReplyPostService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A new pool is made per intent and is shut down only on success, a code -1 failure or the
        // dialog's close button.
        threadPool = Executors.newFixedThreadPool(5);
        scheduler = Schedulers.from(threadPool);

        photoList = ReplyPostData.getInstance().getPhotoList();
        forumId = ReplyPostData.getInstance().getForumId();
        postId = ReplyPostData.getInstance().getPostId();
        parentId = ReplyPostData.getInstance().getParentId();
        topicId = ReplyPostData.getInstance().getTopicId();

        // With no blocks at all nothing is sent and no toast is shown.
        if (CollectionUtils.isEmpty(photoList)) return;
        ToastUtils.show("回帖中...");

        // totalPhotos must be set before uploadPhotos runs, because every completion check
        // compares against it.
        totalPhotos = countPhotos();
        apiService = ApiClient.create(ForumApi.class);

        // Example: three photos, one already with a path, so uploadPhotos starts two uploads,
        // returns 2 and leaves doneCount at 1; submitting then waits for onPhotoDone to reach 3.
        // With zero uploads started the reply is sent right away.
        int pendingUploads = uploadPhotos();
        if (pendingUploads <= 0) {
            submitReply();
        }
    }

    /**
     * Starts uploading every photo that has no remote path yet and returns how many uploads were started.
     */
    private int uploadPhotos() {
        int needUpload = 0;
        // Counters are reset so a retry starts a fresh tally; photos uploaded in an earlier pass
        // keep their path and are counted as done below.
        failedCount = 0;
        doneCount = 0;
        for (TopicPhotoModel topicPhotoModel : photoList) {
            if (topicPhotoModel.type == 2) {
                // Notes are normalized on every pass, whichever branch the photo takes.
                formatNote(topicPhotoModel);
                if (StringUtils.isEmpty(topicPhotoModel.path)) {
                    needUpload++;
                    uploadPhoto(topicPhotoModel);
                } else if (!StringUtils.isEmpty(topicPhotoModel.path)) {
                    doneCount++;
                    // Submits only when every upload started in this loop has already counted as
                    // done, for example a photo with no local media going straight through
                    // onPhotoDone, and this already-uploaded photo brings doneCount up to
                    // totalPhotos.
                    if (needUpload > 0 && totalPhotos == doneCount) {
                        submitReply();
                    }
                }
            }
        }
        return needUpload;
    }

    /**
     * When ReplyPostData reports editing, the update URL and an id-only body are used; otherwise
     * the add URL with forum, parent and optional post ids.
     */
    private void submitReply() {
        boolean isUpdate = ReplyPostData.getInstance().isEditing();
        Map<String, Object> param = buildRequestParams(isUpdate);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(param));

        Observable<HttpResult<PublicTopicResp>> responseObservable = apiService.publishTopic(isUpdate ? ForumConfig.replyUpdateUrl : ForumConfig.replyAddUrl, body);

        NetRequestHelper.request("", responseObservable, new RequestCallback() {

            @Override
            public void onRequestStart(String requestUrl) {

            }

            @Override
            public void onRequestSuccess(String requestUrl, Object responseObject) {
                // A null response object gets no toast, events or cleanup, so the publishing flag
                // stays set.
                if (responseObject != null) {
                    if (responseObject instanceof PublicTopicResp) {
                        // A firstCheck of "open" means the reply is held for review, and the toast
                        // says so.
                        if ("open".equals(((PublicTopicResp) responseObject).firstCheck)) {
                            ToastUtils.show("回帖成功，审核中");
                        } else {
                            ToastUtils.show("回帖成功");
                        }
                    } else {
                        ToastUtils.show("回帖成功");
                    }
                    ModeratorRecruitHelper.recordPublishOrReply(false);
                    EventBus.getDefault().post(new ModeratorRecruitBean());
                    ReplyPostData.getInstance().setPublishing(false);
                    shutdownThreadPool();
                    // Cleanup runs before ReplyPostSuccess is posted; its second value is 1 for an
                    // edit and 0 for a new reply.
                    EventBus.getDefault().post(new ReplyPostSuccess(postId, ReplyPostData.getInstance().isEditing() ? 1 : 0));
                }
            }

            @Override
            public boolean canReceive() {
                // Reports whether any activity is currently resumed, as tracked by
                // ActivityStackMonitor.
                return ActivityStackMonitor.getInstance().resumedActivity != null;
            }

            @Override
            public void onRequestFail(String requestUrl, Throwable throwable) {
                // A non-API error keeps this fallback message and code 0; an APIRuntimeError
                // supplies its own status and, if non-empty, its own message.
                String message = "网络跑到外太空啦~";
                int code = 0;
                if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError error = (YCCallAdapter.APIRuntimeError) throwable;
                    if (!StringUtils.isEmpty(error.getMessage())) {
                        message = (error.getMessage());
                    }
                    code = error.getStatus();
                }
                showPublishError(message, code);
            }
        });
    }

    private void showPublishError(String msg, int code) {
        // showFailure passes errorMessage, which stays null when a failure handler did not set it,
        // such as a missing file or empty response; the dialog then shows an empty message.
        if (msg == null) {
            msg = "";
        }

        // status -1: the reply was accepted but is waiting for review
        if (code == -1) {
            ReplyPostData.getInstance().setPublishing(false);
            ToastUtils.show("回帖已发布，请等待审核");
            shutdownThreadPool();
            return;
        }

        // The dialog is attached to the currently resumed activity and cannot be dismissed by back
        // or outside taps, so one of its two buttons must end it.
        Dialog dialog = DialogBuilder.newBuilder().setMessage(msg)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "关闭";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                ReplyPostData.getInstance().setPublishing(false);
                                dialog.dismiss();
                                shutdownThreadPool();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "重新发布";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // Retrying repeats the upload pass: photos that succeeded keep
                                // their path and count as done, so only the rest are uploaded
                                // again, and if none remain the reply is resent directly.
                                if (uploadPhotos() <= 0) {
                                    submitReply();
                                }
                                // Clearing after the pass starts lets the next failure record its
                                // own message, since upload results arrive later on the main
                                // thread and the handlers only set errorMessage while it is null.
                                if (errorMessage != null) {
                                    errorMessage = null;
                                }
                            }
                        };
                    }
                })
                .build(ActivityStackMonitor.getInstance().resumedActivity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shutdown lets running tasks finish but accepts no new ones; any exception is swallowed.
     */
    private void shutdownThreadPool() {
        try {
            if (threadPool != null)
                threadPool.shutdown();
        } catch (Exception ignore) {
        }
    }

    private void formatNote(TopicPhotoModel topicPhotoModel) {
        String note = topicPhotoModel.note;
        // A null or whitespace-only note becomes the empty string; any other note has its blank
        // lines compressed by ForumHelper.
        if (note == null || note.trim().length() == 0) {
            note = "";
        } else {
            note = ForumHelper.compressBlankLines(note);
        }
        topicPhotoModel.note = note;
    }

    public void uploadPhoto(final TopicPhotoModel model) {
        final LocalMedia localMedia = model.localMedia;
        // A photo block without local media has nothing to upload and is counted as done, though
        // its path stays empty.
        if (localMedia == null) {
            onPhotoDone();
            return;
        }

        final String path = localMedia.getPath();
        // The file is prepared off the main thread, then the upload is chained inside onNext; both
        // stages deliver their results on the main thread.
        GalleryHelper.getInstance()
                .getImageFile(path)
                .compose(schedulerTransformer())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        if (file == null || !file.exists()) {
                            onPhotoFailed();
                            return;
                        }
                        // the part name carries the file name of the multipart upload
                        Map<String, RequestBody> photoParams = new LinkedHashMap<>();
                        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                        // For a file named a.jpg the key is file";filename="a.jpg, which closes
                        // the part's name attribute early and adds a filename attribute to its
                        // header.
                        photoParams.put("file\";filename=\"" + file.getName(), body);

                        apiService.uploadImage(ForumConfig.imageUploadUrl, photoParams)
                                .compose(schedulerTransformer())
                                .subscribe(new Observer<HttpResult<UploadImageResp>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(HttpResult<UploadImageResp> response) {
                                        if (response != null && response.data != null) {
                                            UploadImageResp uploadImageResp = response.data;
                                            // Writing the remote url into path marks the photo as
                                            // uploaded, so a retry skips it; fullPath also gets
                                            // the full url, which buildRequestParams later puts
                                            // into the attachments.
                                            model.localPath = path;
                                            model.path = uploadImageResp.url;
                                            model.width = uploadImageResp.width;
                                            model.height = uploadImageResp.height;
                                            model.fullPath = uploadImageResp.fullurl;
                                            model.content = uploadImageResp.fullurl;
                                            onPhotoDone();
                                        } else {
                                            onPhotoFailed();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only the first error message of a pass is kept.
                                        if (errorMessage == null) {
                                            errorMessage = "图片上传失败:" + ForumHelper.getApiErrorMessage(e, "网络跑到外太空啦~");
                                        }
                                        onPhotoFailed();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (errorMessage == null) {
                            errorMessage = "图片处理失败:" + ForumHelper.getApiErrorMessage(e, e.getMessage());
                        }
                        onPhotoFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Success is checked first: all photos done submits the reply, while done plus failed reaching
     * the total shows the error dialog. Example: total 3 with done 2 and failed 1 leads to the
     * dialog.
     */
    public void onPhotoDone() {
        doneCount++;
        if (totalPhotos == doneCount) {
            submitReply();
        } else if (totalPhotos == doneCount + failedCount) {
            showFailure();
        }
    }


    /**
     * A null list yields 0; only type 2 entries are counted.
     */
    private int countPhotos() {
        int count = 0;
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).type == 2) {
                    count++;
                }
            }
        }
        return count;
    }

    private void showFailure() {
        // Code 0 never matches the review case, so this always leads to the error dialog.
        showPublishError(errorMessage, 0);
    }

    private Map<String, Object> buildRequestParams(boolean isUpdate) {
        Map<String, Object> temp = new HashMap<>();
        // type is 1 for both new and edited replies.
        temp.put("type", 1);
        if (isUpdate) {
            temp.put("id", topicId);
        } else {
            temp.put("forumId", forumId);
            temp.put("parentId", parentId);
            if (!StringUtils.isEmpty(postId)) {
                temp.put("postId", postId);
            }
        }

        List<PostUploadModel> postUploadModelList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(photoList)) {
            // Attachments list photo blocks only, passing fullPath in both the second and last
            // position.
            List<AttachmentPhoto> attachments = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < photoList.size(); i++) {
                TopicPhotoModel topicPhotoModel = photoList.get(i);
                if (topicPhotoModel.type == 2) {
                    attachments.add(new AttachmentPhoto(
                            "0",
                            topicPhotoModel.fullPath,
                            topicPhotoModel.width,
                            topicPhotoModel.height,
                            topicPhotoModel.note,
                            topicPhotoModel.fullPath));
                }
                // blank text blocks are left out of the message
                if (topicPhotoModel.type == 1
                        && (StringUtils.isEmpty(topicPhotoModel.content)
                        || topicPhotoModel.content.trim().length() <= 0)) {
                    continue;
                }

                // order counts only kept blocks and starts at 1: for text "hi", a blank text and a
                // photo, the orders are 1 and 2. Blocks of any type other than a blank text are
                // kept.
                index++;
                PostUploadModel model = new PostUploadModel();
                model.note = topicPhotoModel.note;
                model.type = topicPhotoModel.type;
                // Content is trimmed, but null stays null.
                model.content = topicPhotoModel.content == null ? null : topicPhotoModel.content.trim();
                model.order = index;
                model.path = topicPhotoModel.path;
                model.width = topicPhotoModel.width;
                model.height = topicPhotoModel.height;

                postUploadModelList.add(model);
            }
            temp.put("attachments", attachments);
        }
        // message holds the block list as a JSON string, so it is encoded again when submitReply
        // serializes the whole map. With no blocks, attachments is absent and message is "[]".
        temp.put("message", new Gson().toJson(postUploadModelList));
        return temp;
    }

    public void onPhotoFailed() {
        // Same end-of-pass check as onPhotoDone, but a failure never leads to submitReply.
        failedCount++;
        if (totalPhotos == doneCount + failedCount) {
            showFailure();
        }
    }

    /**
     * Subscribes and disposes on the pool and delivers results on the Android main thread, so
     * upload callbacks that show toasts and dialogs or update the counters run there.
     */
    private <T> ObservableTransformer<T, T> schedulerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream
                        .subscribeOn(scheduler)
                        .unsubscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
