/*
 * Shows the detail page of one car list item, identified by newsId, with its content rows and
 * comments hosted in a CommentFragment. setupViews builds an adapter with three row delegates and
 * a fragment whose load callback asks the presenter for all data. The presenter answers through
 * onRequestStart, onRequestSuccess and onRequestFail, keyed by the tag strings. On a full-data
 * success the activity builds the comment header from the author and counters, then hands the
 * presenter's items to the fragment. Follow and praise actions also go through the presenter and
 * update the detail bean it holds. finish reports that bean's follow, vote and count state back to
 * the caller as the activity result.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarDescriptionDetailPresenter;
import presenter.PresenterObserver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarDescriptionAuthorItemView;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarDescriptionItemView;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarFeatureItemView;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailItemBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.CarModelAttentionView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.comment.adapter.CommentBaseAdapter;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Description :车单详情页
 */
@ActivityRouter(path = "xuanche.cardescription.detail", description = "车单详情")
@NBSInstrumented
public class CarDescriptionListDetailActivity extends BaseCarModelActivity<CarDescriptionDetailPresenter> implements Loading.LoadingListener {

    /**
     * 车单的入口来源
     */
    @IntentParam(name = "where")
    public int where = 1;
    /**
     * The item key: sent as the page pid, used as the comment object id and load key, and returned
     * in the result intent.
     */
    @IntentParam(name = "newsId")
    String newsId;
    @IntentParam(name = "sourceRequest")
    int sourceRequest;
    /**
     * Each presenter request is sent with one of these tags and its reply is routed by it. The
     * switch in onRequestSuccess can use them as case labels because they are final and
     * initialised with constants.
     */
    public final String tagAllData = "S_TAG_ALL_DATA";
    public final String tagAttention = "S_TAG_ATTENTION";
    public final String tagPraiseUp = "S_TAG_OBJECT_PRAISE_UP";
    public final String tagPraiseDown = "S_TAG_OBJECT_PRAISE_DOWN";
    /**
     * The result code finish() passes to setResult; it is static and not final.
     */
    public static int resultCode = 1002;
    private Loading loadingView;
    private CommentFragment commentFragment;
    private CarDescriptionListAdapter adapter;

    /**
     * 列表条目的点击：关注作者、查看车型、查看作者主页
     */
    private ItemClickCallback itemClickHandler = (type, item, view, position) -> {
        // type chooses the action: 1 follows the row's author, 918 opens a car model page and 919
        // opens an author's homepage; any other value does nothing.
        switch (type) {
            case 1:
                if (!ModuleRouter.isLoggedIn()) {
                    // A logged-out user goes through the login guide first. If it returns no
                    // observable the tap is dropped, and login errors reach the empty handleError.
                    Observable<Intent> loginResult = ModuleRouter.goLoginGuideResult(this);
                    if (loginResult != null) {
                        loginResult.subscribe(new PresenterObserver() {
                            @Override
                            public void handleSuccess(Object data) {
                                // The login result is cast to Intent, but only triggers the same
                                // follow steps as the logged-in branch.
                                handleIntent((Intent) data);
                            }

                            public void handleIntent(Intent intent) {
                                EventTracker.trackClick("guanzhudianji");
                                MultiTypeCarListDetailItemBean bean = (MultiTypeCarListDetailItemBean) item;
                                if (bean.descriptionDetailResponseBean.getUser() != null) {
                                    // Status 2 is set on the view before the follow request is
                                    // sent, so the button changes at once. Views of any other type
                                    // are left unchanged.
                                    if (view instanceof CarModelAttentionView) {
                                        ((CarModelAttentionView) view).setAttentionStatus(2);
                                    }
                                    // tagAttention routes the reply to the follow branch of
                                    // onRequestSuccess, which marks the detail as followed and
                                    // refreshes the header row.
                                    presenter.followUser(tagAttention, CarDescriptionListDetailActivity.this, bean.descriptionDetailResponseBean.getUser().getUid());
                                } else {
                                    ToastUtils.show("未获取相关用户信息");
                                }
                            }

                            @Override
                            public void handleError(Throwable error) {

                            }
                        });
                    }
                } else {
                    EventTracker.trackClick("guanzhudianji");
                    // item must be a MultiTypeCarListDetailItemBean here, or the cast throws
                    // ClassCastException.
                    MultiTypeCarListDetailItemBean bean = (MultiTypeCarListDetailItemBean) item;
                    if (bean.descriptionDetailResponseBean.getUser() != null) {
                        if (view instanceof CarModelAttentionView) {
                            ((CarModelAttentionView) view).setAttentionStatus(2);
                        }
                        presenter.followUser(tagAttention, CarDescriptionListDetailActivity.this, bean.descriptionDetailResponseBean.getUser().getUid());
                    } else {
                        ToastUtils.show("未获取相关用户信息");
                    }
                }
                break;
            case 918:
                // The serial id is turned into a string by concatenation with "" both for the
                // intent and for the tracked view.
                CarModelCommonStyleBean bean = (CarModelCommonStyleBean) item;
                startActivity(CarModelIntroduceActivity.buildIntent(this, "" + bean
                        .getSerialId(), bean.getSerialName()));
                EventTracker.trackView("car_model", "" + bean
                        .getSerialId(), "", "");
                break;
            case 919:
                EventTracker.trackClick("zuozhedianji");
                CarCommonUserBean authorBean = (CarCommonUserBean) item;
                // Only a null author is rejected; any non-null author opens the homepage with its
                // uid.
                if (authorBean != null) {
                    ModuleRouter.openPersonalHomepage(this, 1, authorBean.getUid());
                } else {
                    ToastUtils.show("未获取到用户信息");
                }
                break;
        }
    };

