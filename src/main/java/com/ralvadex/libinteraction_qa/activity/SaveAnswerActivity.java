/*
 * Runs the screen for writing a new answer or editing an existing one, with up to nine pictures.
 * An answerId that is non-empty and not "0" selects edit mode, where showSummary fills in the
 * question, the text, the review status and the server photos; otherwise a draft cached under
 * questionId is restored. photoModels holds what the grid shows, in grid order, while
 * selectedMedia holds only local picks. On submit, each local pick is uploaded through the
 * presenter, and the form is sent once uploadedResults matches the number of picks. Leaving with
 * unsaved text or picks asks for confirmation first.
 */
package com.ralvadex.libinteraction_qa.activity;

import io.reactivex.functions.Consumer;

import presenter.AnswerPresenter;
import presenter.QaNavigator;
import presenter.UploadContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.SelectPicAdapter;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.CacheAnswer;
import com.ralvadex.libinteraction_qa.model.PhotoModel;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.QaPhotoModel;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.libinteraction_qa.utils.InputLimiter;
import com.ralvadex.libinteraction_qa.utils.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
@ActivityRouter(
        path = "interaction/answerPublish",
        interceptor = "uri_login_interceptor",
        description = "提交答案",
        module = "draronoApp")
public class SaveAnswerActivity extends BaseInteractionActivity<AnswerPresenter> implements UploadContract.UploadView, Loading.LoadingListener, SelectPicAdapter.PicClickListener {
    /**
     * checkContent(answerId) being true switches the screen into edit mode; the value is put in
     * the submitted form unchanged.
     */
    @IntentParam(key = "answerId")
    String answerId;
    @IntentParam(key = "questionId")
    String questionId;
    /**
     * Shown as the title only when questionId also passes checkContent.
     */
    @IntentParam(key = "questionTitle")
    String questionTitle;
    @BindView(2131493135)
    TextView tvQuestionTitle;
    @BindView(2131492881)
    EditText etAnswer;
    @BindView(2131492890)
    FrameLayout flPictureSelector;
    @BindView(2131493128)
    TextView tvNoPass;
    @BindView(2131492942)
    FrameLayout loadingView;
    /**
     * Local picks only, in picker order; onMediaSelected replaces the whole list, and each entry
     * is uploaded on submit.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Grid contents in grid order: server photos (isFromNet true) and local picks. onDeleteClick
     * removes by grid position, so this list must stay aligned with the adapter's list.
     */
    private ArrayList<QaPhotoModel> photoModels = new ArrayList<>();
    /**
     * Upload responses for the current submit, cleared before each round; their order follows
     * callback arrival, not pick order.
     */
    private ArrayList<UploadImageResp> uploadedResults = new ArrayList<>();
    /**
     * Number of onSubmitSuccess calls in the current upload round; reset together with
     * uploadedResults.
     */
    private int uploadedCount = 0;
    private SelectPicAdapter picAdapter;
    private TabTitleStyle titleBar;
    /**
     * Request code used by both start helpers; the result carries the answerId set in showTip.
     */
    private static int requestCode = 300;
    private Dialog dialog;
    private Loading loading;
    /**
     * Set only by showSummary from the loaded answer, so it stays null for a new answer and is
     * sent as it is.
     */
    private String guid;
    public NBSTraceUnit _nbs_trace;

