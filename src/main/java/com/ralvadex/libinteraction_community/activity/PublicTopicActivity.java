/*
 * Screen for composing and publishing a community post. The post holds a message and serialId kept
 * in a list header, a list of picked photos with notes, and an optional topic tag. On submit, the
 * input is checked and each photo is uploaded through the presenter. Upload callbacks collect
 * attachments and count failures. Only when every photo has succeeded is the params map built and
 * passed to presenter.publishTopic. A draft of the message and photo list is kept in RxFileCache
 * under one key: it is reloaded when the list is set up, saved from the discard dialog, and
 * removed after a successful publish or a back press with nothing entered. topicPhotoModels is the
 * shared photo state, which the picker, sort screen, delete menu and cache restore replace or
 * change, and refreshPhotoList keeps the adapter in step with it.
 */
package com.ralvadex.libinteraction_community.activity;

import common.PublicTopicPresenter;
import common.PublishContract;
import common.RxConsumer;
import common.SimpleObserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.filecache.rxcache.RxFileCache;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheData;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogAction;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TitleBar;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.R2;
import com.ralvadex.libinteraction_community.adapter.PublicTopicAdapter;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.libinteraction_community.model.TagBean;
import com.ralvadex.libinteraction_community.model.TopicCacheModel;
import com.ralvadex.libinteraction_community.model.TopicPhotoModel;
import com.ralvadex.libinteraction_community.utils.ConcernViewHelper;
import com.ralvadex.libinteraction_community.utils.DetailTracker;
import com.ralvadex.libinteraction_community.utils.ImagePickerHelper;
import com.ralvadex.libinteraction_community.views.KeyboardChangeListener;
import com.ralvadex.libinteraction_community.views.PublicTopicHeaderView;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under the interaction/postPublish route with the uri_login_interceptor interceptor;
 * serialId arrives either through the generated param injector or through createIntent.
 */