    /**
     * Passes where as 1, which still goes through the normalisation in the four-argument overload.
     */
    public static Intent createIntent(Context context, String newsId, int sourceRequest) {
        return createIntent(context, newsId, sourceRequest, 1);
    }

    public static Intent createIntent(Context context, String newsId, int sourceRequest, int where) {
        Intent intent = new Intent(context, CarDescriptionListDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("sourceRequest", sourceRequest);
        // Any where that CarParamManager.isSpecialType rejects is replaced by LIST_TYPE_1. The
        // page therefore only receives special types or that default.
        if (!CarParamManager.isSpecialType(where)) {
            where = CarParamManager.LIST_TYPE_1;
        }
        intent.putExtra("where", where);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers the base setup;
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_description_list_detail);
        // setupViews needs the content view set first, because it looks up R.id.container for both
        // the loading view and the fragment.
        setupViews();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", newsId);
        map.put("dtype", "car_sheet");
        // Later events on this page carry this item's newsId and a fixed document type.
        Eventor.setPageParams(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public CarDescriptionDetailPresenter createPresenter() {
        return buildPresenter();
    }

    private CarDescriptionListAdapter createAdapter() {
        return new CarDescriptionListAdapter(this);
    }

    /**
     * 初始化页面的view
     */
    private void setupViews() {
        loadingView = Loading.create(this, (ViewGroup) findViewById(R.id.container));
        loadingView.setLoadingListener(this);
        // Without newsId nothing can be loaded, so the page shows a toast and closes before any
        // adapter or fragment is created.
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.show("newsId为空");
            finish();
            return;
        }
        adapter = createAdapter();
        commentFragment = CommentFragment.newBuilder().setAdapter(adapter).setProductId("1")
                .setObjectId(newsId).setHasTitle(true).setShowAttention(true).setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                    // votedUp and userId live as long as the listener. If the detail has not
                    // loaded, the tap is ignored.
                    private boolean votedUp;
                    // userId keeps its previous value when the detail has no user.
                    private int userId = 0;

                    @Override
                    public void pariseTopic(CommentBottomNavigation navigation) {
                        CarDescriptionDetailResponseBean bean = presenter.getDescriptionDetail();
                        if (bean != null) {
                            // The vote state is read fresh from the presenter's detail on every
                            // tap, so the toggle follows the last updateVoteUp call.
                            votedUp = bean.getDynamicData() != null && bean.getDynamicData().isVoteUp();
                            CarCommonUserBean user = bean.getUser();
                            if (user != null) {
                                // A negative uid is clamped: uid -5 sends "0", and uid 42 sends
                                // "42".
                                userId = user.getUid() < 0 ? 0 : user.getUid();
                            }
                        } else {
                            return;
                        }
                        // If already voted up, the tap sends value 0 with tagPraiseDown; otherwise
                        // it sends value 1 with tagPraiseUp. The success branches then call
                        // updateVoteUp(false) or updateVoteUp(true).
                        if (votedUp) {
                            presenter.submitPraiseOrTread(tagPraiseDown, presenter.getDescriptionDetail().getNewsId(),
                                    38, 0, userId + "");
                        } else {
                            presenter.submitPraiseOrTread(tagPraiseUp, presenter.getDescriptionDetail().getNewsId(),
                                    38, 1, userId + "");
                        }
                    }
                }).setOnLoadDataListener(() -> {
                    // The fragment asks for data through this listener. reload() repeats the same
                    // call with the same tag.
                    this.presenter.loadAllData(tagAllData, newsId);
                }).setOnAttentionListener(() -> {
                    if (adapter != null) {
                        presenter.getDescriptionDetail().getDynamicData().setFollowed(true);
                        adapter.notifyItemChanged(0, "true");
                    }
                }).setOnBackClickListener(() -> {
                    finish();
                }).setOnAttentionListener(() -> {
                    // Marks the shared detail as followed only when its dynamic data exists. It
                    // then refreshes row 0 with payload "true", so only that row rebinds.
                    if (presenter.getDescriptionDetail().getDynamicData() != null)
                        presenter.getDescriptionDetail().getDynamicData().setFollowed(true);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0, "true");
                    }
                }).setCommentCommitListener(comments -> {
                    // The new comment count is written into the detail bean, so finish can report
                    // it as commentNum.
                    if (presenter.getDescriptionDetail()!=null&&presenter.getDescriptionDetail().getDynamicData() != null)
                        presenter.getDescriptionDetail().getDynamicData().setComments(comments);
                }).setGoComment(sourceRequest == 1).build();
        // setGoComment is true only when sourceRequest is 1. The fragment replaces whatever is in
        // the container; commit() is asynchronous, so it attaches after setupViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, commentFragment).commit();
    }

    public CarDescriptionDetailPresenter buildPresenter() {
        return new CarDescriptionDetailPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the full-data request drives the loading view; follow and praise requests show no
        // progress.
        if (tag.equals(tagAllData)) {
            loadingView.setStatus(Loading.Status.START, "加载中...", "");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case tagAllData:
                // A result of any other type is treated as an error.
                if (data instanceof CarDescriptionDetailResponseBean) {
                    CarDescriptionDetailResponseBean bean = (CarDescriptionDetailResponseBean) data;
                    if (bean == null) {
                        loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                        return;
                    }
                    loadingView.setStatus(Loading.Status.SUCCESS);
                    /**
                     * 1.刷新header数据
                     * 2.刷新两个状态
                     * 3.刷新评论的数据
                     */
                    CommonCommentBean commonCommentBean = new CommonCommentBean();
                    CommentInfoBeen commentInfoBeen = new CommentInfoBeen();
                    CarCommonUserBean user = bean.getUser();

                    // With no author, the header gets uid 0, an empty avatar, showVip 0 and
                    // followType "0".
                    if (user == null) {
                        commentInfoBeen.uid = 0;
                        commentInfoBeen.avatarpath = "";
                        commentInfoBeen.showVip = 0;
                        commentInfoBeen.followType = "0";
                    } else {
                        commentInfoBeen.uid = user.getUid();
                        commentInfoBeen.avatarpath = ImageUrlUtils.getImageUrl(user
                                .getAvatarpath(), ImageUrlUtils.AVATAR_SIZE);
                        CarCommonUserBean.Roles roles = user.getRoles();
                        if (roles != null) {
                            // showVip precedence: yicheauthor state 1 gives 3; otherwise
                            // organization state 1 gives 2; otherwise yicheaccount state 1 gives
                            // 1. For example, organization and account both at state 1 gives 2. If
                            // none match, showVip keeps its initial value.
                            if (roles.getYicheauthor() != null && roles.getYicheauthor()
                                    .getState() == 1) {
                                commentInfoBeen.showVip = 3;
                            } else if ((roles.getOrganization() != null && roles.getOrganization
                                    ().getState() == 1) || (roles.getYicheaccount() != null && roles
                                    .getYicheaccount().getState() == 1)) {
                                if (roles.getOrganization() != null && roles.getOrganization()
                                        .getState() == 1) {
                                    commentInfoBeen.showVip = 2;
                                } else {
                                    commentInfoBeen.showVip = 1;
                                }
                            }
                            // masterbrandid is copied only when car identification has state 1 and
                            // a default car exists.
                            if (roles.getCaridentification() != null && roles
                                    .getCaridentification().getState() == 1) {
                                CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar
                                        = roles.getCaridentification().getDefaultcar();
                                if (defaultcar != null) {
                                    commentInfoBeen.masterbrandid = defaultcar.getMasterbrandid();
                                }
                            }
                        }
                        if(bean != null){
                            CarDescriptionDetailResponseBean.DynamicData dynamicData = bean.getDynamicData();
                            if(dynamicData != null){
                                // followType is set to "1" only when followed; otherwise this
                                // branch never assigns it.
                                if(dynamicData.isFollowed())commentInfoBeen.followType = "1";
                            }
                        }
                        commentInfoBeen.userName = user.getShowname();
                    }
                    commonCommentBean.type_id = 1701;
                    // Comment count, ups and the vote flag are copied only when dynamic data is
                    // present.
                    if(bean.getDynamicData() != null){
                        commentInfoBeen.postCount = bean.getDynamicData().getComments();
                        commentInfoBeen.ding = bean.getDynamicData().getUps();
                        commentInfoBeen.isDing = bean.getDynamicData().isVoteUp();
                    }
                    // fansCount falls back to 0 when the detail has no author.
                    commentInfoBeen.fansCount = user != null ? user.getFanscount() : 0;
                    // refreshItems must run before getItems, so the fragment receives the rows
                    // built from this bean.
                    presenter.refreshItems(bean);
                    commentFragment.addAll(presenter.getItems(), commentInfoBeen);
                } else {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
                break;
            case tagAttention:
                // Marks the shared bean followed so finish reports it, refreshes the header row,
                // and tells the fragment "1".
                if (presenter.getDescriptionDetail().getDynamicData() != null)
                    presenter.getDescriptionDetail().getDynamicData().setFollowed(true);
                if (adapter != null) {
                    adapter.notifyItemChanged(0, "true");
                }
                commentFragment.changeFollowed("1");
                break;
            case tagPraiseUp:
                // Updates the presenter's vote state, which the next praise tap reads to pick up
                // or down.
                presenter.updateVoteUp(true);
                break;
            case tagPraiseDown:
                presenter.updateVoteUp(false);
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // Failures of follow and praise requests are silent.
        if (tag.equals(tagAllData)) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void finish() {
        // A result is set only once the detail and its dynamic data exist; otherwise the caller
        // gets the default result.
        CarDescriptionDetailResponseBean bean = presenter.getDescriptionDetail();
        if(bean != null && bean.getDynamicData() != null){
            int ups = this.presenter.getDescriptionDetail().getDynamicData().getUps();
            int comments = this.presenter.getDescriptionDetail().getDynamicData().getComments();
            boolean followed = this.presenter.getDescriptionDetail().getDynamicData().isFollowed();
            boolean voteUp = this.presenter.getDescriptionDetail().getDynamicData().isVoteUp();
            Intent intent = new Intent();
            intent.putExtra("attentionStatus", followed);
            intent.putExtra("commentNum", comments);
            intent.putExtra("praiseNum", ups);
            intent.putExtra("newsId", newsId);
            intent.putExtra("voteUp", voteUp);
            // All five extras come from the same bean at the moment of closing. For example, a tap
            // on praise followed by back returns praiseNum and voteUp as the presenter holds them.
            setResult(resultCode, intent);
        }

        super.finish();
    }

    /**
     * A non-static inner class, so its delegates can use the activity, itemClickHandler and where.
     */
    public class CarDescriptionListAdapter extends CommentBaseAdapter {

        public CarDescriptionListAdapter(Context context) {
            super(context);
            addItemViewDelegate(new CarDescriptionItemView(CarDescriptionListDetailActivity.this, itemClickHandler,
                    where));
            addItemViewDelegate(new CarFeatureItemView(CarDescriptionListDetailActivity.this));
            addItemViewDelegate(new CarDescriptionAuthorItemView(CarDescriptionListDetailActivity.this, itemClickHandler));
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // The status argument is ignored. The retry reuses tagAllData, so onRequestStart shows the
        // loading state again.
        this.presenter.loadAllData(tagAllData, newsId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key action before default handling, and returns whatever super returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onRestart() {
        // The begin and end calls surround super.onRestart, so the timed span covers its work;
        // onResume follows the same pattern.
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
        // onStart reports the start before calling super. onStop likewise reports before super and
        // has no end call.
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
