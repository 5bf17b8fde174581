/*
 * Edits the tagged-review part of a draft. It reads a serialized draft and previously picked
 * images from the intent, builds header, text-tag and photo-tag rows for the detail adapter, and
 * sends the updated draft and image lists back through setResult when the user backs out.
 * Submitting runs validateInput and then presenter.refresh; the user-status callbacks call
 * submitAppraise, which uploads only the images that have no network url yet. Once every upload
 * has reported back, publishAppraise adds or edits the review, depending on topicId. imageUrls and
 * localPaths are parallel lists that track the leading, already uploaded entries of the footer
 * widget's media.
 */
package com.ralvadex.interaction_evaluation.activity;

import presenter.AppraisePublishPresenter;
import presenter.CommonUtils2;
import presenter.KobeiEditContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.R2;
import com.ralvadex.interaction_evaluation.adapter.CarPublishAppraiseAdapter;
import com.ralvadex.interaction_evaluation.adapter.CarPublishDetailAdapter;
import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.interaction_evaluation.bean.CloseBean;
import com.ralvadex.carmodel.bean.kobei.KobeiDraftbean;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.interaction_evaluation.bean.TagBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interaction_evaluation.utils.DraftNavigator;
import com.ralvadex.interaction_evaluation.widget.FooterWidget;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view, the photo adapter's removal listener, the detail adapter's
 * word-count listener and the footer's status listener, so all of those callbacks land in this one
 * instance.
 */
@NBSInstrumented
public class CarPublishAppraiseDetailActivity extends BaseInteractionActivity<AppraisePublishPresenter> implements KobeiEditContract.EditView, CarPublishAppraiseAdapter.PhotoRemoveListener, CarPublishDetailAdapter.WordCountListener, FooterWidget.OnStatusChangeListener {


    public NBSTraceUnit _nbs_trace;
    /**
     * Prefix of the request type for picture uploads; showPictureUrl strips it from the returned
     * type and parses the remainder as the image's index.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_hint)
    TextView tvTitleHint;
    @BindView(R2.id.rl_list)
    RecyclerView rlList;
    @BindView(R2.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R2.id.tv_commit)
    TextView tvCommit;
    @BindView(R2.id.rl_footer)
    RelativeLayout rlFooter;
    /**
     * These public fields are filled by the generated param injector under the annotated keys;
     * source and carId accept either String or Integer extras.
     */
    @IntentParam(value = "id")
    public String itemId;
    @IntentParam(value = "serialId")
    public String serialId;
    @IntentParam(value = "serialName")
    public String serialName;
    @IntentParam(value = "childId")
    public String childId;
    @IntentParam(value = "carName")
    public String carName;
    @IntentParam(value = "source")
    public int source;
    @IntentParam(value = "carId")
    public int carId;
    private String headerTitle;

    private KobeiDraftbean draft;        // 草稿数据
    private HeaderAndFooterWrapper headerFooterWrapper;
    private CarPublishDetailAdapter detailAdapter;
    private Loading loading;                // 初始化数据时加载状态
    private FooterWidget footerWidget;
    private String rewardText = "有机会获得百元京东卡";
    private ArrayList<LocalMedia> localMediaList;
    private ArrayList<LocalMedia> publishImageList;
    /**
     * Comma-joined network urls and local paths built in onBackPressed from imageUrls and
     * localPaths, returned to the caller as mTopicImages and mTopicImagesPath.
     */
    private String tagText = "";
    private String tagPaths = "";
    private ArrayList<String> imageUrls = new ArrayList<>();//记录图片网络地址
    private ArrayList<String> localPaths = new ArrayList<>();//记录图片本地地址
    private String topicImages;
    private String topicImagesPath;
    /**
     * Ordered network urls of every image, joined with commas into the images parameter by
     * publishAppraise.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    private List<LocalMedia> mediaList;
    private ArrayList<String> imagePaths;
    /**
     * Number of images sent in the current upload batch; a batch counts as complete when
     * uploadResults holds this many entries.
     */
    private int uploadTotal;
    /**
     * Copy of the footer media with the already uploaded leading entries removed, so only new
     * images are uploaded.
     */
    private List<LocalMedia> pendingMedia = new ArrayList<>();
    /**
     * Upload results keyed by image index, so urls that arrive out of order are still placed in
     * media order.
     */
    private HashMap<Integer, String> uploadResults = new HashMap<>();
    private int pendingCount = 0;

