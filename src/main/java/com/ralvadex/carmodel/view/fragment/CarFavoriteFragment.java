/*
 * Shows the signed-in user's favourite car series in a list with a tappable header, and lets the
 * user remove entries by long-press or add them through a car selector reached via the router. The
 * presenter runs every request under a string tag, and results return through onRequestSuccess and
 * onRequestFail, which switch on that tag. Successful adds and deletes re-request the first page,
 * so the list is always rebuilt from a fresh load rather than edited in place. A Loading overlay
 * on the content area shows start, empty and error states, and its retry callback, reload, starts
 * loads or the selector.
 */
package com.ralvadex.carmodel.view.fragment;

import io.reactivex.functions.Consumer;

import presenter.GsonProvider2;
import presenter.FavoritePresenter2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarFavoriteAdapter;
import com.ralvadex.carmodel.bean.CarFavoriteGroupBean;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.GetCarInfoBean;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarFavoriteFragment extends BaseCarModelFragment<FavoritePresenter2>
        implements View.OnClickListener, CarFavoriteAdapter.FavoriteActionListener, Loading.LoadingListener, OnRefreshListener {

    /**
     * Every call to loadFavoriteList in this class passes page 1 and size 40, and nothing asks for
     * a later page.
     */
    private static final int PAGE_START = 1;
    private static final int PAGE_SIZE = 40;
    /**
     * These tags tell the callbacks which request answered, so a new request kind needs its own
     * tag and a case in both onRequestSuccess and onRequestFail.
     */
    private static final String TAG_GET_FAVORITE = "S_TAG_GET_FAVORITE";
    private static final String TAG_DEL = "S_TAG_DEL";
    private static final String TAG_ADD = "S_TAG_ADD";
    /**
     * Sent to the selector as key_paramKey and read back as the extra name on the returned Intent,
     * so both sides depend on this exact string.
     */
    private static final String KEY_SEL_CAR = "S_KET_SEL_CAR";

    @BindView(R2.id.ll_content)
    ViewGroup mLlContent;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshlayout)
    BPRefreshLayout mRefreshLayout;

    /**
     * Set in inflateAndBind and released in onDestroy.
     */
    private Unbinder unbinder;
    private Loading loading;
    private CarFavoriteAdapter adapter;
    private HeaderAndFooterWrapper headerFooterAdapter;
    private View headerView;
    /**
     * The same list instance is cleared and refilled by showFavorites, and the selector callback
     * scans it to reject a series that is already a favourite.
     */
    public List<CarItemBean> carItems = new ArrayList<>();
    /**
     * Each openCarSelector call overwrites this reference, and onDestroy disposes whichever
     * subscription is stored at that time.
     */
    private Disposable disposable;

    public CarFavoriteFragment() {
        setPtitle("shoucangchexing");
    }

    @Override
    public FavoritePresenter2 createPresenter() {
        // The presenter is given this fragment, whose request callbacks below receive its results.
        return new FavoritePresenter2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tracing hooks mark the start and end of view creation around the inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarFavoriteFragment", container);
        View view = inflateAndBind(inflater, R.layout.carmodel_fragment_favorite, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarFavoriteFragment");
        return view;
    }

    protected View inflateAndBind(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutId, container, attachToRoot);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views and the Loading overlay must exist before loadFavorites sets a status and
        // disables refresh.
        initLoadingAndViews();
        loadFavorites();
    }

    private void initLoadingAndViews() {
        // The overlay covers mLlContent, and this fragment receives its reload callbacks.
        loading = Loading.create(getParentActivity(), mLlContent);
        loading.setLoadingListener(this);
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CarFavoriteAdapter(activity);
        adapter.setListener(this);
        // The wrapper puts the header ahead of the adapter's rows, which is why showFavorites
        // notifies the wrapper rather than the inner adapter.
        headerFooterAdapter = new HeaderAndFooterWrapper(adapter);
        // getHeaderView returns the same cached view both times, so the header that was added is
        // also the one that gets the click listener, and tapping it opens the selector.
        headerFooterAdapter.addHeaderView(getHeaderView());
        getHeaderView().setOnClickListener(this);
        mRecyclerView.setAdapter(headerFooterAdapter);
    }

    /**
     * Inflated lazily, at most once per fragment view, and cached until onDestroyView clears it.
     */
    public View getHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(activity)
                    .inflate(R.layout.carmodel_view_favourite_header, mRecyclerView, false);
        }
        return headerView;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setupRefresh();
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Every success, whatever its tag, first settles the overlay to SUCCESS, re-enables the
        // pull-to-refresh that loadFavorites turned off, and stops both animations.
        // handleFavoriteResult may then override the status with EMPTY or ERROR.
        loading.setStatus(Loading.Status.SUCCESS);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        switch (tag) {
            case TAG_GET_FAVORITE:
                handleFavoriteResult(data);
                break;
            case TAG_DEL:
                // This reload skips loadFavorites, so no START overlay appears while the list
                // refreshes after a change.
                ToastUtils.show("删除成功");
                presenter.loadFavoriteList(TAG_GET_FAVORITE, PAGE_START, PAGE_SIZE);
                break;
            case TAG_ADD:
                ToastUtils.show("收藏成功");
                presenter.loadFavoriteList(TAG_GET_FAVORITE, PAGE_START, PAGE_SIZE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // When the list load fails, ERROR is shown only if the presenter's needRefresh is false.
        // handleFavoriteResult sets that flag when it shows a disk-cached list, so a failed remote
        // load that follows cached data leaves the cached rows on screen.
        loading.setStatus(Loading.Status.SUCCESS);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        switch (tag) {
            case TAG_GET_FAVORITE:
                if (!presenter.getNeedRefresh()) {
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
            case TAG_DEL:
                ToastUtils.show("删除失败");
                break;
            case TAG_ADD:
                // Shows the exception's own message, so e is expected to be non-null here.
                ToastUtils.show(e.getMessage());
                break;

            default:
                break;
        }
    }

    /**
     * The data is expected to be a CacheResult wrapping an HttpResult, which in turn wraps a
     * CarFavoriteGroupBean. A payload that is not an HttpResult, or a group cast that fails, shows
     * ERROR. A non-success status changes nothing and leaves the SUCCESS that onRequestSuccess
     * set.
     */
    private void handleFavoriteResult(Object data) {
        CacheResult result = (CacheResult) data;
        ResultFrom resultFrom = result.getFrom();
        Object d = result.getData();
        if (d instanceof HttpResult) {
            HttpResult r = (HttpResult) d;
            if (HttpResult.SUCC_STATE == r.status) {
                try {
                    CarFavoriteGroupBean groupBean = (CarFavoriteGroupBean) r.data;
                    switch (resultFrom) {
                        // A disk hit is shown at once and marked so that a later failed remote
                        // load does not replace it with the error state.
                        case Disk:
                            presenter.setNeedRefresh(true);
                            showFavorites(groupBean);
                            break;
                        case Remote:
                            showFavorites(groupBean);
                            break;
                    }
                } catch (Exception e) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
        } else {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Both branches rebuild carItems and refresh the wrapper. A null bean, a null list or an empty
     * list clears the rows and shows EMPTY with an add action, which reload turns into opening the
     * selector. For example, a list of 3 gives the header plus 3 rows.
     */
    private void showFavorites(CarFavoriteGroupBean groupBean) {
        if (groupBean == null || groupBean.list == null || groupBean.list.isEmpty()) {
            carItems.clear();
            adapter.setItems(carItems);
            headerFooterAdapter.notifyDataSetChanged();
            loading.setStatus(Loading.Status.EMPTY, "暂无车型收藏", "添加");
        } else {
            carItems.clear();
            carItems.addAll(groupBean.list);
            adapter.setItems(carItems);
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canReceive() {
        // Reports true only while the fragment is added to an activity that is not finishing.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh re-requests the first page without the START overlay, and both result
        // callbacks end the animation.
        presenter.loadFavoriteList(TAG_GET_FAVORITE, PAGE_START, PAGE_SIZE);
    }

    @Override
    public void onItemClick(View itemView, CarItemBean carItemBean) {
        if (carItemBean == null) {
            return;
        }
        // The intro screen receives the serial id as a decimal string together with the series
        // name.
        long serialId = carItemBean.getSerialId();
        Intent intent = CarModelIntroduceActivity.buildIntent(getParentActivity(), String.valueOf(serialId), carItemBean.getSerialName());
        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View itemView, CarItemBean carItemBean) {
        if (carItemBean == null) {
            return;
        }
        // The long serial id is cast to int here, and that int value is what the dialog later
        // sends to removeFavorite.
        showDeleteDialog((int) carItemBean.getSerialId().longValue(), "确定删除所选车型？", "删除", "取消");
    }

    /**
     * Builds two anonymous buttons that capture the effectively-final labels. Delete sends the
     * removal under TAG_DEL and then dismisses the dialog, and the outcome arrives through the
     * request callbacks.
     */
    public void showDeleteDialog(final int serialId, String title, String sure, String unSure) {
        DialogButton deleteButton = new DialogButton() {
            @Override
            public String text() {
                return sure;
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.removeFavorite(TAG_DEL, String.valueOf(serialId));
                        dialog.dismiss();
                    }
                };
            }
        };
        DialogButton cancelButton = new DialogButton() {
            @Override
            public String text() {
                return unSure;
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
        };
        DialogBuilder.getInstance()
                .addButtons(cancelButton, deleteButton)
                .setTitle(title)
                .setContext(activity)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only the header registers this listener, so every click here opens the selector, wrapped
        // in tracing enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        openCarSelector();
        NBSActionInstrumentation.onClickEventExit();
    }


    private void openCarSelector() {
        // The router call returns an untyped result that is cast to a raw Observable. The numeric
        // parameters are passed through unchanged to the selector.
        Observable observable = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", "shoucangjia")
                .addMethodParams("key_paramKey", KEY_SEL_CAR)
                .addMethodParams("key_level", 2)
                .addMethodParams("key_saleState", 9)
                .addMethodParams("key_source", 1)
                .execute();
        // When the router returns no observable, the tap has no effect and disposable keeps its
        // old value.
        if (observable != null) {
            disposable = observable.subscribe(new Consumer() {
                @Override
                public void accept(Object object) throws Exception {
                    // Each emission is cast to Intent, so any other type makes this consumer
                    // throw.
                    handleSelectedCar((Intent) object);
                }

                public void handleSelectedCar(Intent data) throws Exception {
                    // A null Intent shows the failure toast. An empty extra or a null parsed bean
                    // ends the callback silently.
                    if (data != null) {
                        loading.setStatus(Loading.Status.SUCCESS);
                        String selectCarStr = data.getStringExtra(KEY_SEL_CAR);
                        if (!TextUtils.isEmpty(selectCarStr)) {
                            Gson gson = GsonProvider2.getGson();
                            // The selection arrives as JSON for a SerialBean and is parsed with
                            // the shared Gson from GsonProvider2 through the tracing wrapper.
                            GetCarInfoBean.SerialBean serialBean = (!(gson instanceof Gson)
                                    ? gson.fromJson(selectCarStr, GetCarInfoBean.SerialBean.class)
                                    : NBSGsonInstrumentation.fromJson(gson, selectCarStr, GetCarInfoBean.SerialBean.class));
                            if (serialBean != null) {
                                // The int id is compared with each item's long id. For example,
                                // choosing 3001 while carItems already holds 3001 shows the
                                // already-followed toast and returns without sending a request.
                                int serialId = serialBean.getSerialId();
                                for (CarItemBean carItemBean : carItems) {
                                    if (carItemBean != null && carItemBean.getSerialId().longValue() == serialId) {
                                        ToastUtils.show("您已关注该车型");
                                        return;
                                    }
                                }
                                // The add result comes back under TAG_ADD, and its success reloads
                                // the first page.
                                presenter.addFavorite(TAG_ADD, String.valueOf(serialId));
                            }
                        }
                    } else {
                        ToastUtils.show("添加失败");
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object object) throws Exception {
                    // Any error from the selector shows the same failure toast as a null Intent.
                    handleError((Throwable) object);
                }

                public void handleError(Throwable throwable) throws Exception {
                    ToastUtils.show("添加失败");

                }
            });
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // FAILURE and ERROR both run a full load with the START overlay. EMPTY re-applies the
        // empty state and opens the selector, and any other status is ignored.
        switch (status) {
            case FAILURE:
                loadFavorites();
                break;
            case EMPTY:
                loading.setStatus(Loading.Status.EMPTY, "暂无车型收藏", "添加");
                openCarSelector();
                break;
            case ERROR:
                loadFavorites();
                break;
            default:
                break;
        }
    }

    private void loadFavorites() {
        // Refresh and load-more are turned off while the loader shows. The result callbacks turn
        // refresh back on, but nothing in this class turns load-more back on.
        loading.setStatus(Loading.Status.START);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        presenter.loadFavoriteList(TAG_GET_FAVORITE, PAGE_START, PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header belongs to the old list; a recreated view inflates its own.
        headerView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding and disposing happen here, after the view has already been destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate runs and ends after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Nothing happens at request start, because loadFavorites already shows its own loading state
     * before it calls the presenter.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onResume() {
        // Resume tracing markers wrap the base onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarFavoriteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarFavoriteFragment");
    }

    @Override
    public void onStart() {
        // Start tracing markers wrap the base onStart, mirroring the resume hooks.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarFavoriteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarFavoriteFragment");
    }

}
