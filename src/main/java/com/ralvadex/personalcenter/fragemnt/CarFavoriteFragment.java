/*
 * Shows the signed-in user's followed car series in a pull-to-refresh list whose header holds an
 * add button, and hands loading, adding, deleting and count tracking to a CarFavoritePresenter.
 * The presenter reports back through onListLoaded, onNetworkError, onListError and onItemRemoved.
 * refreshList and loadMore set the shared refreshing flag and pageIndex before each request, and
 * the result callbacks read that flag to choose the refresh or the load-more path. The hosting
 * activity must implement SizeChangeListener; it is told about count changes and whether the list
 * can still scroll upward. firstLoad makes only the first load, or a retry, show the full-screen
 * loading view.
 */
package com.ralvadex.personalcenter.fragemnt;

import common.CarFavoritePresenter;
import common.ResultCallback;
import common.ItemFilter;
import common.EventMessage;
import common.StatisticsTracker;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.CarFavoriteAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.base.ReloadCallback;
import com.ralvadex.personalcenter.model.CarFavoriteBean;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.viewmodel.carmodel.i.ISerialBean;
import com.drarono.viewmodel.carmodel.model.SerialBean;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CarFavoriteFragment extends BasePersonCenterFragment implements View.OnClickListener, Loading.OnReloadListener, CarFavoriteAdapter.CarFavoriteListener, ReloadCallback, OnRefreshLoadmoreListener {
    /**
     * Sentinel position passed to onItemRemoved meaning every item should go, not one index.
     */
    public static final int ALL_ITEMS = -1;
    @BindView(R.id.carmodel_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.carmodel_favorite_bpr)
    public BPRefreshLayout mBPRefreshLayout;
    TextView clearCarView;
    TextView deleteCarView;
    /**
     * Lives inside the list header, so it is assigned in getHeaderView rather than onCreateView
     * and stays null until setupList has called getHeaderView.
     */
    public FrameLayout addCarLayout;
    public HeaderAndFooterWrapper headerAndFooterWrapper;
    private Activity activity;
    private Loading loading;
    private Unbinder unbinder;
    private CarFavoritePresenter presenter;
    private CarFavoriteAdapter adapter;
    public LinearLayout emptyView;
    private TextView emptyAddCarView;
    private FrameLayout mainContent;
    public RelativeLayout favoriteView;
    /**
     * Taken from the activity in onAttach, which rejects any activity that does not implement the
     * interface.
     */
    private SizeChangeListener sizeChangeListener;
    private View headerView;
    public LinearLayout manageCarLayout;
    /**
     * True while the next refreshList call should show the full-screen START status; refreshList
     * clears it, and reload sets it again for a retry.
     */
    private boolean firstLoad = true;
    /**
     * Set by addFavorite and consumed by the next onListLoaded, which posts a single
     * "collection_add" event and clears it.
     */
    private boolean collectionAdded;
    private int pageSize = 40;
    private boolean refreshing;
    /**
     * One-based index of the next page to request; refreshList resets it to 1 and each non-empty
     * page moves it forward by one.
     */
    private int pageIndex = 1;

    public static CarFavoriteFragment newInstance() {
        return new CarFavoriteFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof SizeChangeListener)) {
            throw new IllegalArgumentException("activity must implements SizeChangeListener");
        }
        sizeChangeListener = (SizeChangeListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment", container);
        View root = inflater.inflate(R.layout.personcenter_fragment_car_favorite, container, false);
        // A new presenter is built each time the view is created, with this fragment as the target
        // of its callbacks.
        presenter = new CarFavoritePresenter(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the two @BindView fields; the returned Unbinder is released in onDestroyView.
        this.unbinder = ButterKnife.bind(this, root);
        favoriteView = root.findViewById(R.id.favorite_view);
        mainContent = root.findViewById(R.id.main_content);
        emptyView = root.findViewById(R.id.empty_view);
        emptyAddCarView = root.findViewById(R.id.tv_empty_add_car);
        manageCarLayout = root.findViewById(R.id.manageCar);
        clearCarView = root.findViewById(R.id.tv_clearCar);
        deleteCarView = root.findViewById(R.id.tv_deleteCar);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The loading view must exist before refreshList runs, because refreshList may set its
        // status on the first load.
        loading = Loading.create(activity, mainContent);
        loading.setLoadingListener(this);
        setupList();
        if (isLoggedIn()) {
            // 已登录：进入页面时应进行全屏loading，之后的列表刷新只需要转松手刷新
            firstLoad = true;
            refreshList();
        } else {
            // 未登录：直接加载空状态
            presenter.showEmptyView();
            firstLoad = false;
        }
    }

    public boolean isLoggedIn() {
        return DetailNavigator.isLogin();
    }

    private void setupList() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        mBPRefreshLayout.setEnableAutoLoadmore(false);
        mBPRefreshLayout.setEnableLoadmore(false);
        // activity was assigned in onViewCreated just before this call, so the layout manager and
        // adapter get a non-null context.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new CarFavoriteAdapter(this.activity);
        adapter.setListener(this);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // getHeaderView also assigns addCarLayout, so this call must come before addCarLayout gets
        // its click listener below.
        headerAndFooterWrapper.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        addCarLayout.setOnClickListener(this);
        emptyAddCarView.setOnClickListener(this);
        deleteCarView.setOnClickListener(this);
        clearCarView.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true while the list is scrolled away from the top, so
                // the host learns after every scroll whether the list sits at its top.
                sizeChangeListener.onScrollTopChanged(mRecyclerView.canScrollVertically(-1));
            }
        });
    }

    public View getHeaderView() {
        // Inflated once per view; onDestroyView clears it so that a recreated view gets a fresh
        // header and a fresh addCarLayout.
        if (headerView == null) {
            headerView = LayoutInflater.from(this.activity).inflate(R.layout.personcenter_view_favourite_header, mRecyclerView, false);
            addCarLayout = headerView.findViewById(R.id.fl_addCar);
        }
        return headerView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment");
    }

    public void setEditMode(boolean canEdit) {
        presenter.setEditMode(canEdit);
    }

    public void addFavorite(String serialId) {
        collectionAdded = true;
        presenter.addFavorite(serialId);
    }

    /**
     * Passes which button was pressed; alwaysDelete is true only for the clear button.
     */
    public void deleteCars(int whichView, boolean alwaysDelete) {
        presenter.deleteSelected(whichView, alwaysDelete);
    }

    public void onListLoaded(List<CarFavoriteBean> carFavoriteBeans) {
        if (refreshing) {
            // Reset before a possible increment, so a non-empty first page leaves pageIndex at 2
            // and an empty one leaves it at 1.
            pageIndex = 1;
            loading.setStatus(Loading.Status.SUCCESS);
            stopRefresh();
            // An empty refresh result shows the presenter's empty view instead of updating the
            // adapter.
            if (CollectionUtils.isEmpty(carFavoriteBeans)) {
                presenter.showEmptyView();
            } else {
                pageIndex++;
                // The refresh path passes true to updateData and the load-more path passes false.
                adapter.updateData(carFavoriteBeans, true);
            }
        } else {
            stopLoadMore();
            // On the load-more path a null list only stops the load-more indicator, while an empty
            // list also shows the no-more toast.
            if (carFavoriteBeans != null)
                if (carFavoriteBeans.size() > 0) {
                    pageIndex++;
                    adapter.updateData(carFavoriteBeans, false);
                } else {
                    ToastUtils.show("已无更多");
                }
        }
        // Runs after both branches, so the event is posted even when the loaded list is empty.
        if (collectionAdded) {
            EventBus.getDefault().post(new EventMessage("collection_add", null));
            collectionAdded = false;
        }
    }

    /**
     * During a refresh, a network failure shows a toast if rows are already shown and the
     * full-screen error view if the list is empty; a failed load-more always shows a toast.
     */
    public void onNetworkError() {
        if (refreshing) {
            // 松手刷新
            if (adapter.getDataList().size() > 0) {
                ToastUtils.show(getString(R.string.personcenter_login_error_net));
            } else {
                loading.setStatus(Loading.Status.ERROR);
            }
            stopRefresh();
        } else {
            ToastUtils.show(getString(R.string.personcenter_login_error_net));
            stopLoadMore();
        }
    }

    /**
     * During a refresh, a list error shows a toast if rows exist and otherwise the full-screen
     * failure with a retry button; a failed load-more shows the same no-more toast as an empty
     * page.
     */
    public void onListError() {
        if (refreshing) {
            // 松手刷新
            if (adapter.getDataList().size() > 0) {
                ToastUtils.show("获取列表失败");
            } else {
                loading.setStatus(Loading.Status.FAILURE, "获取列表失败", DensityUtils.getString(R.string.common_error_btn_retry));
            }
            stopRefresh();
        } else {
            ToastUtils.show("已无更多");
            stopLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fl_addCar:
            case R.id.tv_empty_add_car:
                if (isLoggedIn()) {
                    // 已登录：跳转到添加关注
                    DetailNavigator.openSerialSelector(activity, "", "extra_car_collect_counts", 2, 5, 1, intent -> {
                        if (intent != null) {
                            String serialBeanStr = intent.getStringExtra("extra_car_collect_counts");
                            if (!TextUtils.isEmpty(serialBeanStr)) {
                                Gson gson = new Gson();
                                ISerialBean serialBean = (ISerialBean) (!(gson instanceof Gson)
                                        ? gson.fromJson(serialBeanStr, SerialBean.class)
                                        : NBSGsonInstrumentation.fromJson((Gson) gson, serialBeanStr, SerialBean.class));
                                // The adapter's current list goes through two checks: the first
                                // rejects a missing bean or an empty serial id, and the second
                                // returns true only when no current favorite has the same serial
                                // id.
                                Observable.just((Object) adapter.getDataList()).O00000o0((ItemFilter<List>) carFavoriteBeans -> {
                                    if (serialBean == null || TextUtils.isEmpty(serialBean.getSerialId())){
                                        return false;
                                    }

                                    return true;
                                }).O0000o0o(carFavoriteBeans -> {
                                    for (CarFavoriteBean carFavoriteBean : carFavoriteBeans) {
                                        // The stored id is turned into a string for the
                                        // comparison, so a favorite with serialId 123 matches a
                                        // selected id of "123".
                                        if (serialBean.getSerialId().equals(String.valueOf(carFavoriteBean.serialId))) {
                                            return false;
                                        }
                                    }
                                    return true;
                                }).observeOn(SchedulerUtils.mainThread()).O00000Oo((ResultCallback<Boolean>) result -> {
                                    if (result) {
                                        addFavorite(serialBean.getSerialId());
                                    } else {
                                        ToastUtils.show("您已关注该车型");
                                    }
                                }, (ResultCallback<Throwable>) throwable -> {});
                            }
                        }
                    });
                } else {
                    // 未登录：跳转到登录
                    DetailNavigator.login(getParentActivity(), intent -> refreshList());
                }
                break;
            case R.id.tv_clearCar:
            case R.id.tv_deleteCar:
                // Only the delete button records a tracking event; the clear button does not.
                if (v.getId() == R.id.tv_deleteCar) {
                    StatisticsTracker.trackEvent("shanchu");
                }
                deleteCars(v.getId(), v.getId() == R.id.tv_clearCar);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onItemDelete(String serialId, int position) {
        presenter.deleteFavorite(serialId, position);
    }

    @Override
    public void onClearAll() {
        presenter.clearFavorites();
    }

    @Override
    public void onCheckedChanged2(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Refreshes the whole wrapper so the header is redrawn along with the rows, then passes the
     * new count to the host.
     */
    @Override
    public void onCountChanged(int size) {
        Log.e("tester", "onSizeChanged size " + size);
        presenter.updateCount(size);
        headerAndFooterWrapper.notifyDataSetChanged();
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(size);
        }
    }

    public CarFavoriteAdapter getAdapter() {
        return adapter;
    }

    /* =================================================================
     *                       刷新 Start
     * ================================================================= */

    /**
     * 刷新（松手刷新）
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Requests the page pageIndex points to, which onListLoaded has already moved past the last
     * page it received.
     */
    private void loadMore() {
        refreshing = false;
        presenter.loadFavorites(pageIndex, pageSize);
    }

    /**
     * 从头刷新
     */
    public void refreshList() {
        // Both fields are set before the request so that the result callbacks see the refresh
        // state and page 1.
        pageIndex = 1;
        refreshing = true;
        presenter.loadFavorites(pageIndex, pageSize);
        // Only the first load, or a retry through reload, shows the full-screen loading status;
        // later refreshes rely on the pull indicator.
        if (firstLoad) {
            loading.setStatus(Loading.Status.START);
            firstLoad = false;
        }
    }

    public void onItemRemoved(int position) {
        // ALL_ITEMS empties the adapter; any other value removes that single position.
        if (position == ALL_ITEMS) {
            adapter.removeAll();
        } else {
            adapter.removeItem(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why stopRefresh and stopLoadMore check
        // mBPRefreshLayout for null.
        unbinder.unbind();
        headerView = null;
    }

    public void onEditToggled(boolean open) {
        setEditMode(open);
    }

    private void stopRefresh() {
        // A result can arrive after onDestroyView has cleared the binding, so the null check keeps
        // a late callback from touching a released view.
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    private void stopLoadMore() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishLoadmore();
        }
    }

    /* =================================================================
     *                       刷新 End
     * ================================================================= */

    @Override
    public void reload(Loading.Status status) {
        // 全屏加载失败，重试
        firstLoad = true;
        refreshList();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached, for example before results are delivered
        // to it.
        return isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.CarFavoriteFragment");
    }

    /**
     * Must be implemented by the hosting activity; onAttach enforces this.
     */
    public interface SizeChangeListener {
        void onSizeChanged(int size);

        void onScrollTopChanged(boolean canScroll);
    }

    public NBSTraceUnit traceUnit;
}
