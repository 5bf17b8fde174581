/*
 * Displays one ranked list of users for a business type, loads it through a ListPresenter, and
 * lets the viewer follow users in the list. newInstance stores bizType and searchTime as
 * arguments, onCreate reads them, and onViewCreated builds the RecyclerView and makes the first
 * request. Presenter callbacks branch on the request tag: init and refresh responses replace
 * dataList and update the share data and update-time header, while follow responses carry the row
 * position inside the tag. Follow state lives in each bean's followType, which changes on follow
 * results and on UpdateUserAttentionEvent, matched by uid.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.ListPresenter;
import presenter.StringUtils2;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.adapter.multi_type_adapter.RankMediaUserAdapter;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.RankDraroNoMediaUserBean;
import com.ralvadex.carmodel.bean.RankDraroNoMediaUserResponseBean;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.bean.UpdateUserAttentionEvent;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RankDraroNoMediaUserFragment extends BaseCarModelFragment<ListPresenter> implements Loading.LoadingListener {
    /**
     *影响力榜
     */
    public static final int BIZ_TYPE_FILM = 1;
    /**
     *视频榜
     */
    public static final int BIZ_TYPE_VIDEO = 2;
    /**
     *评车大咖榜
     */
    public static final int BIZ_TYPE_REVIEW = 3;

    /**
     * Refresh requests replace the list on success like init requests, but onRequestStart shows no
     * loading state for them.
     */
    private static final String TAG_REFRESH = "S_TAG_REFRESH";
    /**
     * Only this tag makes onRequestStart show the loading state, and reload() repeats it when it
     * was the last tag seen.
     */
    private static final String TAG_INIT = "S_TAG_INIT";

    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private List<Object> dataList = new ArrayList<>();

    public NBSTraceUnit _nbs_trace;
    private Loading loadingView;
    private NestedScrollView contentScrollView;
    private TextView tipView;
    private ShareBean shareBean;
    private String lastRequestTag;
    /**
     * Follow requests use this prefix plus the row index, e.g. row 3 gives "S_TAG_ATTENTION_3", so
     * the response can find its row again.
     */
    private String attentionTagPrefix = "S_TAG_ATTENTION_";
    private boolean viewCreated = false;
    private int bizType = BIZ_TYPE_FILM;
    /**
     * While searchTime equals this value (case-insensitive), loadData sends nothing; newInstance
     * arguments or reloadWithSearchTime replace it.
     */
    private String searchTime = "NoLoadData";//默认初始不加载

    //排行榜条目点击：100 为点击关注，101/102 进入用户主页（102 为点击头像）
    ItemClickCallback itemClickListener = new ItemClickCallback() {

        // Type 100 is a follow tap, and types 101 and 102 open the user's homepage; any other type
        // is ignored.
        @Override
        public void onItemClick(int type, Object data, View view, int position) {
            if (100 == type) {//点击关注：未登录则引导登录，已登录则立即修改ui并请求关注
                if (null != data && data instanceof RankDraroNoMediaUserBean) {
                    // The click event goes out before the login check, so taps by logged-out users
                    // are counted too; cpos is 1-based, so row 0 is reported as 1.
                    EventBuilder.create().setCtitle("guanzhu").setCrgn(getTabName())
                            .setCpos(position + 1).setRefid(((RankDraroNoMediaUserBean) data).uid).setReftype("yichehao").sendClick();
                }
                if (!ModuleRouter.isLoggedIn()) {
                    ModuleRouter.goLoginGuide(getParentActivity());
                } else {
                    //这里修改ui，和数据
                    if (null != data && data instanceof RankDraroNoMediaUserBean) {
                        RankDraroNoMediaUserBean bean = (RankDraroNoMediaUserBean) data;
                        // The row takes the adapter's followType and is redrawn before the request
                        // returns; onRequestSuccess or onRequestFail later sets the final state.
                        bean.followType = RankMediaUserAdapter.followType;
                        getAdapter().notifyItemChanged(position);
                        // The position goes into the tag, not the uid; the response maps it back
                        // to a uid through updateItemFollowState.
                        presenter.followUser(attentionTagPrefix + position, String.valueOf(bean.uid));
                    }
                }
            } else if ((101 == type) || (102 == type)) {//点击后进入用户主页
                if (null != data && data instanceof RankDraroNoMediaUserBean) {
                    RankDraroNoMediaUserBean bean = (RankDraroNoMediaUserBean) data;
                    // Both 101 and 102 open the homepage, but only 102 sends a click event.
                    ModuleRouter.openPersonalHomepage(getParentActivity(), 1, bean.uid);
                    if (102 == type) {
                        EventBuilder.create().setRefid(Integer.valueOf(bean.uid))
                                .setCtitle("touxiang").setCrgn(getTabName()).setCpos(position + 1)
                                .setReftype("yichehao").sendClick();
                    }
                }
            }
        }

    };

    @Override
    public ListPresenter createPresenter(){return newPresenter();}

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * Arguments are read in onCreate, so values passed here take effect only once the framework
     * creates the fragment.
     */
    public static RankDraroNoMediaUserFragment newInstance(int bizType, String searchTime) {
        RankDraroNoMediaUserFragment fragment = new RankDraroNoMediaUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bizType", bizType);
        bundle.putString("searchTime", searchTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_rank_drarono_media_user, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment");
        return view;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the
        // measured span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        initArguments();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // loadData drops requests until this flag is set, so it must be true before
        // loadInitialData runs; earlier calls are lost, not queued.
        viewCreated = true;
        loadInitialData();
    }

    private void initArguments() {
        // Registration happens here in onCreate, before any view exists, so onUserAttentionEvent
        // can be called while tipView and the adapter are still unset.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            bizType = bundle.getInt("bizType");
            searchTime = bundle.getString("searchTime");
        }
    }

    private void loadInitialData() {
        loadData(TAG_INIT);
    }

    /**
     * A request is sent only when searchTime is not the sentinel, the view has been created and a
     * presenter exists; otherwise the call does nothing.
     */
    public synchronized void loadData(String requestTag) {
        if ("NoLoadData".equalsIgnoreCase(searchTime)) {
            return;
        }
        if (viewCreated) {
            if (null != presenter) {
                presenter.requestRankList(requestTag, bizType, StringUtils2.nullToEmpty(searchTime));
            }
        }
    }

    /**
     * showLoading true uses TAG_INIT and shows the loading state; false uses TAG_REFRESH, which
     * updates without it.
     */
    public void reloadWithSearchTime(boolean showLoading, String searchTime) {
        this.searchTime = searchTime;
        loadData(showLoading ? TAG_INIT : TAG_REFRESH);
    }

    private void initViews(View view) {
        contentScrollView = view.findViewById(R.id.carmodel_loading_content);
        tipView = view.findViewById(R.id.carmodel_tip);
        loadingView = Loading.create(getParentActivity(), contentScrollView);
        loadingView.setLoadingListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.carmodel_rlv);
        layoutManager = new LinearLayoutManager(getParentActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * The adapter is built lazily and keeps a reference to dataList, so changing dataList and
     * calling notify updates the list on screen. bizType is captured when the adapter is built, so
     * the first call must come after initArguments.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(RankDraroNoMediaUserBean.class, new RankMediaUserAdapter(getParentActivity(), itemClickListener, bizType));
            adapter.setItems(dataList);
        }
        return adapter;
    }

    /**
     * Returns the analytics region label for the current bizType, or an empty string for any other
     * value.
     */
    private String getTabName() {
        if (bizType == BIZ_TYPE_FILM) {
            return "yingxianglibangtab";
        } else if (bizType == BIZ_TYPE_VIDEO) {
            return "shipinbangtab";
        } else if (bizType == BIZ_TYPE_REVIEW) {
            return "pingchedakabangtab";
        } else {
            return "";
        }
    }

    public ListPresenter newPresenter() {
        return new ListPresenter(this);
    }

    @Override
    public void onRequestStart(String requestTag) {
        // Every tag is recorded, follow tags included; reload() uses it to choose between an init
        // and a refresh request.
        lastRequestTag = requestTag;
        if (TAG_INIT.equalsIgnoreCase(requestTag)) {
            showLoading();
        }
    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {
        // Runs on every success, follow responses included, before the tag is checked.
        showContent();
        if (requestTag.equalsIgnoreCase(TAG_INIT) || TAG_REFRESH.equalsIgnoreCase(requestTag)) {
            if ((null != data) && (data instanceof RankDraroNoMediaUserResponseBean)) {
                RankDraroNoMediaUserResponseBean bean = (RankDraroNoMediaUserResponseBean) data;
                // Share data and update time are applied before the list is checked; an empty list
                // clears the update time again below.
                setShareInfo(bean.getShareLink(), bean.getTitle(), bean.getSubTitle());
                setUpdateTime(bean.getUpdateTime());
                setShareLink(bean.getShareLink());
                // A non-empty list replaces dataList in full; an empty or missing list keeps the
                // old rows and only switches to the empty state.
                if ((bean.getUserList() != null) && (bean.getUserList().size() > 0)) {
                    dataList.clear();
                    dataList.addAll(bean.getUserList());
                    getAdapter().notifyDataSetChanged();
                } else {//没有数据
                    setUpdateTime("");
                    showEmpty();
                }
            } else {
                setUpdateTime("");
                showEmpty();
            }
        } else if (requestTag.contains(attentionTagPrefix)) {
            // If the tag suffix does not parse, the position stays -1 and the response is ignored.
            int positioin = -1;
            try {
                positioin = parsePositionFromTag(requestTag, attentionTagPrefix);
            } catch (Exception e) {
            }
            if (positioin >= 0 && (null != data) && (data instanceof CarSdConcernBean)) {
                // An attentionType of 1 counts as success; any other value reverts the row to
                // unfollowed.
                if (((CarSdConcernBean) data).attentionType == 1) {
                    ToastUtils.show("关注成功");
                    //关注成功，一下ui样式
                    updateItemFollowState(positioin, true, "NOTIFY_KEY_ATTENTION_SUCCESS_ANIMATION", true);
                } else {
                    ToastUtils.show("关注失败");
                    //关注失败
                    updateItemFollowState(positioin, false, "NOTIFY_KEY_NO_ATTENTION", false);
                }
            }
        }
    }

    private void setShareInfo(String link, String title, String subTitle) {
        if (!TextUtils.isEmpty(link)) {
            shareBean = new ShareBean();
            shareBean.setTitle(StringUtils2.nullToEmpty(title));
            shareBean.setContent(StringUtils2.nullToEmpty(subTitle));
            shareBean.setH5Url(StringUtils2.nullToEmpty(link));
        } else {
            shareBean = null;
        }
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * 通知其他模块用户关注状态变化
     */
    private void postFollowEvent(int type, int uid) {
        // Sends the uid and new followType as JSON over BundleEventBus with event code 1006, so
        // views outside this fragment can update their follow state.
        User user = new User();
        user.uid = uid;
        user.followType = type;
        Gson gson = new Gson();
        String param = !(gson instanceof Gson) ? gson.toJson(user)
                : NBSGsonInstrumentation.toJson(gson, user);
        BundleEventBus.getInstance().post(1006, param);
    }

    /**
     * The position only looks up the uid; every row with that uid is then updated. isLogin only
     * decides whether postFollowEvent runs, and only together with a successful follow.
     */
    private void updateItemFollowState(int position, boolean attention, String payload, boolean isLogin) {
        List<?> list = getAdapter().getItems();
        // A position at or past the list size is ignored, e.g. when the list was replaced while a
        // follow request was pending.
        if (null == list || list.size() <= position) {
            return;
        }
        Object obj = list.get(position);
        if (null != obj && obj instanceof RankDraroNoMediaUserBean) {
            int uid = ((RankDraroNoMediaUserBean) obj).uid;
            if (isLogin && attention) {//需要通知并且关注成功时发送关注事件
                postFollowEvent(1, uid);
            }
            updateFollowStateByUid(uid, attention, payload);
        }
    }

    /**
     * Scans every row because one uid can appear more than once. followType becomes 1 or 0, and
     * each match is redrawn with a partial notify that passes the payload key to the row's
     * adapter.
     */
    private void updateFollowStateByUid(int uid, boolean attention, String payload) {
        List<?> list = getAdapter().getItems();
        if (null != list && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                Object obj = list.get(index);
                if (null != obj && obj instanceof RankDraroNoMediaUserBean) {
                    RankDraroNoMediaUserBean bean = (RankDraroNoMediaUserBean) obj;
                    if (bean.uid == uid) {
                        if (attention) {
                            bean.followType = 1;
                        } else {
                            bean.followType = 0;
                        }
                        getAdapter().notifyItemChanged(index, payload);
                    }
                }
            }
        }
    }

    public int parsePositionFromTag(String requestTag, String tagPrefix) {
        if (requestTag.contains(tagPrefix)) {
            // Takes everything after the prefix length, assuming the tag starts with the prefix:
            // "S_TAG_ATTENTION_3" has a 16-character prefix and gives 3. A non-numeric suffix
            // throws NumberFormatException, which both callers catch.
            return Integer.valueOf(requestTag.substring(tagPrefix.length(), requestTag.length()));
        } else {
            return -1;
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        // Init and refresh failures are handled the same way: error state with a retry option and
        // a hidden update-time header, while the old rows stay in dataList.
        if (TAG_INIT.equalsIgnoreCase(requestTag)) {
            showError();
            setUpdateTime("");
        } else if (TAG_REFRESH.equalsIgnoreCase(requestTag)) {
            showError();
            setUpdateTime("");
        } else if (requestTag.contains(attentionTagPrefix)) {
            ToastUtils.show("关注失败");
            int position = -1;
            try {
                position = parsePositionFromTag(requestTag, attentionTagPrefix);
            } catch (Exception exception) {

            }
            // A failed follow reverts the row to unfollowed without posting an event, because
            // isLogin is false.
            if (position >= 0) {
                //关注失败一下操作
                updateItemFollowState(position, false, "NOTIFY_KEY_NO_ATTENTION", false);
            }
        }
    }

    private String shareLink = "";

    private void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * contentScrollView holds the Loading view created in initViews; this hides it, while the
     * empty, error and loading states make it visible.
     */
    private void showContent() {
        if (contentScrollView != null) {
            contentScrollView.setVisibility(View.GONE);
        }
        if (null != loadingView) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    private void showLoading() {
        if (contentScrollView != null) {
            contentScrollView.setVisibility(View.VISIBLE);
        }
        if (null != loadingView) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    private void showEmpty() {
        if (null != loadingView) {
            if (contentScrollView != null) {
                contentScrollView.setVisibility(View.VISIBLE);
            }
            // Nothing changes when loadingView is null, including the scroll view's visibility.
            loadingView.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }


    private void showError() {
        if (contentScrollView != null) {
            contentScrollView.setVisibility(View.VISIBLE);
        }
        if (null != loadingView) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Only a retry from the error state triggers a request; other statuses are ignored. A failure
     * after a follow request leaves a follow tag as lastRequestTag, so the retry becomes a
     * refresh.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            if (TAG_INIT.equalsIgnoreCase(lastRequestTag)) {
                loadInitialData();
            } else {
                loadData(TAG_REFRESH);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes bean state and calls adapter notify methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(UpdateUserAttentionEvent event) {
        // Events are handled only when the base class's canReceive() allows it; a followType other
        // than 1 or 0 is ignored.
        if (null != event && canReceive()) {
            int uid = com.drarono.viewmodel.interaction.zone.ZoneParseUtils.parseInt(event.uid);
            int followType = event.followType;
            if (followType == 1) {//被关注
                updateFollowStateByUid(uid, true, "NOTIFY_KEY_ATTENTION");
            } else if (followType == 0) {//被移除关注状态
                updateFollowStateByUid(uid, false, "NOTIFY_KEY_NO_ATTENTION");
            }
        }
    }

    /**
     * A null or empty value hides the header, and any other value is shown after the "更新时间:"
     * prefix; before initViews tipView is null and nothing happens.
     */
    public void setUpdateTime(String updateTime) {
        if (tipView != null) {
            if (TextUtils.isEmpty(updateTime)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("更新时间:" + updateTime);
            }
        }
    }

    @Override
    public void onPause() {
        // The tracing calls wrap the super calls so each lifecycle step can be timed; the
        // framework behaviour itself is unchanged.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment");
    }
}