    public static void showHint(Activity activity, String predictScore){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: clearSelection creates the presenter that initList passes to
        // FooterWidget. initLoading must come before loadDraftData, which may set the EMPTY
        // status, and initIntentData must fill draft and the image extras before initList reads
        // them.
        clearSelection();
        initLoading();
        initIntentData();
        initList();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_evaluation_car_publish_appraise_detail_activity;
    }

    public void initLoading() {
        // The loading view is attached to rlFooter and is only switched to EMPTY when the draft
        // has no tag definitions.
        loading = Loading.create(this, rlFooter);
    }

    private void initIntentData() {
        // The extra keys match the ones setResultData writes, so a result from this screen can be
        // fed back in when it is reopened.
        if (getIntent() != null) {
            draft = (KobeiDraftbean) getIntent().getSerializableExtra("publishdetailintentdata");
            publishImageList = getIntent().getParcelableArrayListExtra("publishimagelist");
            topicImages = getIntent().getStringExtra("mTopicImages");
            topicImagesPath = getIntent().getStringExtra("mTopicImagesPath");
            headerTitle = getIntent().getStringExtra("publishheadertitle");
        }
    }

    public void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tracks the back tap with the presenter's draft id, then goes through
                // onBackPressed so the result is still set.
                EventTracker.track("fanhui", presenter.getDraftId());
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        rlList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list, so it does
                // not cover the rows.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DensityUtils2.hideKeyboard(CarPublishAppraiseDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // updateDraftFromViews runs first so the returned draft carries the current tag rows and
        // video slots.
        DensityUtils2.hideKeyboard(this);
        updateDraftFromViews();

