/*
 * Publishes a forum post or an activity post in the background, using state held by ForumService.
 * It uploads every image item that has no server path yet, then sends one JSON request to the add
 * or update endpoint. Upload results update three counters on the main thread. When the successes
 * reach the image total, the post is submitted; when successes plus failures reach it, a failure
 * dialog is shown and a draft is saved. Submit failures take the same dialog-and-draft path, and
 * the dialog's retry goes back through the upload step, where items that already hold a path count
 * as done.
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

import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.DraftData;
import com.ralvadex.interaction.forum.model.ModeratorRecruitBean;
import com.ralvadex.interaction.forum.model.PostUploadModel;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.ModeratorRecruitHelper;
import com.ralvadex.interaction.forum.views.PostTopicEditText;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.libcommon.ActivityStackMonitor;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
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
 * Uses IntentService only for its worker thread; the intent itself is never read, and every input
 * comes from the ForumService singleton.
 */
public class PublishPostService extends IntentService {
    //已上传成功的图片数量
    private int pendingUploadCount = 0;
    //上传失败的图片数量
    private int failedUploadCount;
    //图片全部上传的数量
    private int totalUploadCount;

    /**
     * A non-empty value means an existing post is being edited: it selects an update URL and is
     * sent as the postId parameter.
     */
    private String postId;
    private int forumId;
    private String  forumName;

    /**
     * The value 5 changes several steps: the title becomes the first message item, topics are also
     * parsed from the title, and the draft is saved with the MICROPOST kind.
     */
    private int postType;
    private String title;
    /**
     * The ordered items of the post body. Type 2 items are counted and uploaded as images, type -1
     * items are left out of the request, and types 1 and 4 are dropped from the post message when
     * their content is blank.
     */
    private List<TopicPhotoModel> photoList;

    //发布的话题
    private int tagId;
    private String tagName;
    /**
     * When non-null, switches both the endpoint and the parameter builder to the activity variant.
     */
    private ActivityPostFirstBean activityBean;

    /**
     * Id of the draft saved by this run, or -1 if none yet; it stops a second failure from saving
     * another draft and is deleted after a successful publish.
     */
    private long draftId = -1;

    /**
     * Chosen once per intent and reused by every retry from the failure dialog.
     */
    private String requestUrl;

    private ForumApi postApi;

    /**
     * A new five-thread pool is created per intent; image preparation and uploads run on it
     * through applySchedulers, and it is shut down once publishing ends by success, review status
     * or giving up.
     */
    private ExecutorService executor;
    private Scheduler scheduler;


    /**
     * The name given to super is used for the IntentService worker thread.
     */
    public PublishPostService() {
        super("发布帖子");
    }

    public PublishPostService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The pool must exist before uploads start, because applySchedulers reads the scheduler
        // field on each call.
        executor = Executors.newFixedThreadPool(5);
        scheduler = Schedulers.from(executor);

        photoList = ForumService.getInstance().getPhotoList();

        forumId = ForumService.getInstance().getForumId();
        forumName = ForumService.getInstance().getForumName();
        title = ForumService.getInstance().getTitle();
        postId = ForumService.getInstance().getPostId();
        postType = ForumService.getInstance().getPostType();
        tagId = ForumService.getInstance().getTagId();
        tagName = ForumService.getInstance().getTagName();
        activityBean = ForumService.getInstance().getActivityBean();
        // Reset on every intent so that a draft id from an earlier publish is neither reused nor
        // deleted.
        draftId = -1;

        // With no items there is nothing to publish, so the method returns without a request, a
        // toast or a draft.
        if (CollectionUtils.isEmpty(photoList)) {
            return;
        }

        ToastUtils.show("发布中...");