@NBSInstrumented
@ActivityRouter(path = "interaction/postPublish", desc = "帖子发布", interceptor = "uri_login_interceptor", scheme = "draronoApp")
public class PublicTopicActivity extends BaseInteractionActivity<PublicTopicPresenter>
        implements PublishContract.View, View.OnClickListener, PublicTopicAdapter.PublicTopicListener, KeyboardChangeListener.KeyBoardListener, PublicTopicHeaderView.OnItemPublicTopicListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Request code used by start(). Callers match it in their own onActivityResult to read the
     * topicId result set in onPublishSuccess.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Single cache key for the draft, shared by loadCache, saveDraftObservable, onPublishSuccess
     * and onBackPressed, so only one draft slot exists for this screen.
     */
    private static final String CACHE_KEY_TOPIC_DATA = "cache_public_topic_data";


    @BindView(R2.id.interaction_community_tv_topic_name)
    TextView mTvTopicName;
    @BindView(R2.id.interaction_community_close_topic_tag)
    ImageView mCloseTopicTag;

    @BindView(R2.id.interaction_community_rv_photo_list)
    RecyclerView mRvPhotoList;
    @BindView(R2.id.interaction_community_ll_public_topic_content)
    LinearLayout mLlPublicTopicContent;
    @BindView(R2.id.interaction_community_iv_range)
    ImageView mIvRange;
    @BindView(R2.id.interaction_community_iv_select_photo)
    ImageView mIvSelectPhoto;
    @BindView(R2.id.interaction_community_ll_bottom_select)
    LinearLayout mLlBottomSelect;

    /**
     * Preselected serialId from the intent. It only seeds the header in initRecyclerView;
     * validation and submit read the header's current value instead of this field.
     */
    @IntentParam(name = "serialId")
    String serialId;

    private TitleBar titleBar;
    private PublicTopicHeaderView headerView;
    private PublicTopicAdapter adapter;
    private HeaderAndFooterWrapper headerAndFooterAdapter;
    @BindView(R2.id.interaction_community_topic_tag)
    LinearLayout mTopicTag;
    /**
     * Counter text set to the N/500 form by updateNoteCount and shown or hidden opposite the
     * bottom select bar by toggleBottomBar.
     */
    @BindView(2131493105)
    TextView mTvBottomNoteCount;

    /**
     * Tag id sent as tagId. It is 0 by default and after clearTopicTag, and is sent as is in
     * either case.
     */
    private int topicTagId;
    /**
     * Set from the header's input-state callback. onKeyboardChange reads it together with the
     * keyboard listener's own flag.
     */
    private boolean keyboardOpen;
    private KeyboardChangeListener mKeyboardListener;

    /**
     * Upload results for the current submit round. The list is cleared before each round and
     * matched back to photos by local path in buildSubmitParams.
     */
    private List<AttachmentPhoto> attachments = new ArrayList<>();
    /**
     * Photos in display order. This field is reassigned by cache restore, the sort result and the
     * delete menu, so code must read the field each time rather than hold on to an earlier list.
     */
    private List<TopicPhotoModel> topicPhotoModels = new ArrayList<>();

    /**
     * Launches for a result with REQUEST_CODE. On success the caller receives RESULT_OK with a
     * topicId extra.
     */
    public static void start(Activity activity, String serialId) {
        activity.startActivityForResult(createIntent(activity, serialId), REQUEST_CODE);
    }

    public static Intent createIntent(Activity activity, String serialId) {
        Intent intent = new Intent(activity, PublicTopicActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        titleBar = titleStyle()
                .defaultStyle()
                .setTitle("发布帖子")
                .setRightText("提交")
                .setRightTextColor(ContextCompat.getColor(this, R.color.interaction_community_c_3377FF));
        createPresenter();
        // initRecyclerView must run before initListeners, because it creates adapter and
        // headerView and initListeners attaches listeners to both.
        initRecyclerView();
        initListeners();
        presenter.start();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_community_public_topic_layout;
    }

    private void initListeners() {
        // Wraps the title bar's right-side submit click in an Observable, so each click passes
        // through O0000o00 with a one-second argument before the consumer below runs.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        emitter.onNext(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }).O0000o00(1L, TimeUnit.SECONDS)
                .O00000Oo(new RxConsumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        DetailTracker.getInstance()
                                .setClickName("tijiao")
                                .report();
                        // With photos, every photo is uploaded and submitTopic waits for the
                        // upload callbacks to account for all of them. With no photos, the post is
                        // published directly. The fail count and attachments are reset first so
                        // that a retry after a failed round starts from zero.
                        if (validateInput()) {
                            if (!CollectionUtils.isEmpty(topicPhotoModels)) {
                                uploadFailCount = 0;
                                attachments.clear();
                                for (TopicPhotoModel item : topicPhotoModels) {
                                    // Each note is normalized before its photo is uploaded, so the
                                    // model handed to the presenter already carries the formatted
                                    // note.
                                    processNote(item);
                                    presenter.uploadPhoto(item);
                                }
                            } else {
                                submitTopic();
                            }
                        }
                    }
                }, new RxConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mIvSelectPhoto.setOnClickListener(this);
        mIvRange.setOnClickListener(this);
        mCloseTopicTag.setOnClickListener(this);
        mTopicTag.setOnClickListener(this);
        adapter.setPublicTopicListener(this);
        mRvPhotoList.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DensityUtils2.hideKeyboard(PublicTopicActivity.this);
                }
            }
        });
        headerView.setSelectOnclick(this);
        mKeyboardListener = new KeyboardChangeListener(this);
        mKeyboardListener.setKeyBoardListener(this);
    }

    /**
     * A null or blank note becomes an empty string; any other note goes through
     * ConcernViewHelper.formatNote. The model is changed in place, so a draft saved later also
     * holds the formatted note.
     */
    private void processNote(TopicPhotoModel item) {
        String  note = item.note;
        if (note == null || note.trim().length() == 0) {
            item.note = "";
        } else {
            item.note = ConcernViewHelper.formatNote(note);
        }
    }

    /**
     * Failed uploads in the current round. Together with attachments.size(), it shows when every
     * photo has reported back. Example: with 3 photos, 2 successes and 1 failure give 3 == 2 + 1,
     * so onUploadFailed fires.
     */
    private volatile int uploadFailCount = 0;

    private void submitTopic() {
        Map<String, Object> params = buildSubmitParams();
        presenter.publishTopic(params);
    }

    /**
     * Attachments are included only when their count equals the photo count. They are reordered to
     * follow topicPhotoModels by matching local paths, since onUploadSuccess appends them in
     * arrival order. Otherwise an empty list is sent.
     */
    private Map<String, Object> buildSubmitParams() {
        Map<String, Object> params = new HashMap<>();
        // Without a header, message and serialId are left out of the map entirely, and only tagId
        // and attachments are sent.
        if (headerView != null) {
            params.put("message", headerView.getMessage());
            params.put("serialId", headerView.getSerialId());
        }
        params.put("tagId", topicTagId);
        List<AttachmentPhoto> attachmentList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(topicPhotoModels)
                && !CollectionUtils.isEmpty(attachments)
                && topicPhotoModels.size() == attachments.size()) {
            for (TopicPhotoModel photoModel : topicPhotoModels) {
                for (AttachmentPhoto attachment : attachments) {
                    // A photo with no matching path adds nothing, so the result can be shorter
                    // than the photo count.
                    if (StringUtils.isEqual(photoModel.localMedia.getPath(), attachment.localPath)) {
                        attachmentList.add(attachment);
                        break;
                    }
                }
            }
        }
        params.put("attachments", attachmentList);
        return params;
    }

    /**
     * The header view is added as a header row of the wrapped adapter. Because of this, photo
     * positions in the wrapper are offset by getHeadersCount, which showPhotoMenu relies on.
     */
    private void initRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRvPhotoList.setLayoutManager(lm);
        adapter = new PublicTopicAdapter();
        headerAndFooterAdapter = new HeaderAndFooterWrapper(adapter);
        headerView = new PublicTopicHeaderView(this, mLlPublicTopicContent);
        headerView.setData(serialId, null);
        headerAndFooterAdapter.addHeaderView(headerView.getRootView());
        mRvPhotoList.setAdapter(headerAndFooterAdapter);
        // loadCache runs only after the adapter and header exist, because restoreCache writes into
        // both.
        loadCache();
    }

    /**
     * Loads the draft asynchronously. A load error is only printed, and the screen keeps whatever
     * it already shows.
     */
    private void loadCache() {
        RxFileCache.getInstance().load(CACHE_KEY_TOPIC_DATA, new TypeToken<TopicCacheModel>() {
        }.getType())
                .O00000Oo(new RxConsumer<CacheData<TopicCacheModel>>() {
                    @Override
                    public void accept(CacheData<TopicCacheModel> cacheData) throws Exception {
                        restoreCache(cacheData.getData());
                    }
                }, new RxConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * A null cache leaves the current state untouched. The photo list is replaced by the cached
     * one rather than merged, and refreshPhotoList is used, which does not call O00000oo the way
     * onPhotosChanged does.
     */
    private void restoreCache(TopicCacheModel cache) {
        if (cache != null) {
            if (headerView != null) {
                headerView.setMessage(cache.message);
            }
            topicPhotoModels = cache.topicPhotoModelList;
            refreshPhotoList(topicPhotoModels);
        }
    }

    /**
     * Reports false once the activity is finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void createPresenter() {
        presenter = new PublicTopicPresenter(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, "提交中...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Posts a RefreshCommunityListEvent, drops the draft, and returns the new topicId with
     * RESULT_OK to the caller before closing.
     */
    @Override
    public void onPublishSuccess(String topicId) {
        EventBus.getDefault().O00000o(new RefreshCommunityListEvent(true));
        ToastUtils.show("发布成功");
        RxFileCache.getInstance().remove(CACHE_KEY_TOPIC_DATA);
        Intent intent = new Intent();
        intent.putExtra("topicId", topicId);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Offers two actions: save the draft and close, or dismiss the dialog and keep editing.
     */
    @Override
    public void showDiscardDialog() {
        DialogBuilder.alert()
                .setMessage("确定要放弃发布帖子吗？")
                .setActions(new DialogAction() {
                              @Override
                              public String text() {
                                  return "保存草稿";
                              }

                              @Override
                              public DialogClickListener clickListener() {
                                  DetailTracker.getInstance()
                                          .setClickName("baocuncaogao")
                                          .report();
                                  return new DialogClickListener() {
                                      @Override
                                      public void onClick(final Dialog dialog) {
                                          // Finishing waits for the save result, so the draft is
                                          // written before the screen goes away. A save error is
                                          // printed and the screen still closes.
                                          saveDraftObservable()
                                                  .O00000Oo(new SimpleObserver<Boolean>() {
                                                      @Override
                                                      protected void onResult(Boolean aBoolean) {
                                                          dialog.dismiss();
                                                          PublicTopicActivity.this.finish();
                                                      }
                                                  }, new SimpleObserver<Throwable>() {
                                                      @Override
                                                      protected void onResult(Throwable throwable) {
                                                          throwable.printStackTrace();
                                                          dialog.dismiss();
                                                          PublicTopicActivity.this.finish();
                                                      }
                                                  });
                                      }
                                  };
                              }
                          }, new DialogAction() {
                    @Override
                    public String text() {
                        return "继续发布";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .create(this)
                .show();

    }

    /**
     * Saves the current message and photo list, including notes and order, under the draft key.
     */
    private Observable<Boolean> saveDraftObservable() {
        return RxFileCache.getInstance().save(CACHE_KEY_TOPIC_DATA, buildCacheModel());
    }

    /**
     * The message is left null when there is no header. The model refers to the same list object
     * as topicPhotoModels.
     */
    private TopicCacheModel buildCacheModel() {
        TopicCacheModel cacheModel = new TopicCacheModel();
        cacheModel.topicPhotoModelList = topicPhotoModels;
        if (headerView != null) {
            cacheModel.message = headerView.getMessage();
        }
        return cacheModel;
    }

    /**
     * Requires a serialId first, then a message of at least 15 characters. Example: a 14-character
     * message shows the too-short toast and returns false, while 15 characters pass. A missing
     * serialId shows its own toast and falls through to the final false.
     */
    @Override
    public boolean validateInput() {
        if (StringUtils.isEmpty(headerView.getSerialId())) {
            ToastUtils.show("请选择车型");
        } else {
            String inputContent = headerView.getMessage();
            if (StringUtils.isEmpty(inputContent)
                    || inputContent.length() < 15) {
                ToastUtils.show("亲，您输入的内容太少啦");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Publishes once the successes equal the photo count. If some uploads failed and this was the
     * last report, it shows the failure instead. Example: with 3 photos and 1 earlier failure,
     * this second success gives 3 == 2 + 1, so onUploadFailed runs and nothing is published.
     */
    @Override
    public void onUploadSuccess(AttachmentPhoto attachment) {
        attachments.add(attachment);
        if (topicPhotoModels.size() == attachments.size()) {
            submitTopic();
        } else if (topicPhotoModels.size() == attachments.size() + uploadFailCount) {
            // every photo has finished, but at least one upload failed
            onUploadFailed();
        }
    }

    /**
     * Ends the round with a toast. The photos and text stay, so the next submit retries every
     * upload.
     */
    private void onUploadFailed() {
        hideLoading();
        showToast("图片上传失败，请重新尝试");
    }

    /**
     * Uses the same completion rule as onUploadSuccess, so the failure message appears as soon as
     * the last photo reports, whether that last report is a success or a failure.
     */
    @Override
    public void onUploadError() {
        uploadFailCount++;
        if (topicPhotoModels.size() == attachments.size() + uploadFailCount) {
            onUploadFailed();
        }
    }

    /**
     * Routes the four click targets registered in initListeners by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.interaction_community_iv_select_photo) {
            openPhotoPicker();
        } else if (i == R.id.interaction_community_iv_range) {
            openPhotoSort();
        } else if (i == R.id.interaction_community_close_topic_tag) {
            clearTopicTag();
        } else if (i == R.id.interaction_community_topic_tag) {
            openTagPicker();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts the tag list for a result. A TagBean returned under "topic_model" sets the shown
     * name, reveals the clear button and stores its id. A null intent or extra changes nothing.
     */
    private void openTagPicker() {

        Observable<Intent> observable =
                ActivityLauncher.startForResult(this, CommunityTopicListActivity.createIntent(this));
        if (observable != null) {
            observable.O00000Oo(new RxConsumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    if (intent != null) {
                        TagBean topicModel = (TagBean) intent.getSerializableExtra("topic_model");
                        if (topicModel != null) {
                            mTvTopicName.setText(topicModel.name);
                            mCloseTopicTag.setVisibility(View.VISIBLE);
                            topicTagId = topicModel.id;
                        }
                    }
                }
            }, new RxConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Resets the tag label, hides the clear button and sets the id back to 0, so the next submit
     * sends tagId 0.
     */
    private void clearTopicTag() {
        mTvTopicName.setText("话题");
        mCloseTopicTag.setVisibility(View.GONE);
        topicTagId = 0;
    }

    /**
     * Passes the current photo list to PicSortActivity and replaces topicPhotoModels with the
     * "picSortList" it returns, then refreshes the adapter.
     */
    private void openPhotoSort() {
        Observable<Intent> observable = ActivityLauncher.startForResult(this, PicSortActivity.createIntent(this, (ArrayList<TopicPhotoModel>) topicPhotoModels));
        if (observable != null) {
            observable.O00000Oo(new RxConsumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    if (intent != null) {
                        topicPhotoModels = intent.getParcelableArrayListExtra("picSortList");
                        refreshPhotoList(topicPhotoModels);
                    }
                }
            }, new RxConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Asks the picker for up to 9 minus the current count. Example: with 7 photos, 2 more may be
     * chosen. Request code 188 ties the result to onActivityResult.
     */
    private void openPhotoPicker() {
        int validCount = 9 - topicPhotoModels.size();
        ImagePickerHelper.openPicker(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, null, 2, validCount, 1, 188);
    }

    /**
     * Appends the picked images after the existing photos, each with an empty note, then calls
     * onPhotosChanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> listData = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            for (LocalMedia item : listData) {
                topicPhotoModels.add(new TopicPhotoModel("", item));
            }
            onPhotosChanged(topicPhotoModels);
        }
    }

    /**
     * The sort icon's visibility is updated first. Then the whole wrapper is notified, because the
     * adapter has just been given a whole new list.
     */
    private void refreshPhotoList(List<TopicPhotoModel> photos) {
        updateRangeVisibility(photos);
        adapter.setPhotoModels(photos);
        headerAndFooterAdapter.notifyDataSetChanged();
    }


    /**
     * After refreshing, passes the last wrapper index (item count minus one) to
     * mRvPhotoList.O00000oo.
     */
    public void onPhotosChanged(List<TopicPhotoModel> photos) {
        refreshPhotoList(photos);
        mRvPhotoList.O00000oo(headerAndFooterAdapter.getItemCount() - 1);
    }

    /**
     * The sort icon shows only with two or more photos. A null, empty or single-photo list hides
     * it.
     */
    private void updateRangeVisibility(List<TopicPhotoModel> photos) {
        if (!CollectionUtils.isEmpty(photos)) {
            if (photos.size() >= 2) {
                mIvRange.setVisibility(View.VISIBLE);
            } else {
                mIvRange.setVisibility(View.GONE);
            }
        } else {
            mIvRange.setVisibility(View.GONE);
        }
    }

    /**
     * Any message text or at least one photo counts as unsaved content; a chosen tag alone does
     * not.
     */
    private boolean hasUnsavedContent() {
        return StringUtils.isNotEmpty(headerView.getMessage())
                || !CollectionUtils.isEmpty(topicPhotoModels);
    }

    /**
     * With content, the discard dialog decides what happens. With none, any stored draft is
     * removed before leaving, so an emptied draft is not restored on the next visit.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedContent()) {
            showDiscardDialog();
        } else {
            RxFileCache.getInstance().remove(CACHE_KEY_TOPIC_DATA);
            super.onBackPressed();
        }
    }

    /**
     * Shows a single delete action for the photo at adapterPos.
     */
    @Override
    public void showPhotoMenu(final TopicPhotoModel model, final int adapterPos) {
        DialogBuilder.actionList()
                .setActions(new DialogAction[]{
                        new DialogAction() {
                            @Override
                            public String text() {
                                return "删除";
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // Reads the adapter's list back into topicPhotoModels, so
                                        // the removal below applies to the list the adapter
                                        // displays.
                                        topicPhotoModels = adapter.getPhotoModels();
                                        topicPhotoModels.remove(adapterPos);

                                        // Photo rows come after the header rows, so the wrapper
                                        // index adds getHeadersCount. Example: with one header,
                                        // adapterPos 2 becomes wrapper index 3.
                                        int removeIndex = adapterPos + headerAndFooterAdapter.getHeadersCount();

                                        headerAndFooterAdapter.notifyItemRemoved(removeIndex);
                                        // Rows after the removed one are rebound so that their
                                        // stored positions stay current for later menu calls.
                                        headerAndFooterAdapter.notifyItemRangeChanged(removeIndex, (headerAndFooterAdapter.getItemCount() - adapterPos));

                                        updateRangeVisibility(topicPhotoModels);
                                        dialog.dismiss();
                                    }
                                };
                            }
                        }
                })
                .create(this).show();
    }

    /**
     * Stores the header's keyboard state for onKeyboardChange and refreshes the counter.
     */
    @Override
    public void onInputStateChanged(boolean opened, int inputCount) {
        keyboardOpen = opened;
        updateNoteCount(inputCount);
    }

    /**
     * A negative count is clamped to 0, and the text uses a fixed limit, for example 12/500.
     */
    @Override
    public void updateNoteCount(int inputCount) {
        if (inputCount < 0) {
            inputCount = 0;
        }
        StringBuffer text = new StringBuffer("" + inputCount);
        text.append("/").append("500");
        mTvBottomNoteCount.setText(text);
    }

    /**
     * The counter and the bottom select bar are never visible at the same time; each branch shows
     * one and hides the other.
     */
    private void toggleBottomBar(boolean show) {
        if (show) {
            mTvBottomNoteCount.setVisibility(View.GONE);
            mLlBottomSelect.setVisibility(View.VISIBLE);
        } else {
            mTvBottomNoteCount.setVisibility(View.VISIBLE);
            mLlBottomSelect.setVisibility(View.GONE);
        }
    }

    private boolean headerEtFocused;

    /**
     * The counter shows only when both the header and this listener report the keyboard as open.
     * Any other combination shows the bottom select bar.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (keyboardOpen && isShow) {
            toggleBottomBar(false);
        } else {
            toggleBottomBar(true);
        }

    }

    @Override
    public void onHeaderEtFocusChange(boolean hasFocus) {
        headerEtFocused = hasFocus;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets its super call with NBS instrumentation calls; the super
     * calls themselves are what the activity lifecycle requires.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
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
