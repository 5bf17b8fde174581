/*
 * Shows a paged, pull-to-refresh list of car description posts and keeps each row in step with
 * praise, follow and detail-screen changes. Requests go out through CarDescriptionListPresenter
 * with a string tag, and results come back through onRequestStart, onRequestSuccess and
 * onRequestFail, where the tag picks the branch. The init, refresh and load-more tags drive paging
 * and the Loading overlay, while prefixed tags that carry a row position drive per-row updates.
 * Row clicks arrive in itemListener with an action code, and onActivityResult patches matching
 * beans with what the detail screen sends back. Every handler works on the one items list that the
 * adapter also holds.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CacheCallback;
import presenter.CarDescriptionListPresenter;
import presenter.QaNavigator;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarDescriptionListAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.CarDescriptionResponseBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionListItemBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.AnimUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;
import com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity;
import com.ralvadex.carmodel.widget.CarModelAttentionView;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;

import java.util.List;

/**
 * Serves as both the Loading retry listener and the refresh layout listener, so reload, onRefresh
 * and onLoadmore all arrive here.
 */
public class CarDescriptionListFragment extends BaseWrapperFragment implements Loading.LoadingListener,OnRefreshLoadmoreListener {
    //区分刷新和加载更多
    public final String refreshDataTag = "S_TAG_REFRESH_DATA";
    /**
     * Marks the first load started from initViews; only this tag puts the overlay in START, and
     * only its failures or remote empty answers show the error or empty page.
     */
    public final String refreshInitTag = "S_TAG_REFRESH_INIT";
    /**
     * Request code for the detail screen, checked again in onActivityResult before any extras are
     * read.
     */
    public static int detailRequestCode = 1001;
    public final String loadMoreDataTag = "S_TAG_LOAD_MORE_DATA";
    /**
     * Next page for load-more: it stays 1 until a refresh brings rows, is then set to 2, and goes
     * up by one after each non-empty load-more page.
     */
    private int page = 1;
    private int pageSize = 20;
    @BindView(R2.id.container)
    LinearLayout container;
    private FragmentActivity hostActivity;
    private Loading loading;
    /**
     * Set to true once a refresh shows rows and never set back, so a later init failure doesn't
     * cover the rows with the error page.
     */
    private boolean hasData;
    private LinearLayoutManager layoutManager;
    @BindView(R2.id.m_ptrFrameLayout)
    BPRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private Items items;
    private MultiTypeAdapter adapter;
    Unbinder unbinder;
    /**
     * Defaults to 1 when no arguments were given; passed unchanged to the row adapter and to the
     * detail screen.
     */
    private int where = 1;
    /**
     * Prefixes for per-row request tags; the row's adapter position is appended, e.g.
     * S_TAG_PRAISE_4 for row 4, and none of the four contains another, so the contains checks in
     * the handlers keep them apart.
     */
    final public String praiseTagPrefix = "S_TAG_PRAISE_";
    final public String cancelPraiseTagPrefix = "S_TAG_CANCEL_PRAISE_";
    final public String attentionTagPrefix = "S_TAG_ATTENTION_";
    final public String cancelAttentionTagPrefix = "S_TAG_CANCEL_ATTENTION_";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * Puts where into the arguments bundle so it survives re-creation; onCreate reads it back.
     */
    public static CarDescriptionListFragment newInstance(int where) {
        CarDescriptionListFragment fragment = new CarDescriptionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("where",where);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getInt gives 0 when the key is missing, so the default of 1 holds only when there are no
        // arguments at all.
        if(arguments != null){
            where = arguments.getInt("where");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_car_description_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that a follow request can be handed the host activity from the click callback.
        hostActivity = getActivity();
    }

    @Override
    protected void initViews() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableLoadmore(true);
        items = new Items();
        // The RecyclerView is built in code and added as the refresh layout's content rather than
        // taken from the layout file.
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this same Items instance, so the handlers change items directly and
        // then notify the adapter.
        getAdapter().setItems(items);
        mRefreshLayout.addView(recyclerView);
        float v = getContext().getResources().getDimension(R.dimen.x20);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, (int) v, 0, 0);
        recyclerView.addItemDecoration(decoration);
        // loading
        loading = Loading.create(context, (ViewGroup) rootView.findViewById(R.id.carmodel_loading_content));
        loading.setLoadingListener(this);
        // page is still 1 here, so requestData passes true as the first-page flag.
        requestData(refreshInitTag);
    }

    public void autoRefreshList() {
        // Guards the case where the views are not bound, since this can run from the login
        // callback.
        if(mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Builds a new presenter bound to this fragment; createPresenter and getPresenter each call it
     * and get a new instance per call.
     */
    public CarDescriptionListPresenter newPresenter() {
        return new CarDescriptionListPresenter(this);
    }

    private MultiTypeAdapter getAdapter() {
        // Created once and reused; the row binder captures itemListener and where at this point,
        // so where must already be read from the arguments.
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            CarDescriptionListAdapter carDescriptionListAdapter = new CarDescriptionListAdapter(context, itemListener, where);
            adapter.register(MultiTypeCarDescriptionListItemBean.class, carDescriptionListAdapter);
        }
        return adapter;
    }


    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case refreshInitTag:
                loading.setStatus(Loading.Status.START);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case refreshInitTag:
            case refreshDataTag:
                // The init and refresh answers arrive as a CacheResult wrapping an HttpResult
                // whose data is a CarDescriptionResponseBean; any other shape is ignored.
                if (response != null && response instanceof CacheResult) {
                    CacheResult cacheResult = (CacheResult) response;
                    if (cacheResult.getData() != null && cacheResult.getData() instanceof HttpResult) {
                        // The overlay turns to SUCCESS before the list is checked, so an empty
                        // remote answer on init then switches it to EMPTY.
                        loading.setStatus(Loading.Status.SUCCESS);
                        ResultFrom resultFrom = cacheResult.getFrom();
                        HttpResult httpResult = (HttpResult) cacheResult.getData();
                        Object data = httpResult.data;
                        if(data != null && data instanceof CarDescriptionResponseBean) {
                            List<MultiTypeCarDescriptionListItemBean> list = ((CarDescriptionResponseBean) data).getList();
                            mRefreshLayout.finishRefresh();
                            if (list != null && list.size() > 0) {
                                hasData = true;
                                // After a non-empty first page the next load-more asks for page 2;
                                // the old rows are replaced, not appended.
                                page = 2;
                                items.clear();
                                items.addAll(list);
                                getAdapter().notifyDataSetChanged();
                            } else if (resultFrom == ResultFrom.Remote && refreshInitTag.equals(tag)) {
                                showEmptyView();
                            }
                        } else if (resultFrom == ResultFrom.Remote && refreshInitTag.equals(tag)){
                            showEmptyView();
                        }
                    }
                }
                break;
            case loadMoreDataTag:
                // Load-more answers come as the bean itself, not wrapped in a CacheResult.
                CarDescriptionResponseBean responseBean = (CarDescriptionResponseBean) response;
                List<MultiTypeCarDescriptionListItemBean> moreData = responseBean.getList();
                mRefreshLayout.finishLoadmore();
                if (moreData != null && moreData.size() > 0) {
                    // page moves only when rows came back, e.g. 20 rows from page 2 set page to 3,
                    // while an empty page leaves it at 2.
                    page++;
                    items.addAll(moreData);
                    getAdapter().notifyDataSetChanged();
                }
                break;
            default:
                // Prefixed tags pass the tag, its prefix and a code to the presenter: 1 praise, 2
                // cancel praise, 3 follow, 4 cancel follow.
                if (tag.contains(praiseTagPrefix)) {
                    ((CarDescriptionListPresenter) presenter).updateItemState(1, tag, praiseTagPrefix, getAdapter());
                } else if (tag.contains(cancelPraiseTagPrefix)) {
                    ((CarDescriptionListPresenter) presenter).updateItemState(2, tag, cancelPraiseTagPrefix, getAdapter());
                } else if (tag.contains(attentionTagPrefix)) {
                    ((CarDescriptionListPresenter) presenter).updateItemState(3, tag, attentionTagPrefix, getAdapter());
                } else if (tag.contains(cancelAttentionTagPrefix)) {
                    ((CarDescriptionListPresenter) presenter).updateItemState(4, tag, cancelAttentionTagPrefix, getAdapter());
                }
                break;
        }
    }

    private void showEmptyView() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case refreshInitTag:
                // The error page appears only if no rows were ever shown; otherwise the list stays
                // visible.
                if (!hasData) {
                    loading.setStatus(Loading.Status.ERROR);
                }
                mRefreshLayout.finishRefresh();
                break;
            case refreshDataTag:
                // A failed pull-to-refresh keeps the current rows and only shows a toast.
                ToastUtils.show("网络异常");
                mRefreshLayout.finishRefresh();
                break;
            case loadMoreDataTag:
                ToastUtils.show("网络异常");
                mRefreshLayout.finishLoadmore();
                break;
            default:
                if (tag.contains(praiseTagPrefix)) {
                    ToastUtils.show("点赞失败");
                } else if (tag.contains(cancelPraiseTagPrefix)) {
                    ToastUtils.show("取消点赞失败");
                } else if (tag.contains(attentionTagPrefix)) {
                    ((CarDescriptionListPresenter) presenter).notifyFollowedItem(tag, 3, attentionTagPrefix, getAdapter());
                    // The follow click already set the button to status 2 before the request
                    // finished, so on failure the presenter is also handed the tag, code 3 and
                    // adapter for that row.
                    ToastUtils.show("关注失败");
                } else if (tag.contains(cancelAttentionTagPrefix)) {
                    ToastUtils.show("取消关注失败");
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadRefreshData();
    }

    private void loadRefreshData() {
        // Asks for the first page without touching page, so a failed or empty refresh keeps
        // load-more on the next unread page.
        ((CarDescriptionListPresenter) presenter).loadCarList(refreshDataTag, 1, pageSize, true);
    }

    private void loadMoreData() {
        requestData(loadMoreDataTag);
    }

    /**
     * The last argument is true only when page is 1, so a load-more before any successful refresh
     * also asks for page 1 with the flag set.
     */
    private void requestData(String tag) {
        ((CarDescriptionListPresenter) presenter).loadCarList(tag, page, pageSize, page == 1);
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry uses the refresh tag, so a failed retry shows a toast instead of going through the
        // init branch again.
        if (status == Loading.Status.ERROR) {
            loadRefreshData();
        }
    }

    /**
     * Handles row actions by code: 1 praise, 2 cancel praise, 3 follow, 5 share, 6 open detail;
     * other codes do nothing.
     */
    private ItemClickCallback<MultiTypeCarDescriptionListItemBean> itemListener = new ItemClickCallback<MultiTypeCarDescriptionListItemBean>() {
        @Override
        public void onItemClick(int how, MultiTypeCarDescriptionListItemBean itemBean, View view, int position) {
            CarCommonUserBean user = itemBean.getUser();
            // uid falls back to 0 when there is no user or the uid is negative, e.g. uid -3 is
            // sent as "0".
            int uid = 0;
            if(user != null && user.getUid() >= 0){
                uid = user.getUid();
            }
            switch (how) {
                case 1:
                    // 点赞
                    ((CarDescriptionListPresenter) presenter).submitPraise(praiseTagPrefix + position, itemBean.getNewsId(), 38, 1, uid + "");
                    // The animation plays at click time, before the praise request has an answer.
                    AnimUtils.playAnimation(context, view);
                    break;
                case 2:
                    // 取消点赞
                    ((CarDescriptionListPresenter) presenter).submitPraise(cancelPraiseTagPrefix + position, itemBean.getNewsId(), 38, 0, uid + "");
                    break;
                case 3:
                    // 关注作者，未登录时先登录
                    if (ModuleRouter.isLoggedIn()) {
                        if (user != null) {
                            ((CarDescriptionListPresenter) presenter).followUser(attentionTagPrefix + position, hostActivity, user.getUid()
                            );
                            if (view instanceof CarModelAttentionView) {
                                ((CarModelAttentionView) view).setAttentionStatus(2);
                            }
                        } else {
                            ToastUtils.show("未获取到用户信息");
                        }
                    } else {
                        // When the user is not logged in, a successful login refreshes the whole
                        // list instead of sending the follow; login errors are ignored.
                        Observable<Intent> observable = ModuleRouter.goLoginGuideResult(((Activity) context));
                        if (observable != null) {
                            observable.subscribe(new CacheCallback<Intent>() {

                                @Override
                                public void handleSuccess(Intent data) {
                                    onLoginResult(data);
                                }

                                @Override
                                public void handleError(Throwable throwable) {

                                }

                                public void onLoginResult(Intent intent) {
                                    autoRefreshList();
                                }
                            });
                        }
                    }
                    break;
                case 5:
                    //分享
                    MultiTypeCarDescriptionListItemBean.ShareDataBean shareData = itemBean.getShareData();
                    // Each share field is passed through safeString before it reaches the share
                    // dialog.
                    String imgUrl = StringUtils2.safeString(shareData.getImg());
                    String title = StringUtils2.safeString(shareData.getTitle());
                    String content = StringUtils2.safeString(shareData.getContent());
                    String link = StringUtils2.safeString(shareData.getLink());
                    QaNavigator.dialogShare()
                            .imgUrl(imgUrl)
                            .title(title)
                            .content(content)
                            .link(link)
                            .excute((Activity) getContext());
                    break;
                case 6:
                    //跳转到详情
                    if(itemBean != null){
                        // Opened for a result so that onActivityResult can apply the comment,
                        // praise and follow changes made on the detail screen.
                        Intent intent = CarDescriptionListDetailActivity.createIntent(getContext(), itemBean.getNewsId() + "", 0,where);
                        startActivityForResult(intent, detailRequestCode);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == detailRequestCode && resultCode == CarDescriptionListDetailActivity.resultCode && data != null){
            Bundle extras = data.getExtras();
            // The detail screen sends back only the keys it changed, so each field below is
            // applied only when its key is present.
            if (extras != null && extras.containsKey("newsId")) {
                String newsId = extras.getString("newsId");
                if (!StringUtils.isEmpty(newsId)) {
                    List items = getAdapter().getItems();
                    if(items != null && items.size() > 0){
                        for (int i = 0; i < items.size(); i++) {
                            Object o = items.get(i);
                            if (o != null && o instanceof MultiTypeCarDescriptionListItemBean) {
                                MultiTypeCarDescriptionListItemBean carDescriptionListItemBean = (MultiTypeCarDescriptionListItemBean) o;
                                // Rows are matched by comparing the string form of their newsId,
                                // ignoring case.
                                if (newsId.equalsIgnoreCase(carDescriptionListItemBean.getNewsId() + "")) {
                                    if (extras.containsKey("commentNum")) {
                                        int comment = extras.getInt("commentNum");
                                        carDescriptionListItemBean.setCommentCount(comment);
                                    }
                                    if (extras.containsKey("voteUp")) {
                                        boolean voteUp = extras.getBoolean("voteUp");
                                        // A true voteUp maps to support status 1 and false to 0.
                                        if (voteUp) {
                                            carDescriptionListItemBean.setSupportStatus(1);
                                        } else {
                                            carDescriptionListItemBean.setSupportStatus(0);
                                        }
                                    }
                                    if (extras.containsKey("praiseNum")) {
                                        int praise = extras.getInt("praiseNum");
                                        carDescriptionListItemBean.setSupportCount(praise);
                                    }
                                    if (extras.containsKey("attentionStatus")) {
                                        boolean attentionStatus = extras.getBoolean("attentionStatus");
                                        boolean followed = carDescriptionListItemBean.isFollowed();
                                        CarCommonUserBean user = carDescriptionListItemBean.getUser();
                                        // Follow state is copied only when it differs from the
                                        // row's, and then to every row by the same author, not
                                        // just the matched post.
                                        if (user != null && attentionStatus != followed) {
                                            int uid = user.getUid();
                                            if (getAdapter() != null && getAdapter().getItems().size() > 0) {
                                                for (int j = 0; j < getAdapter().getItems().size(); j++) {
                                                    Object object = getAdapter().getItems().get(j);
                                                    if(object != null && object instanceof MultiTypeCarDescriptionListItemBean){
                                                        MultiTypeCarDescriptionListItemBean description = (MultiTypeCarDescriptionListItemBean) object;
                                                        CarCommonUserBean commonUser = description.getUser();
                                                        // A uid of 0 never matches, e.g. author 7 following
                                                        // from the detail screen updates all rows whose user
                                                        // has uid 7, while rows with uid 0 are left alone.
                                                        if(commonUser != null && commonUser.getUid() != 0 && uid != 0
                                                                && commonUser.getUid() == uid){
                                                            getAdapter().notifyItemChanged(j, attentionStatus ? CarDescriptionListAdapter.FOLLOW_PAYLOAD : CarDescriptionListAdapter.UNFOLLOW_PAYLOAD);
                                                            description.setFollowed(attentionStatus);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs for each list bean visited, sending the comment payload so
                                // the adapter rebinds just that part of the row.
                                getAdapter().notifyItemChanged(i, CarDescriptionListAdapter.COMMENT_UPDATE_PAYLOAD);
                            }
                        }
                    }
                }
            }
        }
    }
}
