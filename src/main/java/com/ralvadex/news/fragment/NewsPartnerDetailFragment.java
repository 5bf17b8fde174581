/*
 * Shows a partner news detail page as a pull-to-refresh list of detail cards, with a bottom bar
 * holding the vendor's picture and name plus call and chat buttons. When the activity is created,
 * it reads the id and the News from the arguments. It then wires the RecyclerView, the adapter and
 * NewsDetailHelper, and only then builds a NewsDetailPresenter2 bound to that news and calls
 * onAction. The VideoDetailView methods switch the loading states, fill the adapter and store the
 * detail, dynamic and vendor models. The vendor field, set by setDetailModel or setVendor, is
 * shared state that the call and chat handlers read later.
 */
package com.ralvadex.news.fragment;

import io.reactivex.functions.Consumer;

import presenter.NewsDetailPresenter2;
import presenter.VideoDetailContract;
import presenter.VideoRelatedApi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.funcanim.AnimationOverlay;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.NewsPartnerDetailActivity;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.untils.AnimationHelper;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;

import java.util.List;

/**
 * The host must be a NewsPartnerDetailActivity, because updateActivityBar and setVendor cast the
 * parent activity to that type to toggle its title and show the vendor.
 */
@NBSInstrumented
public class NewsPartnerDetailFragment extends BaseNewsFragment implements VideoDetailContract.VideoDetailView, NewsDetailHelper.PraiseListener, OnRefreshLoadmoreListener {