        ArrayList<LocalMedia> data = new ArrayList<>();
        ArrayList<LocalMedia> mediaList = (ArrayList<LocalMedia>) footerWidget.mediaList;
        // The lists are joined only when both are non-empty and the same size. For example,
        // imageUrls [a,b] and localPaths [p,q] give tagText "a,b" and tagPaths "p,q" after the
        // trailing comma is cut.
        if (localPaths != null && localPaths.size() > 0 && imageUrls != null && imageUrls.size() > 0 && imageUrls.size() == localPaths.size()) {
            for (int i = 0; i < imageUrls.size(); i++) {
                tagText = tagText + imageUrls.get(i) + ",";
                tagPaths = tagPaths + localPaths.get(i) + ",";
            }
            tagText = tagText.substring(0, tagText.length() - 1);
            tagPaths = tagPaths.substring(0, tagPaths.length() - 1);
        }
        // Only media past the uploaded ones are returned. With 5 media and 2 urls, data holds
        // media 2 to 4. With no urls, it is the whole list. If the media count is not greater than
        // the url count, data stays empty.
        if (mediaList != null && mediaList.size() > 0) {
            if (imageUrls != null && imageUrls.size() > 0) {
                if (mediaList.size() > imageUrls.size()) {
                    for (int i = imageUrls.size(); i < mediaList.size(); i++) {
                        data.add(mediaList.get(i));
                    }
                }
            }else{
                data = mediaList;
            }
        }
        setResultData(data, tagText, tagPaths);
        finish();
    }

    /**
     * Always reports RESULT_OK, using the same four keys that initIntentData reads.
     */
    public void setResultData(ArrayList<LocalMedia> data,String mTopicImages,String mTopicImagesPath) {
        Intent intent = new Intent();
        intent.putExtra("publishdetailintentdata", draft);
        intent.putExtra("publishimagelist", data);
        intent.putExtra("mTopicImages", mTopicImages);
        intent.putExtra("mTopicImagesPath", mTopicImagesPath);

        setResult(RESULT_OK, intent);
    }

    /**
     * The footer widget's view is added as the wrapper's header row, above the tag rows.
     * loadDraftData runs last because it needs both detailAdapter and footerWidget.
     */
    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlList.setLayoutManager(layoutManager);

        // 草稿
        detailAdapter = new CarPublishDetailAdapter(this);
        if (draft != null) {
            detailAdapter.setPageSource(draft.serialId);
        }
        detailAdapter.setWordCountListener(this);
        headerFooterWrapper = new HeaderAndFooterWrapper(detailAdapter);
        // 底部栏
        footerWidget = new FooterWidget(this, llFooter, presenter);
        footerWidget.setStatusListener(this);
        headerFooterWrapper.addHeaderView(footerWidget.getView());
        rlList.setAdapter(headerFooterWrapper);
        loadDraftData();
    }

    // 获取当前车型标签 以及标签的填充文字
    public void buildTagItems () {
        //初始化单条评价列表
        List<TopicInfoListBean> topicList = new ArrayList<>();
        // Row type ids used here and below: 5 is the title row, 2 the text section header, 1 a
        // text tag, 4 the photo section header, 3 a photo tag. In the saved-draft branch, the Tmp
        // lists hold fresh rows, one for each supported tag, and the plain lists hold the draft's
        // saved rows matched to those tags, whose content is copied onto the fresh rows.
        List<TopicInfoListBean> mTextItems = new ArrayList<>();
        List<TopicInfoListBean> mPhotoItems = new ArrayList<>();
        //给接口数据筛选做标示
        List<TopicInfoListBean> mTextItemsTmp = new ArrayList<>();
        List<TopicInfoListBean> mPhotoItemsTmp = new ArrayList<>();
        // loadDraftData returns before calling this method when mTagBeans is null, so the list is
        // non-null here.
        List<TagBean> mTagBeans = draft.mTagBeans;

        // 判断有没有已保存的标签数据
        if (draft.tagInfoList != null && draft.tagInfoList.size() != 0) {
            //获取标签头标题
            TopicInfoListBean headerBean = draft.tagInfoList.get(0);
            // 遍历车型支持的标签, 生成初始评论列表 (仅图 或 文字)
            for (int i = 0; i < mTagBeans.size(); i++) {
                // A photo tag is kept only when its carType is 0 or equals the draft's carType.
                // Tags with any other tagType are built but added to no list.
                TagBean tagBean = mTagBeans.get(i);
                // 构建标签对象
                TopicInfoListBean infoListBean = new TopicInfoListBean();
                infoListBean.sort = tagBean.pos;
                infoListBean.tagId = tagBean.tagId;
                infoListBean.name = tagBean.tagName;
                infoListBean.mContent = tagBean.tagRemark;
                if (tagBean.tagType == 0) {
                    //是文字标签
                    infoListBean.type_id = 1;
                    mTextItemsTmp.add(infoListBean);
                } else if (tagBean.tagType == 1) {
                    //是图片标签
                    infoListBean.type_id = 3;
                    if (tagBean.carType == 0) {
                        infoListBean.type_id = 3;
                        //无车型限制的标签
                        mPhotoItemsTmp.add(infoListBean);
                    } else if (tagBean.carType == draft.carType) {
                        //驾乘车型相同
                        infoListBean.type_id = 3;
                        mPhotoItemsTmp.add(infoListBean);
                    }
                }
                /**
                 * 将已保存的同一标签补全标题和说明, 按类型加入已填写列表
                 * 条件: 选中的标签 和 匹配的车型
                 */
                for (int j = 0; j < draft.tagInfoList.size(); j++) {
                    // The first saved row with the same tagId gets the current name and remark,
                    // edited in place inside draft.tagInfoList. The break stops at that row, so
                    // later duplicates for the same tag are ignored.
                    TopicInfoListBean infoBean = draft.tagInfoList.get(j);
                    if (tagBean.tagId == infoBean.tagId) {
                        infoBean.name = tagBean.tagName;
                        infoBean.mContent = tagBean.tagRemark;
                        if (tagBean.tagType == 0) {
                            //是文字标签
                            infoBean.type_id = 1;
                            mTextItems.add(infoBean);
                        } else if (tagBean.tagType == 1) {
                            //是图片标签
                            infoBean.type_id = 3;
                            if (tagBean.carType == 0) {
                                //无车型限制
                                infoBean.type_id = 3;
                                mPhotoItems.add(infoBean);
                            } else if (tagBean.carType == draft.carType) {
                                //有车型限制 且车型相同
                                infoBean.type_id = 3;
                                mPhotoItems.add(infoBean);
                            }
                        }
                        break;
                    }
                }
            }
            //初始化文字标签内容
            if (mTextItems != null && mTextItems.size() > 0) {
                for (int i = 0; i < mTextItems.size(); i++) {
                    // Copies saved content onto the fresh row with the same tagId. For example, a
                    // saved text row for tag 7 fills the fresh row for tag 7, and fresh rows with
                    // no saved match stay empty.
                    TopicInfoListBean userCurrentBean = mTextItems.get(i);
                    for (int j = 0; j < mTextItemsTmp.size(); j++) {
                        TopicInfoListBean currentBean = mTextItemsTmp.get(j);
                        if (userCurrentBean.tagId == currentBean.tagId) {//相同标签则补充内容
                            currentBean.content = userCurrentBean.content;
                        }
                    }
                }
            }
            //初始化图片标签内容
            if (mPhotoItems != null && mPhotoItems.size() > 0) {
                for (int i = 0; i < mPhotoItems.size(); i++) {
                    TopicInfoListBean userCurrentBean = mPhotoItems.get(i);
                    for (int j = 0; j < mPhotoItemsTmp.size(); j++) {
                        TopicInfoListBean currentBean = mPhotoItemsTmp.get(j);
                        if (userCurrentBean.tagId == currentBean.tagId) {//相同标签则补充内容
                            currentBean.content = userCurrentBean.content;
                            currentBean.rating = userCurrentBean.rating;
                            // The flag is true when the saved row has a rating or non-empty
                            // content. A rating of 0 with content "" gives false, while a rating
                            // of 4 with empty content gives true.
                            if (userCurrentBean.rating == 0 && (StringUtils.isEmpty(userCurrentBean.content) || userCurrentBean.content.length() <= 0)) {
                                currentBean.flag = false;
                            } else {
                                currentBean.flag = true;
                            }
                        }
                    }
                }
            }

            // When the first saved row is already a title row it is reused, so its stored title
            // survives. Otherwise a new title row takes headerTitle.
            if (headerBean.type_id != 5) {
                TopicInfoListBean infoListBean = new TopicInfoListBean();
                infoListBean.type_id = 5;
                if (!StringUtils.isEmpty(headerTitle)) {
                    infoListBean.title = headerTitle;
                }
                topicList.add(infoListBean);
            } else {
                topicList.add(headerBean);
            }
            //添加文字标签的header
            if (mTextItemsTmp != null && mTextItemsTmp.size() > 0) {
                TopicInfoListBean infoListBean = new TopicInfoListBean();
                infoListBean.type_id = 2;
                topicList.add(infoListBean);
                topicList.addAll(mTextItemsTmp);
            }
            //添加图片标签的header
            if (mPhotoItemsTmp != null && mPhotoItemsTmp.size() > 0) {
                TopicInfoListBean infoListBean = new TopicInfoListBean();
                infoListBean.type_id = 4;
                topicList.add(infoListBean);
                topicList.addAll(mPhotoItemsTmp);
            }
            detailAdapter.setTopicList(topicList);

        } else {
            // 遍历车型支持的标签, 生成初始评论列表 (仅图 或 文字)
            for (int i = 0; i < mTagBeans.size(); i++) {
                TagBean tagBean = mTagBeans.get(i);
                // 构建标签对象
                TopicInfoListBean infoListBean = new TopicInfoListBean();
                infoListBean.mContent = tagBean.tagRemark;
                infoListBean.name = tagBean.tagName;
                infoListBean.tagId = tagBean.tagId;
                infoListBean.sort = tagBean.pos;
                // 判断标签类型: 仅文本
                if (tagBean.tagType == 0) {
                    //是文字标签
                    infoListBean.type_id = 1;
                    mTextItems.add(infoListBean);
                } else if (tagBean.tagType == 1) {
                    //是图片标签
                    if (tagBean.carType == 0) {
                        //无车型限制
                        infoListBean.type_id = 3;
                        mPhotoItems.add(infoListBean);
                    } else if (tagBean.carType == draft.carType) {
                        //有车型限制 且车型相同
                        infoListBean.type_id = 3;
                        mPhotoItems.add(infoListBean);
                    }
                }
            }
            // Without saved rows, the title row and both section headers are always added, even
            // when a section is empty.
            TopicInfoListBean infoListBean = new TopicInfoListBean();
            infoListBean.type_id = 5;
            if (!StringUtils.isEmpty(headerTitle)) {
                infoListBean.title = headerTitle;
            }
            topicList.add(infoListBean);
            //文字标签的header
            TopicInfoListBean infoListBean1 = new TopicInfoListBean();
            infoListBean1.type_id = 2;
            topicList.add(infoListBean1);
            if (mTextItems != null && mTextItems.size() > 0) {
                topicList.addAll(mTextItems);
            }
            //图片标签的header
            TopicInfoListBean infoListBean2 = new TopicInfoListBean();
            infoListBean2.type_id = 4;
            topicList.add(infoListBean2);
            if (mPhotoItems != null && mPhotoItems.size() > 0) {
                topicList.addAll(mPhotoItems);
            }
            detailAdapter.setTopicList(topicList);
        }
    }

    public void loadDraftData() {
        // 标签不存在
        if (draft.mTagBeans == null) {
            // Shows the empty state and stops, so no rows are built and the presenter is not set
            // up.
            loading.setStatus(Loading.Status.EMPTY);
            return;
        }
        //获取当前车型的评分标签列表
        buildTagItems();
        // 保存草稿id
        presenter.setDraftId(draft.serialId);
        // 车型
        presenter.setContent(draft.carName);
        // 视频相关信息
        String videoId = draft.videoId;
        String videoCoverUrl = draft.videoCoverUrl;
        String videoUrl = draft.videoUrl;
        // The video id, cover and url are stored in the presenter's remark, topic and extraInfo
        // slots, and updateDraftFromViews reads them back from the same slots. Media type 2 is set
        // only when a video id exists.
        if (!StringUtils.isEmpty(videoId)) {
            presenter.setRemark(videoId);
            presenter.setTopic(videoCoverUrl);
            presenter.setExtraInfo(videoUrl);
            footerWidget.setMediaType(2);
        }

        // These are the comma strings this screen returned earlier, split into parallel arrays.
        // "u1,u2" and "p1,p2" give two LocalMedia with paths p1 and p2, and u1 and u2 go into both
        // footer pathList and imageUrls. When the counts differ, nothing is restored, but the
        // footer still receives the empty localMediaList.
        if (!StringUtils.isEmpty(topicImages) && !StringUtils.isEmpty(topicImagesPath)) {
            ArrayList<String> resultPaths = footerWidget.pathList;// 网络地址
            localMediaList = new ArrayList<>();//本地地址
            String[] images = topicImages.split(",");
            String[] paths = topicImagesPath.split(",");
            int imageCount = images.length;
            int pathCount = paths.length;
            if (imageCount == pathCount && imageCount > 0) {
                footerWidget.uploadQueue.clear();
                resultPaths.clear();
                for (int i = 0; i < imageCount; i++) {
                    String fileName = images[i];
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(paths[i]);
                    localMediaList.add(localMedia);
                    resultPaths.add(fileName);
                    imageUrls.add(fileName);
                    localPaths.add(paths[i]);
                }
            }
            footerWidget.setMediaList(localMediaList);
        }
        // Images without urls are added after the restored ones, so uploaded images stay first.
        // uploadImages relies on this order when it treats the first pathList.size() media as
        // already uploaded.
        if (publishImageList != null) {
            footerWidget.uploadQueue.clear();
            footerWidget.addMedia(publishImageList);
        }
        // The hint is refreshed after the rows are set, so it reflects the restored content.
        refreshTitleHint();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 is passed on to the footer widget.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 媒体
            footerWidget.handleResult(data);
        }
    }

    public KobeiDraftbean getDraft() {
        return draft;
    }

    @OnClick(R2.id.tv_commit)
    public void onViewClicked() {
        // The presenter is refreshed only after validation passes. Submission then continues from
        // showUserBlack or showUserBlackError.
        if (validateInput()) {
            presenter.refresh();
        }
    }

    /**
     * Request tags passed to the presenter and matched in showAddResult and showAddError.
     * ADD_KOBEI_TAG is used when topicId <= 0, and EDIT_KOBEI_TAG for an existing topic.
     */
    private static final String EDIT_KOBEI_TAG = "EDIT_KOBEI_NEW";
    private static final String ADD_KOBEI_TAG = "ADD_KOBEI_NEW";

    private void submitAppraise() {

        if (draft != null) {
            EventTracker.track("tijiao", draft.serialId);
        }
        // A fast repeated tap is ignored. A video still uploading (status 1)
        // or failed (status 3) blocks publishing with a toast.
        if (!CommonUtils2.isFastDoubleClick()) {
            int videoStatus = footerWidget.getUploadStatus();
            if (1 == videoStatus) {
                ToastUtils.show("视频上传中，请稍后");
                return;
            } else if (3 == videoStatus) {
                ToastUtils.show("视频上传失败，请重新上传");
                return;
            }
            // The dialog is dismissed on the upload and publish error paths. The draft is updated
            // before uploading so that publishAppraise reads the current tag rows.
            LoadingDialog.show(this,"发布中...");
            updateDraftFromViews();
            uploadImages();
        }
    }


    private void uploadImages() {
        mediaList = footerWidget.mediaList;
        imagePaths = footerWidget.pathList;
        if (CollectionUtils.isEmpty(mediaList)) {
            publishAppraise();
        } else {
            // pathList holds urls for the first pathCount media. Removing indices from pathCount-1
            // down to 0 drops exactly those entries without shifting the lower ones. With 5 media
            // and 2 urls, media 2 to 4 are pending and uploadTotal becomes 3.
            int pathCount = imagePaths.size();
            if (pathCount > 0) {
                uploadedUrls.clear();
                uploadedUrls.addAll(imagePaths);
                pendingMedia.clear();
                pendingMedia.addAll(mediaList);
                // 去掉已上传过的图片, 只上传新增的
                for (int i = pathCount - 1; i >= 0; i--) {
                    pendingMedia.remove(i);
                }
                // uploadedUrls is rebuilt in showPictureUrl once the batch completes. When nothing
                // is pending, it keeps the existing urls from above, and publishing goes straight
                // ahead.
                if (pendingMedia.size() > 0) {
                    uploadedUrls.clear();
                    uploadResults.clear();
                    uploadTotal = pendingMedia.size();
                    presenter.uploadPictures(UPLOAD_IMAGE, this, pendingMedia);
                } else {
                    publishAppraise();
                }
            } else {
                // With no uploaded urls, every media item is uploaded.
                if (!CollectionUtils.isEmpty(mediaList)) {
                    uploadedUrls.clear();
                    uploadResults.clear();
                    uploadTotal = mediaList.size();
                    presenter.uploadPictures(UPLOAD_IMAGE, this, mediaList);
                }
            }
        }
    }


    /**
     * Joins every text or photo row that has content as "#name content", one per line, and cuts
     * the last newline. Rows (A,"good") and (B,"ok") give "#A good\n#B ok". Header rows are
     * skipped.
     */
    public String getContent() {
        String joined = "";
        List<TopicInfoListBean> data = detailAdapter.getTopicList();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if ((data.get(i).type_id == 1 ||
                        data.get(i).type_id == 3) && !StringUtils.isEmpty(data.get(i).content)) {
                    joined = joined + "#" + data.get(i).name + " " + data.get(i).content + "\n";
                }
            }
            if (!joined.isEmpty()) {
                joined = joined.substring(0, joined.length() - 1);
            }
        }
        return joined;
    }


    private void publishAppraise() {

        String carPrice = draft.carPrice;
        String remark = getContent();
        String carFuel = draft.carFuel;
        String fuelUnit = draft.fuelUnit;
        int tipStore = draft.tipStore;
        String buyCarDate = draft.buyCarDate;
        String cityId = draft.cityId;
        long topicId = draft.topicId;
        String guid = draft.guid;
        String serialId = draft.serialId;
        // An empty trimId gives -1; any other value is parsed, and a non-numeric one throws
        // NumberFormatException here.
        int refLevel = StringUtils.isEmpty(draft.trimId) ? -1 : Integer.parseInt(draft.trimId);
        ArrayList<TopicInfoListBean> dealLists = new ArrayList<TopicInfoListBean>();
        ArrayList<TopicInfoListBean> list = new ArrayList<>();
        // The rows are cloned so the "#" prefix added below does not change the draft's own rows.
        // A row whose clone fails is printed and left out.
        if (draft.tagInfoList != null) {
            for (int i = 0; i < draft.tagInfoList.size(); i++) {
                TopicInfoListBean currentBean = draft.tagInfoList.get(i);
                try {
                    list.add((TopicInfoListBean) currentBean.clone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String title = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TopicInfoListBean topicInfoListBean = list.get(i);
                // The title row supplies the title. Every other row gets a "#" name prefix, and
                // only text or photo rows with content are sent.
                if (topicInfoListBean.type_id == 5) {
                    title = topicInfoListBean.title;
                } else {
                    topicInfoListBean.name = "#" + topicInfoListBean.name;
                    if (topicInfoListBean.type_id == 1) {
                        if (!StringUtils.isEmpty(topicInfoListBean.content)) {
                            dealLists.add(topicInfoListBean);
                        }
                    } else if (topicInfoListBean.type_id == 3) {
                        if (!StringUtils.isEmpty(topicInfoListBean.content)) {
                            dealLists.add(topicInfoListBean);
                        }
                    }
                }
            }
        }
        // Joins the urls with commas, so [u1,u2] gives "u1,u2". An empty list gives "".
        String images = "";
        if (!CollectionUtils.isEmpty(uploadedUrls)) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (i == 0) {
                    images = uploadedUrls.get(i);
                } else {
                    images = images + "," + uploadedUrls.get(i);
                }
            }
        }
        // A topicId that is not positive posts a new review with ADD_KOBEI_TAG. Otherwise the
        // existing topic is edited, passing topicId and guid, with EDIT_KOBEI_TAG.
        if (topicId <= 0) {
            presenter.submitEditKobei(ADD_KOBEI_TAG, serialId, tipStore, buyCarDate, carPrice, cityId,
                    carFuel, fuelUnit, remark, images,
                    dealLists, refLevel, title);
        } else {
            presenter.submitKobei(EDIT_KOBEI_TAG, topicId, tipStore, buyCarDate,
                    carPrice, cityId, carFuel, fuelUnit, remark, guid, serialId, images,
                    dealLists, refLevel, title);
        }
    }

    private void updateDraftFromViews() {
        // 动态标签以及标签内容
        draft.tagInfoList = detailAdapter.getTopicList();
        // 视频相关信息
        draft.videoId = presenter.getRemark();
        draft.videoCoverUrl = presenter.getTopic();
        draft.videoUrl = presenter.getExtraInfo();
    }

    @Override
    public void onWordCountChanged(int wordCount) {
        // The hint is recalculated on every word-count change, so it switches style as soon as a
        // third row is filled.
        refreshTitleHint();
    }

    private void refreshTitleHint() {
        List<TopicInfoListBean> data = detailAdapter.getTopicList();
        // Counts text and photo rows with non-empty content. Two filled rows keep the "at least 3"
        // warning style, and three or more switch to the reward style.
        int totalCount = 0;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                TopicInfoListBean infoListBean = data.get(i);
                if ((infoListBean.type_id == 1) || (infoListBean.type_id == 3)) {
                    if (!StringUtils.isEmpty(infoListBean.content)) {
                        totalCount++;
                    }
                }
            }
        }
        if (totalCount < 3) {
            applyHintStyle(false);
        } else {
            applyHintStyle(true);
        }
    }

    private void applyHintStyle(boolean starProgress) {
        if (starProgress) {
            // The span covers the last five characters of the built string, which fall inside
            // rewardText. The text color and background are set separately.
            SpannableString spannableString = new SpannableString("再加" + 5 + "张图片" + rewardText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.interaction_evaluation_FF6500));
            spannableString.setSpan(colorSpan, spannableString.length() - 5, spannableString
                    .length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitleHint.setTextColor(ContextCompat.getColor(this, R.color.interaction_evaluation_0B76FF));
            tvTitleHint.setBackgroundColor(ContextCompat.getColor(this, R.color.interaction_evaluation_EAF1FF));
            tvTitleHint.setText(spannableString);
        } else {
            tvTitleHint.setText("至少填写3项点评");
            tvTitleHint.setTextColor(ContextCompat.getColor(this, R.color.interaction_evaluation_FF700F));
            tvTitleHint.setBackgroundColor(ContextCompat.getColor(this, R.color.interaction_evaluation_FFF8E9));
        }
    }

    //校验至少3项标签已填写, 且每项内容字数不少于15
    private boolean validateInput() {
        List<TopicInfoListBean> data = detailAdapter.getTopicList();
        if (data != null) {
            List<TopicInfoListBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                TopicInfoListBean topicInfoListBean = data.get(i);
                // Counted rows are text rows with content, and photo rows with content or a
                // nonzero rating.
                if (topicInfoListBean.type_id == 1) {
                    if (StringUtils.isNotEmpty(topicInfoListBean.content)) {
                        //有文字标签
                        list.add(topicInfoListBean);
                    }
                } else if (topicInfoListBean.type_id == 3) {
                    //有图片标签
                    if (StringUtils.isNotEmpty(topicInfoListBean.content)) {
                        //有图片标签
                        list.add(topicInfoListBean);
                    } else {
                        if (topicInfoListBean.rating != 0) list.add(topicInfoListBean); //未上传图片有分数标签
                    }
                }
            }
            // Fewer than three counted rows fails with a toast.
            if (list.size() < 3) {
                showToast("至少填写3项点评才可以提交");
                return false;
            }

            for (int i = 0; i < list.size(); i++) {
                TopicInfoListBean currentBean = list.get(i);
                // Each counted row needs content of at least 15 characters. A photo row counted
                // only for its rating has empty content and fails here, with its name in the
                // toast.
                if (StringUtils.isEmpty(currentBean.content) || currentBean.content.length() < 15) {
                    showToast("关于" + currentBean.name + validationMessage);
                    return false;
                }
            }
        } else {
            // With no row list, validation fails without a toast.
            return false;
        }
        return true;
    }

    private String validationMessage = "的有效字数太少，请继续加油";

    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void showPictureUrl(String type, PictureUrlBeen result) {
        // The text after UPLOAD_IMAGE is parsed as the index. A type of UPLOAD_IMAGE followed by 2
        // stores its url under key 2.
        if (type.contains(UPLOAD_IMAGE)) {
            String suffix = type.replace(UPLOAD_IMAGE, "");
            int index = CommonUtils.parseIntSafe(suffix);
            uploadResults.put(index, result.imgUrl);
            // When the batch is complete, the urls are rebuilt in media order: existing urls
            // first, then the results by index from 0. For example, imagePaths [u0,u1] and results
            // {0:n0,1:n1} give [u0,u1,n0,n1].
            if (uploadTotal == uploadResults.size()) {
                uploadedUrls.clear();
                uploadedUrls.addAll(imagePaths);
                if (uploadResults.size() > 0) {
                    for (int i = 0; i < uploadResults.size(); i++) {
                        String uploadUrl = uploadResults.get(i);
                        uploadedUrls.add(uploadUrl);
                    }
                }
                publishAppraise();
            }
        }
    }

    @Override
    public void showPictureError(String type, Throwable throwable) {
        // Any picture failure closes the dialog and sends the user to the draft screen with the
        // current draft.
        LoadingDialog.dismiss(this);
        showToast("网络异常，图片上传失败");
        // 草稿
        DraftNavigator.goToDraft(this, getDraft());
    }

    @Override
    public void showAddResult(String type, AddKobeiBeen result) {
        // On success, both tags post CloseBean and finish this screen; only ADD_KOBEI_TAG also
        // opens the result screen. An unknown type does nothing.
        switch (type) {
            case ADD_KOBEI_TAG:
                showToast("发布成功," + "审核结果将通过消息告知");
                DraftNavigator.goToResult(this);
                EventBus.getDefault().post(new CloseBean());
                finish();
                break;
            case EDIT_KOBEI_TAG:
                showToast("发布成功," + "审核结果将通过消息告知");
                EventBus.getDefault().post(new CloseBean());
                finish();
                break;
        }
    }

    @Override
    public void showAddError(String type, Throwable throwable) {
        // Both submit tags close the dialog, show the error message, and move the draft to the
        // draft screen.
        switch (type) {
            case ADD_KOBEI_TAG:
            case EDIT_KOBEI_TAG:
                LoadingDialog.dismiss(this);
                showToast(throwable.getMessage());
                // 草稿
                DraftNavigator.goToDraft(this, getDraft());
                break;
        }
    }

    @Override
    public void showUserBlack(UserBlackBean result) {
        // Status 0 blocks submission with a toast; any other status goes on to submit.
        if (result.status == 0) {
            showToast("账号存在违规已被封禁");
        } else {
            //上传带图评论
            submitAppraise();
        }
    }

    @Override
    public void showUserBlackError(String type, Throwable throwable) {
        //上传带图评论
        submitAppraise();
    }

    @Override
    public boolean hasSelection() {
        // Reports true until the activity is destroyed.
        return !isDestroyed();
    }

    @Override
    public void clearSelection() {
        // Creates a new presenter bound to this view. onCreate calls this before initList, which
        // hands the presenter to FooterWidget.
        presenter = new AppraisePublishPresenter(this);
    }

    @Override
    public void onPhotoRemoved(MultiTypeCarPublishAppraisePhotoItemBean bean) {
        // When the position falls inside imageUrls, the url and path at that index are removed as
        // well, keeping the parallel lists aligned with the footer media. Either way, the footer
        // removes the photo.
        int position = bean.position;
        if (imageUrls != null && imageUrls.size() > 0 && localPaths != null && imageUrls.size() > position) {
            imageUrls.remove(position);
            localPaths.remove(position);
            footerWidget.removePhoto(bean);
        }else{
            footerWidget.removePhoto(bean);
        }

    }



    @Override
    public void onStatusChanged(int status) {

    }

    //region NBS
    @Override
    protected void onRestart() {
        // Each lifecycle override below wraps the super call with the monitoring agent's begin and
        // end hooks.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    //endregion
}