        // Four endpoints are possible: post add or update, and activity add or update, with the
        // choice keyed on whether postId is empty.
        if (activityBean == null) {
            requestUrl = StringUtils.isEmpty(postId) ? ForumConfig.addPostUrl : ForumConfig.postUpdateUrl;
        } else {
            requestUrl = StringUtils.isEmpty(postId) ? ForumConfig.playtopicAddUrl : ForumConfig.playtopicUpdateUrl;
        }
        //开始上传图片
        totalUploadCount = countImagePhotos();
        postApi = com.ralvadex.libcommon.net.ApiClient.create(ForumApi.class);
        // The method returns after starting uploads, and their results arrive later on the main
        // thread. Only when no upload was started (for example, every image already has a server
        // path, or there are no images) is the post submitted directly here.
        if (startPhotoUploads() <= 0) {
            submitPost();
        }
    }


    /**
     * 执行所有图片的上传.
     * 单张图片上传成功后，获取图片宽高等数据，放入发帖参数的 message里（注意图片的顺序）
     * 等待图片上传成功后，发送发帖的请求
     */
    private int startPhotoUploads() {
        // Both counters are reset so that a retry starts a fresh round; totalUploadCount keeps its
        // value because the set of image items does not change.
        int imgStartedUploadCount = 0;
        failedUploadCount = 0;
        pendingUploadCount = 0;
        for (TopicPhotoModel topicPhotoModel : photoList) {
            if (topicPhotoModel.type == 2) {
                cleanPhotoNote(topicPhotoModel);
                // Images that already hold a server path, from an earlier round or an edited post,
                // are counted as successes up front and are not uploaded again.
                if (!StringUtils.isEmpty(topicPhotoModel.path)) {
                    pendingUploadCount++;
                }
            }
        }
        for (TopicPhotoModel topicPhotoModel : photoList) {
            // Example: three images, one with a path from the last round, gives pending 1 and two
            // uploads started, so the return value is 2.
            if (topicPhotoModel.type == 2 && StringUtils.isEmpty(topicPhotoModel.path)) {
                imgStartedUploadCount++;
                uploadPhoto(topicPhotoModel);
            }
        }
        // Callers submit directly only when this is zero. An image with no LocalMedia is counted
        // synchronously inside uploadPhoto and may itself trigger submitPost, but it still adds to
        // this count, so there is no second submit.
        return imgStartedUploadCount;
    }

    /**
     * 图片都上传成功了，发帖/更新
     */
    private void submitPost() {
        // Both builders turn photoList into a JSON string under "message", so the request body is
        // JSON that contains a nested JSON string.
        Map<String, Object> params;
        if (activityBean == null) {
            params = buildPostParams();
        } else {
            params = buildActivityParams();
        }

        MediaType mediaType = MediaType.parse("application/json");
        Gson msgModelGson = new Gson();
        final String collectionToJson = msgModelGson.toJson(params);
        RequestBody body =
                RequestBody.create(mediaType, collectionToJson);
        // The same callback handles every attempt, including retries started from the failure
        // dialog.
        NetRequestHelper.request("", postApi.publishTopic(requestUrl, body), new RequestCallback() {
            @Override
            public void onRequestStart(String s) {
            }

            @Override
            public void onRequestSuccess(String s, Object o) {
                // A null result body is treated as neither success nor failure: nothing is shown,
                // the publishing flag stays set and the pool stays open.
                if (o != null) {
                    ToastUtils.show("发布成功");

                    ModeratorRecruitHelper.recordPublishOrReply(true);
                    EventBus.getDefault().post(new ModeratorRecruitBean());
                    ForumService.getInstance().setPublishing(false);
                    // Drafts are cleared on success: first the draft the editor was opened from,
                    // then the one this run saved after a failure, unless both ids are the same
                    // draft.
                    long forumDraftId = ForumService.getInstance().getDraftId();
                    if (forumDraftId >= 0) {
                        ModuleRouter.deleteDraft(forumDraftId);
                    }
                    if (draftId >= 0 && draftId != forumDraftId) {
                        ModuleRouter.deleteDraft(draftId);
                    }
                    // The executor is shut down only after the final outcome, because a retry
                    // needs the pool for new uploads.
                    shutdownExecutor();
                }
            }

            @Override
            public void onRequestFail(String s, Throwable throwable) {
                String errMessage = "发布失败";
                int status = 0;
                // Only the call adapter's API error carries a server message and a status; any
                // other throwable keeps the generic text and status 0.
                if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError error = (YCCallAdapter.APIRuntimeError) throwable;
                    errMessage = StringUtils.isEmpty(error.getMessage()) ? errMessage : error.getMessage();
                    status = error.getStatus();
                }
                showPublishFailDialog(errMessage, status);
                // A draft is saved on every submit failure, but saveDraft writes at most once per
                // intent because it checks draftId.
                saveDraft();
            }

            @Override
            public boolean canReceive() {
                // Results are delivered only while some activity is resumed, since the failure
                // dialog is built on that activity.
                return ActivityStackMonitor.getInstance().resumedActivity != null;
            }
        });
    }

    private void showPublishFailDialog(String errMessage, int status) {
        if (errMessage == null) {
            errMessage = "";
        }
        // Status -1 is treated as a post accepted for review: publishing ends with a toast, and no
        // dialog is shown. The caller still saves a draft afterward.
        if (status == -1) {
            ForumService.getInstance().setPublishing(false);
            ToastUtils.show("帖子已发布，请等待审核");
            shutdownExecutor();
            return;
        }
        // The message line says a draft was saved only when draft saving is enabled, which matches
        // the check in saveDraft.
        Dialog dialog = DialogBuilder.create().setTitle(errMessage).setMessage(ForumService.getInstance().isSaveDraftEnabled() ? "该篇帖子已存草稿" : "").setButtons(new DialogButton() {
            @Override
            public String text() {
                return "放弃发布";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ForumService.getInstance().setPublishing(false);
                        dialog.dismiss();
                        shutdownExecutor();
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
                        // Retrying goes back through the upload step, so only images still without
                        // a path are uploaded again. A failed submit with every image uploaded
                        // goes straight back to submitPost.
                        if (startPhotoUploads() <= 0) {
                            submitPost();
                        }
                        // Upload errors are delivered through the main-thread observer, so they
                        // arrive after this click handler returns and record a fresh first error
                        // for the new round.
                        if (uploadErrorMessage != null) {
                            uploadErrorMessage = null;
                        }
                    }
                };
            }
        }).build(ActivityStackMonitor.getInstance().resumedActivity);
        dialog.setCancelable(false); // 设置是否可以通过返回键(Back)关闭对话框
        dialog.setCanceledOnTouchOutside(false); // 设置是否可以点击对话框外区域关闭对话框
        dialog.show();
    }

    /**
     * 图片的说明信息处理
     */
    private void cleanPhotoNote(TopicPhotoModel model) {
        String note = model.note;
        // Null or whitespace-only notes become an empty string, so every image note sent is
        // non-null.
        if (note == null || note.trim().length() == 0) {
            model.note = "";
        } else {
            model.note = ForumHelper.compressBlankLines(note);
        }
    }

    /**
     * 使用okhttp上传图片
     */
    public void uploadPhoto(TopicPhotoModel photo) {
        LocalMedia localMedia = photo.localMedia;
        // An image with no local media counts as a success without an upload, so the round can
        // still finish; it keeps whatever path, size and fullPath it already had.
        if (localMedia == null) {
            onPhotoUploaded();
            return;
        }
        final String localPath = localMedia.getPath();
        // Preparing the image file and the upload both run on the pool, and both callbacks run on
        // the main thread, so the counters are only ever changed on one thread.
        GalleryHelper.getInstance().getImageFile(localPath).compose(this.<File>applySchedulers()).subscribe(new Observer<File>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (uploadErrorMessage == null) {
                    // Only the first error of a round is kept and later failures leave it as is.
                    // This message uses the exception text as a fallback, while an upload failure
                    // falls back to an empty detail.
                    uploadErrorMessage = "图片处理失败:" + ForumHelper.getApiErrorMessage(e, e.getMessage());
                }
                onPhotoFailed();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(File file) {

                if (file != null && file.exists()) {
                    Map<String, RequestBody> params = new LinkedHashMap<>();
                    // The map key closes the part-name quote and adds a filename attribute, so the
                    // part goes out as "file" with the image's file name; the key order is kept by
                    // the LinkedHashMap.
                    params.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    postApi.uploadImage(ForumConfig.imageUploadUrl, params).compose(PublishPostService.this.<HttpResult<UploadImageResp>>applySchedulers()).subscribe(new Observer<HttpResult<UploadImageResp>>() {
                        @Override
                        public void onError(Throwable e) {
                            if (uploadErrorMessage == null) {
                                uploadErrorMessage = "图片上传失败:" + ForumHelper.getApiErrorMessage(e, "");
                            }
                            onPhotoFailed();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HttpResult<UploadImageResp> resp) {
                            // A response without data counts as a failure, which keeps the success
                            // and failure counts adding up to the image total.
                            if (resp != null && null != resp.data) {
                                UploadImageResp data = resp.data;
                                photo.localPath = localPath;
                                // Setting path here is what marks the image as done for a later
                                // retry. The full URL also becomes content, which buildTopicIds
                                // and the message builders read.
                                photo.path = data.url;
                                photo.width = data.width;
                                photo.height = data.height;
                                photo.fullPath = data.fullurl;
                                photo.content = data.fullurl;
                                onPhotoUploaded();
                            } else {
                                onPhotoFailed();
                            }
                        }
                    });
                } else {
                    onPhotoFailed();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Holds the first upload or preparation error of the current round. finishPublish shows it as
     * the dialog title, and the dialog's retry clears it.
     */
    private String uploadErrorMessage;

    /**
     * Called once for each image that succeeds. Together with onPhotoFailed it makes sure exactly
     * one outcome fires per round, when the last image settles.
     */
    public void onPhotoUploaded() {
        pendingUploadCount++;
        // Example: total 3, with two successes and then one more, gives 3 == 3, so the post is
        // submitted.
        if (totalUploadCount == pendingUploadCount) {
            submitPost();
        } else if (totalUploadCount == (pendingUploadCount + failedUploadCount)) {
            finishPublish();
        }
    }

    /**
     * 统计帖子的图片数量
     */
    private int countImagePhotos() {
        // Only type 2 items are counted, which matches the items that startPhotoUploads handles. A
        // null list yields 0, and then the post is submitted with no uploads.
        if (photoList != null) {
            int count = 0;
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).type == 2) {
                    count++;
                }
            }
            return count;
        } else {
            return 0;
        }
    }

    private void finishPublish() {
        // Status 0 always shows the dialog, and a null message becomes an empty title there.
        showPublishFailDialog(uploadErrorMessage, 0);
        saveDraft();
    }

    private void saveDraft() {
        // With draft saving turned off, nothing is stored and the needShowDraft flag is left
        // alone.
        if (!ForumService.getInstance().isSaveDraftEnabled()) {
            return;
        }
        // The first type 2 item with a non-empty local path supplies the draft thumbnail; if there
        // is none, an empty path is used.
        String imgPath = "";
        for (TopicPhotoModel model : photoList) {
            if (model.type == 2 && model.localMedia != null) {
                String path = model.localMedia.getPath();
                if (!StringUtils.isEmpty(path)) {
                    imgPath = path;
                    break;
                }
            }
        }
        DraftData data = new DraftData();
        data.title = title;
        data.tagName = tagName;
        data.tagId = tagId;
        data.postType = postType;
        data.postId = postId;
        data.forumId = forumId;
        data.forumName = forumName;
        // The whole list is stored, including server paths from successful uploads, so a draft
        // restored later still holds them.
        data.topicPhotoModelList = photoList;
        data.activityFirstBean = activityBean;

        // Only the first failure of this intent writes a draft. Later failures reuse the stored
        // id, so repeated retries do not create duplicates.
        if (draftId == -1) {
            if (postType == 5) {
                long forumDraftId = ForumService.getInstance().getDraftId();
                String forumTitle = ForumService.getInstance().getDraftTitle();
                Gson msgModelGson = new Gson();
                final String collectionToJson = msgModelGson.toJson(data);
                // Type 5 drafts use the title kept in ForumService and are tagged with the forum
                // id; other types use this post's own title.
                draftId = ModuleRouter.saveTypeIdDraft(forumDraftId, imgPath, "", forumTitle, collectionToJson, "MICROPOST", String.valueOf(forumId));
            } else {
                long forumDraftId = ForumService.getInstance().getDraftId();
                Gson msgModelGson = new Gson();
                final String collectionToJson = msgModelGson.toJson(data);
                draftId = ModuleRouter.saveDraft(forumDraftId, imgPath, "", title, collectionToJson, "COMMENT");
            }
        }
        // Set even when no new draft was written on this call.
        CacheManager.getInstance().putBoolean("needShowDraft", true);
    }

    /**
     * 构建发帖的所有参数
     */
    private Map<String, Object> buildPostParams() {
        // Serializes the post body for the add or update endpoint; buildActivityParams does the
        // same for activity posts.
        Map<String, Object> params = new HashMap<>();
        //话题id
        params.put("tagId", tagId);
        //标题
        String title = this.title;
        // For type 5 the title goes into the message instead of the title field. In every case the
        // title is trimmed and has its newlines removed.
        if (postType == 5 || title == null) {
            title = "";
        }
        params.put("title", title.trim().replace("\n", ""));
        params.put("type", 1);
        params.put("forumId", forumId);
        params.put("postType", postType);
        if (!StringUtils.isEmpty(postId)) {
            params.put("postId", postId);
        }

        List<PostUploadModel> messageList = new ArrayList<>();
        int order = 0;
        // For type 5 the title text becomes the first message item, with type 1 and order 1.
        if (postType == 5) {
            PostUploadModel problemModel = new PostUploadModel();
            problemModel.type = 1;
            problemModel.content = this.title == null ? "" : this.title.trim();
            messageList.add(problemModel);
            problemModel.order = ++order;
        }
        List<AttachmentPhoto> attachments = null;
        if (!CollectionUtils.isEmpty(photoList)) {
            attachments = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                TopicPhotoModel model = photoList.get(i);
                // Type -1 items are skipped entirely, so they get no attachment, no order number
                // and no message item.
                if (model.type == -1) {
                    continue;
                }
                if (model.type == 2) {
                    // Each image adds one attachment built from its full URL, size and note,
                    // whatever its content.
                    AttachmentPhoto attachmentPhoto = new AttachmentPhoto("0", model.fullPath, model.width, model.height, model.note, model.fullPath);
                    attachments.add(attachmentPhoto);
                }
                // Text items of type 1 or 4 are dropped when blank; every other type is always
                // kept.
                if ((model.type != 1 && model.type != 4) || (!StringUtils.isEmpty(model.content) && model.content.trim().length() > 0)) {
                    // Order counts only the kept items, so the numbers stay consecutive. Example:
                    // with type 5, items [blank text, image, "abc"] get the orders 2 for the image
                    // and 3 for "abc".
                    order++;
                    PostUploadModel postModel = new PostUploadModel();
                    postModel.note = model.note;
                    postModel.type = model.type;
                    if (model.content == null) {
                        postModel.content = null;
                    } else {
                        // Topic keys in the text are rewritten into link tokens through
                        // replaceTopicLinks.
                        postModel.content = replaceTopicLinks(model.content.trim(), model.topicDataMap);
                    }
                    postModel.order = order;
                    postModel.path = model.path;
                    postModel.width = model.width;
                    postModel.height = model.height;
                    postModel.link = model.link;
                    postModel.schema = model.schema;
                    messageList.add(postModel);
                }
            }
            // Only added when photoList is non-empty; otherwise the attachments key is left out.
            params.put("attachments", attachments);
        }

        params.put("topicIds", buildTopicIds(photoList, postType, this.title)); //获取话题id字符串

        Gson msgModelGson = new Gson();
        final String collectionToJson = msgModelGson.toJson(messageList);
        // The message list is sent as a JSON string, not as a nested array.
        params.put("message", collectionToJson);

        return params;
    }

    /**
     * Serializes the activity post body. It differs from buildPostParams in several ways: the
     * title is never blanked for type 5, no title item is added, a draft id of 0 is sent, and
     * blank type 4 items are kept.
     */
    private Map<String, Object> buildActivityParams() {

        Map<String, Object> params = new HashMap<>();

        //标题
        if (title == null) {
            // This assigns the title field itself, so after this call a null title stays empty for
            // any later draft or retry.
            title = "";
        }
        params.put("title", title.trim().replace("\n", ""));
        //话题ID
        params.put("tagId", tagId);
        params.put("type", 1);
        params.put("forumId", forumId);
        //草稿id
        params.put("draftId", 0);
        //开始时间
        params.put("startTime", activityBean.startTime + " 00:00:00");
        //结束时间
        params.put("endTime", activityBean.endTime + " 23:59:59");
        //报名截止时间
        params.put("regDeadline", activityBean.signUpEndTime + " 23:59:59");
        //活动举办城市
        params.put("city", activityBean.city);
        //活动地址
        params.put("address", activityBean.address);
        //活动类型
        params.put("playType", activityBean.activityType);
        //可能参与人数，为0时传""
        params.put("possibleJoiner", activityBean.number == 0 ? "" : activityBean.number);
        //开销
        params.put("expenses", activityBean.spend);

        if (!StringUtils.isEmpty(postId)) {
            params.put("postId", postId);
        }

        List<PostUploadModel> messageList = new ArrayList<>();
        int order = 0;

        List<AttachmentPhoto> attachments = null;
        if (!CollectionUtils.isEmpty(photoList)) {

            attachments = new ArrayList<>();

            for (int i = 0; i < photoList.size(); i++) {
                TopicPhotoModel model = photoList.get(i);
                if (model.type == -1) {
                    continue;
                }
                if (model.type == 2) {
                    AttachmentPhoto attachmentPhoto = new AttachmentPhoto("0", model.fullPath, model.width, model.height, model.note, model.fullPath);
                    attachments.add(attachmentPhoto);
                }
                // Only blank type 1 items are skipped here, so a blank type 4 item still takes an
                // order number and is sent.
                if ((model.type == 1) && (StringUtils.isEmpty(model.content) || model.content.trim().length() <= 0)) {
                    continue;
                }
                order++;
                PostUploadModel postModel = new PostUploadModel();
                postModel.note = model.note;
                postModel.type = model.type;
                if (model.content == null) {
                    postModel.content = null;
                } else {
                    postModel.content = replaceTopicLinks(model.content.trim(), model.topicDataMap);
                }
                postModel.order = order;
                postModel.path = model.path;
                postModel.width = model.width;
                postModel.height = model.height;
                postModel.link = model.link;
                postModel.schema = model.schema;
                messageList.add(postModel);
            }
            params.put("attachments", attachments);
        }

        //获取话题id字符串
        params.put("topicIds", buildTopicIds(photoList, postType, title));

        Gson msgModelGson = new Gson();
        final String collectionToJson = msgModelGson.toJson(messageList);
        params.put("message", collectionToJson);

        return params;
    }

    /**
     * Builds a comma-separated list of topic references for the request. For type 5 it lists the
     * topic names found in the title, followed by the topic ids of every key that appears in an
     * item's content.
     */
    private String buildTopicIds(List<TopicPhotoModel> photoList, int postType, String title) {

        try {
            StringBuilder topicIds = new StringBuilder();

            if (postType == 5) {
                List<TopicUtils.AttentionShowBean.TopicPoint> topicPointList = TopicUtils.parseTopicText(title).pointAndIds;
                if (!CollectionUtils.isEmpty(topicPointList)) {
                    for (int i = 0; i < topicPointList.size(); i++) {
                        // These entries add topic names, not ids, and each one is followed by a
                        // comma that is trimmed off at the end.
                        topicIds.append(topicPointList.get(i).topicName).append(",");
                    }
                }
            }

            if (!CollectionUtils.isEmpty(photoList)) {
                for (int i = 0; i < photoList.size(); i++) {
                    TopicPhotoModel model = photoList.get(i);

                    // Each key of an item's topic map is checked against that item's content, and
                    // its id is added once per item that contains it. Example: content "#A# hi"
                    // with key "#A#" mapped to id 7 adds "7,".
                    for (Map.Entry<String, PostTopicEditText.TopicData> topicDataEntry : model.topicDataMap.entrySet()) {
                        String topicKey = topicDataEntry.getKey();
                        int index = model.content.indexOf(topicKey); //获取话题内容在文本中的位置

                        if (index >= 0) {
                            topicIds.append(topicDataEntry.getValue().topicId).append(",");
                        }
                    }

                }
            }
            String result = topicIds.toString();
            // With nothing appended, substring(0, -1) throws, and the catch below turns that into
            // an empty string.
            return result.substring(0, result.length() - 1); //去掉最后一个逗号
        } catch (Throwable throwable) {
            // Any exception while building the list yields an empty string, so the request still
            // goes out without topic references.
            return "";
        }
    }

    /**
     * Called once for each image that fails. The round ends in the failure dialog as soon as the
     * failures and successes together reach the image total.
     */
    public void onPhotoFailed() {
        failedUploadCount++;
        if (totalUploadCount == pendingUploadCount + failedUploadCount) {
            finishPublish();
        }
    }

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Subscription and unsubscription happen on the per-intent pool, while results are
                // observed on the Android main thread. This keeps the counters and the retry
                // dialog on one thread.
                return upstream.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Shutdown lets tasks already submitted finish, and any exception it throws is ignored.
     */
    private void shutdownExecutor() {
        try {
            if (executor != null) {
                executor.shutdown();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Rewrites each topic key found in the content into a link token made of the key without '#',
     * the topic id and the topic type.
     */
    private String replaceTopicLinks(String postUploadModelContent, HashMap<String, PostTopicEditText.TopicData> topicDataMap) {
        if (postUploadModelContent == null) {
            return "";
        }
        // A null or empty map returns the text unchanged. A null text returns "", although both
        // callers handle null content before calling this.
        if (topicDataMap == null || topicDataMap.size() <= 0) {
            return postUploadModelContent;
        }
        String tempStr = postUploadModelContent;
        for (Map.Entry<String, PostTopicEditText.TopicData> topicDataEntry : topicDataMap.entrySet()) {
            String topicKey = topicDataEntry.getKey();
            int index = tempStr.indexOf(topicKey); //获取话题内容在文本中的位置

            if (index >= 0) {
                PostTopicEditText.TopicData tp = topicDataEntry.getValue();
                // Every occurrence of the key is replaced. Example: the key "#Cats#" with id 12
                // and type 1 becomes "[_LinkTopic:Cats,12,1]".
                tempStr = tempStr.replace(topicKey, "[_LinkTopic:" +
                        topicDataEntry.getKey().replace("#", "") + "," + tp.topicId +
                        "," + tp.topicType + "]");
            }
        }

        return tempStr;

    }

}
