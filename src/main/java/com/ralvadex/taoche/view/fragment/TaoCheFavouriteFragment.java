/*
 * Shows the user's saved used cars in a paged, pull-to-refresh list, opens a car's trade detail
 * page on tap, and removes a saved car after a confirmation dialog. Every network call goes
 * through a FavoritePresenter with a string tag and this fragment as callback. onRequestSuccess
 * and onRequestFail branch on that tag to decide whether to replace the list, append a page or
 * drop a row. pageIndex, carList and selectedPosition are shared between the request methods and
 * those callbacks. Views are bound in onCreateView before onViewCreated builds the list and starts
 * the first load, and tracing session hooks bracket the lifecycle callbacks.
 */
package com.ralvadex.taoche.view.fragment;

import presenter.FavoritePresenter;
import presenter.RequestCallback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.TaoCheFavoriteCarAdapter;
import com.ralvadex.taoche.bean.TaoCheFavoriteCarBean;
import com.ralvadex.taoche.common.BaseCarModelFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏二手车列表
 **/
@NBSInstrumented
public class TaoCheFavouriteFragment extends BaseCarModelFragment implements RequestCallback,
        Loading.LoadingListener, TaoCheFavoriteCarAdapter.OnDeleteListener, OnRefreshLoadmoreListener {
    public NBSTraceUnit nbsTraceUnit;
    /**
     * These three views are injected by ButterKnife in inflateView and can only be used until
     * onDestroyView unbinds them.
     */
    @BindView(R2.id.ll_fragment_favourite)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.rv_car_favorite)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_car_favorite)
    ViewGroup mFlContent;

    /**
     * INIT marks the first load on view creation, CAR_LIST a pull-to-refresh or retry, CAR_MORE a
     * next-page load and CANCEL_CAR a removal; the callbacks tell responses apart only by these
     * strings.
     */
    private static final String TAG_INIT = "S_TAG_FAVORITE_INIT";
    private static final String TAG_CAR_LIST = "S_TAG_FAVORITE_CAR_LIST";
    private static final String TAG_CAR_MORE = "S_TAG_FAVORITE_CAR_MORE";
    private static final String TAG_CANCEL_CAR = "S_TAG_CANCEL_FAVORITE_CAR";

    private TaoCheFavoriteCarAdapter favoriteAdapter;
    /**
     * Next page to request, starting at 1 for a fresh load. A non-empty first page sets it to 2
     * and each successful load-more adds one, so a first load followed by two load-mores requests
     * pages 1, 2 and 3 and leaves it at 4.
     */
    private int pageIndex = 1;
    private Loading loadingView;
    /**
     * Backing list handed to the adapter at construction; a fresh load replaces its contents and a
     * load-more appends to it.
     */
    private List<TaoCheUsedCarListBean> carList = new ArrayList<>();
    /**
     * Adapter row of the car whose removal was last confirmed, read when the cancel response
     * arrives; stays -1 until a deletion is confirmed.
     */
    private int selectedPosition = -1;

    /**
     * Each call builds a new FavoritePresenter bound to this fragment rather than returning a
     * stored one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * The title matches the page id sent with click events in onClick.
     */
    public TaoCheFavouriteFragment() {
        setPtitle("shoucangershouche");
        setVisible(true);
    }

    // [start] 该区域是用于生成本界面对象的方法
    public static BPBaseFragment newInstance() {
        return new TaoCheFavouriteFragment();
    }
    // [end] 该区域是用于生成本界面对象的方法
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment", container);
        View view = inflateView(inflater, R.layout.taoche_fragment_favourite_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment");
        return view;
    }

    /**
     * Binds the annotated views to the inflated layout and keeps the Unbinder for onDestroyView;
     * onCreateView passes attachToRoot as false.
     */
    public View inflateView(LayoutInflater inflater, @LayoutRes int resid, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(resid, container, attachToRoot);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews must run before loadFavorites, because the load sets the status of
        // loadingView, which initViews creates.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadFavorites();
    }


    private void initViews() {
        // The Loading view covers mFlContent and reports retry clicks to reload, while the refresh
        // layout reports both pull-to-refresh and load-more to this fragment.
        loadingView = Loading.create(getParentActivity(), mFlContent);
        loadingView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        favoriteAdapter = new TaoCheFavoriteCarAdapter(getContext(), carList);
        mRecyclerView.setAdapter(favoriteAdapter);
        favoriteAdapter.setOnDeleteListener(this);

        mBPRefreshLayout.init();
        mBPRefreshLayout.finishRefresh();
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
    }


    private void loadFavorites() {

        // Without a presenter no request is sent and the loading state is never shown.
        if (mPresenter == null) {
            return;
        }
        // Resets paging so this load fetches the first page.
        pageIndex = 1;
        ((FavoritePresenter) mPresenter).requestFavorites(TAG_INIT, pageIndex, this);
        loadingView.setStatus(Loading.Status.START);
    }

    public FavoritePresenter createPresenter() {
        return new FavoritePresenter(this);
    }

    @Override
    public boolean canReceive() {
        // True only while the host activity exists and is not finishing and the fragment is added.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the first load shows the START state here; refresh and load-more rely on the
        // refresh layout's own indicators.
        if (TAG_INIT.equalsIgnoreCase(tag)) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // A first load and a refresh both replace the whole list with the presenter's result for
        // this page; the refresh layout is passed along with it.
        if (TAG_INIT.equals(tag) || TAG_CAR_LIST.equals(tag)) {
            mBPRefreshLayout.finishRefresh();
            TaoCheFavoriteCarBean favoriteCarBean = (TaoCheFavoriteCarBean) data;
            carList.clear();
            carList.addAll(((FavoritePresenter) mPresenter).getRefreshList(favoriteCarBean, mBPRefreshLayout));

            // An empty result shows the empty state and leaves pageIndex at 1.
            if (CollectionUtils.isEmpty(carList)) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无收藏的二手车", "");
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                favoriteAdapter.setData(carList);
                // The first page is in, so the next load-more asks for page 2.
                pageIndex = 2;
            }
        } else if (TAG_CANCEL_CAR.equals(tag)) {
            // The row at selectedPosition is removed locally instead of reloading the list, and
            // the empty state is shown if carList has no cars left.
            ToastUtils.show("删除成功");
            favoriteAdapter.removeItem(selectedPosition);
            if (CollectionUtils.isEmpty(carList)) {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无二手车收藏", "");
            }
        } else if (TAG_CAR_MORE.equals(tag)) {
            // Appends the next page to carList, rebinds the adapter and advances pageIndex by one.
            mBPRefreshLayout.finishLoadmore();
            TaoCheFavoriteCarBean favoriteCarBean = (TaoCheFavoriteCarBean) data;
            carList.addAll(((FavoritePresenter) mPresenter).getMoreList(favoriteCarBean, mBPRefreshLayout));
            loadingView.setStatus(Loading.Status.SUCCESS);
            favoriteAdapter.setData(carList);
            pageIndex++;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        if (TAG_INIT.equals(tag) || TAG_CAR_LIST.equals(tag)) {
            mBPRefreshLayout.finishRefresh();
            // A failed first load or refresh replaces the list area with an error message and a
            // retry button whose click reaches reload.
            loadingView.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.taoche_net_error_tip), DensityUtils2.getString(R.string.taoche_error_btn_retry));
        } else if (TAG_CAR_MORE.equals(tag)) {
            // A failed load-more only stops the footer indicator; pageIndex is unchanged, so the
            // next attempt asks for the same page.
            mBPRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the error or empty state restarts at page 1 under the refresh tag and shows
        // the loading state again.
        pageIndex = 1;
        ((FavoritePresenter) mPresenter).requestFavorites(TAG_CAR_LIST, pageIndex, this);
        loadingView.setStatus(Loading.Status.START);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((FavoritePresenter) mPresenter).requestFavorites(TAG_CAR_MORE, pageIndex, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        ((FavoritePresenter) mPresenter).requestFavorites(TAG_CAR_LIST, pageIndex, this);
    }

    @Override
    public void onClick(int position, TaoCheUsedCarListBean carListBean) {
        // Opens the trade detail page for the tapped car and records a click event with its id; a
        // null bean does nothing.
        if (carListBean != null) {
            String carId = carListBean.uCarId;
            TaoCheNavigator.openTradeDetail(hostActivity, carId, carListBean);
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK).
                    objectId("" + carListBean.uCarId).
                    pageId("shoucangershouche").
                    category("second").build().send();
        }
    }

    @Override
    public void onDeleteClick(final int position, final TaoCheUsedCarListBean carList) {
        // The removal request is sent and the row position stored only when the user presses the
        // delete button in the confirmation dialog.
        if (carList == null) {
            return;
        }

        showDeleteConfirm(new DeleteConfirmCallback() {
            @Override
            public void onConfirm() {
                EventTracker.trackEvent("shanchu", carList.uCarId, "", "second");

                // Stored in the field so onRequestSuccess knows which row to drop when the cancel
                // response arrives.
                selectedPosition = position;
                //删除收藏车源
                ((FavoritePresenter) mPresenter).cancelFavorite(TAG_CANCEL_CAR, carList.uCarId, TaoCheFavouriteFragment.this);
            }
        });

    }

    private void showDeleteConfirm(final DeleteConfirmCallback callback) {
        // Cancel only dismisses the dialog, while delete runs the callback first and then
        // dismisses.
        Dialog dialog = DialogBuilder.create()
                .message("是否删除所选二手车")
                .buttons(new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(dialog);
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "删除";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                callback.onConfirm();
                                DensityUtils2.dismissDialog(dialog);
                            }
                        };
                    }
                }).build(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // its two buttons.
        dialog.setCancelable(false);
        DensityUtils2.showDialog(dialog);
    }

    /**
     * Called by the confirmation dialog when the user chooses delete.
     */
    public interface DeleteConfirmCallback {
        void onConfirm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was never inflated through inflateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loading view reference once the fragment is destroyed.
        loadingView = null;
    }


    /**
     * 以下是自监测
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base class setup.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.TaoCheFavouriteFragment");
    }
}