    private static final int DEFAULT_FLAG = 1;
    @BindView(R.id.root)
    FrameLayout mRootLayout;
    @BindView(R.id.container_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.container_smart)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.user_image)
    ImageView mUserImage;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_info)
    TextView mUserInfo;
    @BindView(R.id.chat)
    TextView mChatView;
    @BindView(R.id.call)
    TextView mCallView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * Stays null until setDetailModel or setVendor supplies a vendor, so the click handlers and
     * openImChat check it before use.
     */
    VendorModel vendor;
    public NBSTraceUnit traceUnit;
    /**
     * A non-null detail model is the condition that lets scrolling toggle the host's title.
     */
    NewsDetailModel detailModel;
    private String newsId;
    private NewsDynamicModel dynamicModel;
    private Loading loadingView;
    private BaseNewsDetailAdapter adapter;
    private int newsChannel;
    private NewsDetailHelper newsDetailView;
    private NewsDetailPresenter2 presenter;
    private AnimationOverlay animView;
    private News news;
    private SparseIntArray positionCache = new SparseIntArray();
    private int marginPx;

    /**
     * The keys "id" and "newsdetial" must match the ones read back in initArguments, or newsId and
     * news stay null.
     */
    public static NewsPartnerDetailFragment newInstance(String id, News news) {

        NewsPartnerDetailFragment fragment = new NewsPartnerDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("newsdetial", news);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bound view fields exist only after inflateAndBind returns, which is why all setup waits
     * for onActivityCreated; the tracing begin and end calls bracket the inflation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.NewsPartnerDetailFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_partner_detail, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.NewsPartnerDetailFragment");
        return view;
    }


    /**
     * Arguments must be read before initViews, because initViews passes newsId and news to the
     * helper and the presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments();
        initViews();
    }

    /**
     * Without arguments, newsId and news stay null and are passed on as null.
     */
    private void initArguments() {
        if (getArguments() != null) {
            newsId = getArguments().getString("id");
            news = (News) getArguments().getSerializable("newsdetial");

        }
        // The channel is fixed here rather than taken from the arguments; it feeds
        // NewsDetailHelper, the referrer type name and presenter.bindNews.
        newsChannel = 43;
        marginPx = DensityUtils2.dp2px(60.0F);
    }


    /**
     * Builds the loading overlay, the refresh layout, the list and its listeners, then creates the
     * presenter last so every view exists before any presenter callback arrives.
     */
    private void initViews() {
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        mRefreshLayout.init();
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more is switched off, so the refresh layout is not expected to call onLoadmore;
        // only pull-to-refresh reaches the presenter.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRecyclerView.setLayoutManager(new FixedLinearLayoutManager(getParentActivity()));
        mRecyclerView.setFocusableInTouchMode(false);
        adapter = new BaseNewsDetailAdapter();
        // The helper is both the adapter's item listener and the holder of this fragment, and it
        // receives newsId as the page source.
        newsDetailView = new NewsDetailHelper(5, newsChannel);
        adapter.setListener(newsDetailView);
        newsDetailView.setFragment(this);
        newsDetailView.setPageSource(newsId);
        newsDetailView.setReferrer(NewsTypeNames.typeName(newsChannel));
        mRecyclerView.setAdapter(adapter);
        // Reload uses the presenter field, which is assigned further down; this works because the
        // listener only runs on a later user tap, after initViews has finished.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                presenter.loadDynamicAndDetail(newsId);
            }
        });

        // Every scroll step re-evaluates whether the host's title should show.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    updateActivityBar();
                } catch (Exception e) {
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // bindNews must precede onAction so the presenter knows the id, channel and news before it
        // loads.
        presenter = new NewsDetailPresenter2(new VideoRelatedApi(), this);
        presenter.bindNews(newsId, newsChannel, news);
        presenter.onAction();
    }

    /**
     * Does nothing until a detail model has arrived, so the title does not toggle over an empty
     * page.
     */
    private void updateActivityBar() {

        if (detailModel != null) {
            ((NewsPartnerDetailActivity)getParentActivity()).setTitleVisible(isRecyclerScrolled());
        }
    }


    /**
     * The result is true once the first visible position is 2 or more; with item 0 or 1 at the top
     * it is false, and a missing RecyclerView also gives false.
     */
    private boolean isRecyclerScrolled() {
        return mRecyclerView != null && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 1;
    }

    /**
     * A null or empty list is ignored, so the cards already shown stay on screen.
     */
    @Override
    public void onNewsListLoaded(List<INewDetailData> list) {

        if (adapter != null && !CollectionUtils.isEmpty(list)) {
            adapter.setItems(list);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    /**
     * A missing adapter is treated as an empty list.
     */
    @Override
    public boolean isListEmpty() {
        if (adapter != null) {
            return adapter.getItemCount() == 0;
        }
        return true;
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hideLoading(loadingView);
    }

    @Override
    public void showLoadComplete() {
        LoadingUtils.showLoadComplete(loadingView);
    }

    @Override
    public void setDynamicModel(NewsDynamicModel dynamicModel) {

        this.dynamicModel = dynamicModel;
    }

    /**
     * The vendor field is only replaced when the model carries a vendor, so an earlier vendor
     * survives a detail without one.
     */
    @Override
    public void setDetailModel(NewsDetailModel detailModel) {

        this.detailModel = detailModel;

        if (detailModel != null) {
            if (detailModel.vendor != null) {
                vendor = detailModel.vendor;
            }
        }
    }

    @Override
    public void finishRefresh() {

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * With a null vendor, the bottom bar keeps its current visibility and the picture gets the
     * placeholder. If the News has a vendor name, a minimal VendorModel carrying just that name is
     * shown in the activity. A non-null vendor is stored, shown in the activity and fills the
     * bottom bar.
     */
    @Override
    public void setVendor(VendorModel info) {

        if (info == null) {
            if (news != null && !TextUtils.isEmpty(news.vendorName)) {
                VendorModel model = new VendorModel();
                model.vendorName = news.vendorName;
                ((NewsPartnerDetailActivity) getActivity()).showVendor(model);
            }

            ImageLoader.loadImage("", mUserImage, R.drawable.news_image_shouye);
        } else {
            ((NewsPartnerDetailActivity) getActivity()).showVendor(info);
            vendor = info;
            // The bottom bar is made visible only on this path, where a vendor with a name and a
            // picture exists.
            mBottomLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(info.scPic, mUserImage, R.drawable.news_image_shouye);
            mUserName.setText(info.scName);

        }
    }

    /**
     * Presenter results should be applied only while the host is alive, not finishing, and this
     * fragment is still attached.
     */
    @Override
    public boolean isActive() {

        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    /**
     * A pull reruns the whole presenter action; the spinner stops when finishRefresh is called.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        presenter.onAction();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }


    /**
     * Rebinds every row; the adapter must already exist, so this is only valid after
     * onActivityCreated.
     */
    public void notifyAdapterChanged() {

        adapter.notifyDataSetChanged();
    }

    /**
     * Both bottom-bar buttons land here and are told apart by view id.
     */
    @OnClick({R.id.call, R.id.chat})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.call) {
            // ACTION_DIAL opens the dialer with "tel:" plus the number prefilled rather than
            // placing the call; an empty or missing number shows a toast instead.
            if (vendor != null && !TextUtils.isEmpty(vendor.callCenterNumber)){
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vendor.callCenterNumber));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                ToastUtils.show("电话号码为空");
            }
            // The tracking event is sent whether or not the dialer opened, with an empty target id
            // when there is no vendor.
            AnalyticsTracker.getInstance().setAction("400dianhua").setLocation("difu").setTargetId(vendor == null ? "" : vendor.vendorId).setTargetType("dealer").send();

        } else if (id ==  R.id.chat) {
            // A logged-out user sees the login dialog first; a null observable means no dialog,
            // and the method returns before sending any tracking.
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                final Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                if (observable == null) {
                    return;
                }
                // A successful login continues straight into openImChat, while a login error
                // leaves the screen unchanged.
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginSuccess((Intent) o);
                    }

                    public void onLoginSuccess(Intent intent) throws Exception {

                        openImChat();

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable throwable) throws Exception {


                    }
                });


            } else {

                openImChat();
            }
            // For a logged-out user this event is sent right away, before the login result
            // arrives.
            AnalyticsTracker.getInstance().setAction("weiliao").setLocation("difu").setTargetId(vendor == null ? "" : vendor.vendorId).setTargetType("dealer").setExtra(vendor == null ? "" : Integer.valueOf(vendor.imUserId)).send();
        }
    }

    /**
     * Chat opens only when there is a vendor with a positive imUserId and isIM equal to 1; for
     * example, imUserId 0 or isIM 0 shows the toast instead.
     */
    private void openImChat() {
        if (vendor == null || vendor.imUserId <= 0 ||vendor.isIM != 1) {
            ToastUtils.show("该销售顾问暂不支持微聊");
            return;
        }

         ModuleRouter.openSingleChat(getParentActivity(), vendor.imUserId + "", vendor.scName, vendor.scPic);
    }

    /**
     * 点赞数变化时发送事件通知
     * @param ups
     * @param position
     */
    @Override
    public void onPraiseCountChanged(int ups, int position) {
        // The event carries newsId together with the count and position, so listeners can match
        // the change to this article.
        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(ups, newsId, position));
    }

    /**
     * The callback can arrive after this fragment is detached, and the adapter and activity must
     * not be touched then.
     */
    @Override
    public void onPraiseUpdated(boolean isSuccess, String userId, int position, int count, PariseModel model) {
        if (!isAdded()) {
            return;
        }

        if (isSuccess) {
            adapter.updateParise(position, model);
            // The praise state of the updated row is copied into dynamicModel, so both keep the
            // same vote flag and count.
            INewDetailData data = adapter.getItem(position);
            PariseAndShareModel dataEntity = null;
            if(data instanceof PariseAndShareModel){
                dataEntity = (PariseAndShareModel) data;
            }
            if(dynamicModel != null && dataEntity != null) {
                dynamicModel.voteUp = dataEntity.mIsParise;
                dynamicModel.ups = dataEntity.mParise;
            }
            // The animation plays only when count is 1 and the row is now praised; its overlay is
            // created once on the window's decor view and then reused.
            if(dataEntity != null && count == 1 && dataEntity.mIsParise) {
                if(animView == null){
                    animView = new AnimationOverlay(getParentActivity(), (ViewGroup) getParentActivity().getWindow().getDecorView());
                }
                AnimationHelper animationHelper = new AnimationHelper();
                animationHelper.play(animView, 1);
            }
        }
    }

    @Override
    public void showContentNotFound() {
        LoadingUtils.showMessage(loadingView, "内容不存在或已被删除");
    }


    @Override
    public void showLoadSuccess() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * Tracing starts before super.onCreate, and the end hook runs after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * As in the other lifecycle overrides, the tracing hooks surround the super call.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.NewsPartnerDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.NewsPartnerDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.NewsPartnerDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.NewsPartnerDetailFragment");
    }

}