    /**
     * Edit-mode entry: only answerId is passed, and the question fields are filled in later by
     * showSummary.
     */
    public static void startWithAnswerId(Activity context, String answerId) {
        Intent intent = new Intent(context, SaveAnswerActivity.class);
        intent.putExtra("answerId", answerId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * New-answer entry: with no answerId, the screen restores any draft cached under questionId.
     */
    public static void startWithQuestion(Activity context, String questionId, String
            questionTitle) {
        Intent intent = new Intent(context, SaveAnswerActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionTitle", questionTitle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Example: questionTitle "X" with questionId "0" shows no title, because "0" fails
        // checkContent.
        if (!StringUtils.isEmpty(questionTitle) && checkContent(questionId)) {
            tvQuestionTitle.setText("问题：" + questionTitle);
        }
        titleBar = titleStyle().defaultStyle().setTitle("回答问题").setRightText("提交").setRightTextColor(ContextCompat.getColor(this, R.color.interaction_c_3377FF));
        // Builds the presenter around answerId; this must run before presenter.toggle below and
        // before any submit.
        clearSelection();
        // Must come before bindEvents, which sets the click listener on the picAdapter created
        // here.
        initPictureSelector();
        bindEvents();
        presenter.toggle();
        // Drafts are restored only for new answers; edit mode relies on showSummary instead.
        if (!checkContent(answerId)) {
            restoreDraft();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_activity_answer_layout;
    }

    /**
     * Example: null, "" and "0" all yield false, so an answerId of "0" is treated as no answer.
     */
    @Override
    public boolean checkContent(String content) {
        return !StringUtils.isEmpty(content) && !StringUtils.equals(content, "0");
    }

    /**
     * 初始化选图界面
     */
    private void initPictureSelector() {
        // Loading draws into loadingView and reports retries to reload through this listener.
        loading = Loading.create(this, loadingView);
        loading.setLoadingListener(this);
        // The adapter is reused if it already exists; the RecyclerView is rebuilt and replaces any
        // earlier child of the container, so repeated calls do not stack grids.
        if (picAdapter == null) {
            picAdapter = new SelectPicAdapter();
        }
        picAdapter.setMaxCount(9);
        RecyclerView recyclerView = new RecyclerView(this);
        float interval = getResources().getDimension(R.dimen.x6);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration((int) interval);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns with spacing from the x6 dimension; the max count of 9 matches the picker
        // limit passed in onAddClick.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(picAdapter);
        flPictureSelector.removeAllViews();
        flPictureSelector.addView(recyclerView);
    }

    private void bindEvents() {
        // Each tap on the right title text is pushed into the stream; throttleFirst keeps only the
        // first tap in each second, so a double tap starts one submit.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        emitter.onNext(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Too-short text stops here with a toast; otherwise photos upload first, and
                // submitAnswer runs after them or at once.
                if (checkAnswerContent()) {
                    uploadPendingPhotos();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        // The left button goes through onBackPressed, so the abandon check applies to it as well.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This input cap of 500 is separate from the 4-character minimum in checkAnswerContent.
        InputLimiter.limit(etAnswer, 500);
        picAdapter.setPicClickListener(this);
    }

    /**
     * 上传图片
     */
    private void uploadPendingPhotos() {
        // Both counters are reset before the uploads start, so results from an earlier attempt are
        // not counted. All uploads start together and report back through showUploadResult or
        // onSubmitSuccess. Example: two picks start two uploads, and the second result calls
        // submitAnswer.
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            uploadedResults.clear();
            uploadedCount = 0;
            for (LocalMedia local : selectedMedia) {
                presenter.uploadImage(local);
            }
        } else {//没有图片,直接提交
            // Edit mode with only server photos also ends up here, since selectedMedia holds local
            // picks only.
            submitAnswer();
        }
    }

    /**
     * The trimmed length decides: "  abc " becomes "abc", which has 3 characters, so a toast is
     * shown and false returned.
     */
    private boolean checkAnswerContent() {
        String content = etAnswer.getText().toString().trim();
        if (StringUtils.isEmpty(content) || content.length() < 4) {
            ToastUtils.show("答案最少4个字");
            return false;
        }
        return true;
    }

    /**
     * 网络请求提交
     */
    private void submitAnswer() {
        // answerId and guid may be null for a new answer and are put in the map unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerId", answerId);
        map.put("content", etAnswer.getText().toString().trim());
        map.put("guid", guid);
        List<PhotoModel> photoModels = new ArrayList<>();
        // Server photos keep their id and size and come first; each upload response follows with
        // id 0. Example: one kept server photo and two uploads give three entries, the last two
        // with id 0.
        if (!CollectionUtils.isEmpty(this.photoModels)) {
            for (QaPhotoModel model : this.photoModels) {
                if (model.isFromNet) {
                    QaPhoto photo = model.qaPhoto;
                    photoModels.add(new PhotoModel(photo.id, photo.path, photo.width, photo.height));
                }
            }
        }
        if (!CollectionUtils.isEmpty(uploadedResults)) {
            for (UploadImageResp result : uploadedResults) {
                photoModels.add(new PhotoModel(0, result.url, result.width, result.height));
            }
        }
        map.put("photos", photoModels);
        presenter.submitForm(map);
    }

    /**
     * Every local entry is replaced by the new pick, while server photos are kept and stay ahead
     * of local ones in the grid. Entries whose getCompressPath() is empty are removed from result itself.
     */
    private void onMediaSelected(List<LocalMedia> result) {
        // Local entries are removed first; the server entries that remain then come before the
        // local ones appended below.
        Iterator<QaPhotoModel> photoModelIterator = photoModels.iterator();
        while (photoModelIterator.hasNext()) {
            if (!photoModelIterator.next().isFromNet) {
                photoModelIterator.remove();
            }
        }

        Iterator<LocalMedia> mediaIterator = result.iterator();
        while (mediaIterator.hasNext()) {
            String compressPath = mediaIterator.next().getCompressPath();
            // Server photos handed to the picker as preselected are already kept in photoModels.
            if (StringUtils.isEmpty(compressPath) || isServerPhoto(compressPath)) {
                mediaIterator.remove();
            }
        }
        // The filtered result list itself becomes selectedMedia, not a copy of it.
        selectedMedia = result;
        for (LocalMedia media : result) {
            photoModels.add(new QaPhotoModel(false, media));
        }
        // Grid paths are built from photoModels in the same order, so grid positions equal
        // photoModels indexes.
        List<String> dataList = new ArrayList<>();
        for (QaPhotoModel model : photoModels) {
            if (model.isFromNet) {
                dataList.add(model.qaPhoto.path);
            } else {
                dataList.add(model.localMedia.getCompressPath());
            }
        }
        picAdapter.setPhotos(dataList);
    }

    /**
     * A null or empty list clears the grid; local entries show their compressed path and server
     * entries their path.
     */
    private void refreshPhotoList(ArrayList<QaPhotoModel> models) {
        List<String> dataList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(models)) {
            for (QaPhotoModel model : models) {
                if (model.isFromNet) {
                    dataList.add(model.qaPhoto.path);
                } else {
                    dataList.add(model.localMedia.getCompressPath());
                }
            }
        }
        picAdapter.setPhotos(dataList);
    }

    @Override
    public void onAddClick() {
        // For a new answer, the picker gets selectedMedia itself as the preselection; 188 is the
        // request code that onActivityResult checks.
        if (!checkContent(answerId)) {
            GalleryHelper.startPictureSelector(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, selectedMedia, 2, 9, 1, 188);
        } else {
            // In edit mode each server photo is added, as a LocalMedia carrying only its path, to a
            // copy of selectedMedia that the picker shows as preselected.
            List<LocalMedia> preselected = new ArrayList<>(selectedMedia);
            if (!CollectionUtils.isEmpty(photoModels)) {
                for (QaPhotoModel photoModel : photoModels) {
                    if (photoModel.isFromNet) {
                        LocalMedia localMedia = new LocalMedia();
                        QaPhoto photo = photoModel.qaPhoto;
                        localMedia.setCompressPath(photo.path);
                        preselected.add(localMedia);
                    }
                }
            }
            GalleryHelper.startPictureSelector(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, preselected, 2, 9, 1, 188);
        }
    }

    /**
     * Linear scan of the server entries, compared by path; local entries never match.
     */
    private boolean isServerPhoto(String path) {
        for (QaPhotoModel model : photoModels) {
            if (model.isFromNet && model.qaPhoto != null && StringUtils.equals(model.qaPhoto.path, path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDeleteClick(int position, String photoUrl) {
        // Every local pick whose compressed path equals photoUrl is removed, so duplicates all go.
        // A server photo matches none and is only dropped from photoModels, which also leaves it
        // out of submitAnswer.
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            Iterator<LocalMedia> iterator = selectedMedia.iterator();
            while (iterator.hasNext()) {
                LocalMedia media = iterator.next();
                if (StringUtils.equals(media.getCompressPath(), photoUrl)) {
                    iterator.remove();
                }
            }
        }
        // position is the grid index, which matches photoModels order because the grid is built
        // from that list.
        photoModels.remove(position);
        refreshPhotoList(photoModels);
    }

    @Override
    public void onItemClick(int position) {
        // Local entries contribute getPath here, not the compressed path the grid shows.
        final ArrayList<String> photoPaths = collectPhotoPaths();
        // Example: position 3 with three paths returns without opening the gallery.
        if (photoPaths == null || CollectionUtils.isEmpty(photoPaths) || position >= photoPaths.size()) {
            return;
        }
        QaNavigator.openGallery(this, photoPaths, position, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves the current photos untouched.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(result)) {
                onMediaSelected(result);
            }
        }
    }

    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one built around the current answerId.
        presenter = new AnswerPresenter(this, answerId);
    }

    @Override
    public void showLoading() {
        // START, SUCCESS and ERROR drive the inline loading view; after ERROR, a retry reaches
        // reload.
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void hideLoading() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.ERROR);
    }

    /**
     * Shows the blocking dialog that onSubmitFail dismisses.
     */
    @Override
    public void showRetry() {
        LoadingDialog.show(this, "提交中");
    }

    @Override
    public void onSubmitFail() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Once results plus these calls equal the number of picks, every pick has reported without all
     * of them producing a result, so the failure path runs.
     */
    @Override
    public void onSubmitSuccess() {
        uploadedCount++;
        if (selectedMedia.size() == uploadedResults.size() + uploadedCount) { //已经处理完成了选中的照片,还是无法全部上传成功
            handleUploadFailure();
        }
    }

    /**
     * Dismisses the submit dialog and shows the failure message through showImageUrl.
     */
    private void handleUploadFailure() {
        onSubmitFail();
        showImageUrl("图片上传失败，请重新尝试");
    }

    @Override
    public void showImageUrl(String url) {
        ToastUtils.show(url);
    }

    /**
     * Example with three picks: a third result submits the form, while two results plus one
     * onSubmitSuccess call give 3 = 2 + 1, so the failure path runs instead.
     */
    @Override
    public void showUploadResult(UploadImageResp result) {
        uploadedResults.add(result);
        if (!CollectionUtils.isEmpty(uploadedResults) && !CollectionUtils.isEmpty(selectedMedia) && uploadedResults.size() == selectedMedia.size()) {
            submitAnswer();
        } else if (selectedMedia.size() == uploadedResults.size() + uploadedCount) { //已经处理完成了选中的照片,还是无法全部上传成功
            handleUploadFailure();
        }
    }

    @Override
    public void showSummary(SummaryQA qaEntity) {
        if (qaEntity == null) {
            return;
        }
        Question question = qaEntity.question;
        if (question != null && question.info != null) {
            QuestionInfo info = question.info;
            // questionId is replaced by the server value, which the draft key and the form then
            // use.
            questionId = info.questionId;
            tvQuestionTitle.setText("问题：" + TextSanitizer.sanitize(info.title));
        }

        Answer answerEntity = qaEntity.answer;
        if (answerEntity != null) {
            AnswerInfo answerInfo = answerEntity.info;
            if (answerInfo != null) {
                guid = answerInfo.guid;
                // A veryfyStatus of -1 shows tvNoPass with veryfyMessage; no other value changes
                // its visibility here.
                if (answerInfo.veryfyStatus == -1) {
                    tvNoPass.setVisibility(View.VISIBLE);
                    tvNoPass.setText("审核未通过原因：" + answerInfo.veryfyMessage);
                }
                etAnswer.setText(TextSanitizer.sanitize(answerInfo.content));
            }
            List<QaPhoto> photos = answerEntity.photos;
            List<String> urls = new ArrayList<>();
            // Server photos are appended to photoModels marked isFromNet, while the grid receives
            // only their paths.
            if (!CollectionUtils.isEmpty(photos)) {
                for (QaPhoto photo : photos) {
                    urls.add(photo.path);
                    photoModels.add(new QaPhotoModel(true, new QaPhoto(photo.id, photo.path, photo.width, photo.height)));
                }
            }
            picAdapter.setPhotos(urls);
        }
    }

    @Override
    public void showTip(String answerId) {
        ToastUtils.show("提交成功，审核中");
        // Storing an empty string clears the draft, since restoreDraft skips empty values.
        CacheManager.getInstance().putString(questionId + "", "");
        CacheManager.getInstance().commit();
        Intent intent = new Intent();
        // Hands the returned answerId back to the caller of startActivityForResult before
        // finishing.
        intent.putExtra("answerId", answerId);
        setResult(RESULT_OK, intent);
        finish();
        EventTracker.trackEvent("tijiaochenggong");
    }

    /**
     * The first button caches the title and text as a draft before finishing; the second only
     * closes the dialog.
     */
    private void showAbandonDialog() {
        DialogBuilder.create().setMessage("确认放弃回答提问么？")
                .setButtons(new DialogButton() {//放弃
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                cacheDraft();
                                dialog.dismiss();
                                finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "放弃";
                    }
                }, new DialogButton() {//继续提交  关闭弹窗
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续发布";
                    }
                }).build(this)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when there is nothing to lose.
        if (hasUnsavedContent()) {
            showAbandonDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Server photos alone do not count; only trimmed text or local picks do.
     */
    private boolean hasUnsavedContent() {
        return !StringUtils.isEmpty(etAnswer.getText().toString().trim()) || !CollectionUtils.isEmpty(selectedMedia);
    }

    /**
     * Only the title and text are cached, not photos. The title is the displayed text with its
     * prefix, and a null questionId gives the key "null".
     */
    private void cacheDraft() {
        String questionTitle = this.tvQuestionTitle.getText().toString().trim();
        String content = this.etAnswer.getText().toString().trim();
        Gson gson = new Gson();
        CacheAnswer cacheQuestion = new CacheAnswer(questionTitle, content);
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, cacheQuestion) : gson.toJson(cacheQuestion);
        CacheManager.getInstance().putString(questionId + "", json);
        CacheManager.getInstance().commit();//提交保存更改
    }

    /**
     * 还原草稿
     */
    private void restoreDraft() {
        try {
            // Same key as in cacheDraft and showTip; any read or parse error is printed and leaves
            // the fields unchanged.
            String json = CacheManager.getInstance().getString(questionId + "");
            if (!StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                CacheAnswer cacheQuestion = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, CacheAnswer.class) : gson.fromJson(json, CacheAnswer.class);
                if (cacheQuestion != null) {
                    String title = cacheQuestion.title;
                    // The stored title replaces the shown one exactly as saved.
                    tvQuestionTitle.setText(title);
                    String answerContent = cacheQuestion.answerContent;
                    etAnswer.setText(answerContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there are no photos, so callers must check before use.
     */
    private ArrayList<String> collectPhotoPaths() {
        if (!CollectionUtils.isEmpty(photoModels)) {
            ArrayList<String> photoPaths = new ArrayList<>();
            for (QaPhotoModel model : photoModels) {
                if (model.isFromNet) {
                    QaPhoto photo = model.qaPhoto;
                    if (photo != null) {
                        photoPaths.add(photo.path);
                    }
                } else {
                    LocalMedia localMedia = model.localMedia;
                    if (localMedia != null) {
                        photoPaths.add(localMedia.getPath());
                    }
                }
            }
            return photoPaths;
        }
        return null;
    }

    /**
     * A retry from the loading view repeats the toggle call made in onCreate.
     */
    @Override
    public void reload(Loading.Status status) {
        presenter.toggle();
    }

    /**
     * These lifecycle overrides only wrap the super calls with monitoring hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
