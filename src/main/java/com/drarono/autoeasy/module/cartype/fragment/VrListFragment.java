/*
 * Lists VR items for a car serial in a pull-to-refresh list, loading pages through a
 * VideoPresenterContract.Presenter that reports back through showRefreshSuccess,
 * showLoadMoreSuccess and showRefreshError. The presenter field is filled through setPresenter,
 * and onViewCreated constructs VrListPresenter with this fragment as its view. Loading starts
 * lazily: lazyInitData reads serialId and carId from the arguments and triggers autoRefresh. When
 * a carId is set, the first page is regrouped so items of that style come first, followed by a
 * marker item and then the rest, while later pages are appended unchanged.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.contract.VideoPresenterContract;
import com.drarono.autoeasy.module.cartype.adapter.VrListAdapter;
import com.drarono.autoeasy.module.cartype.presenter.VrListPresenter;
import com.drarono.autoeasy.module.cartype.data.VrListModel;
import com.drarono.autoeasy.module.cartype.x5web.X5WebViewActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VrListFragment extends BaseLazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, VideoPresenterContract.View2 {

    private static final String TAG = "VrListFragment";

    /**
     * A page with exactly this many items means more may exist, so end loading is enabled and page
     * advances.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.endload_listview)
    EndLoadListView mEndLoadListView;

    @BindView(R.id.img_btn_net_error)
    ImageView mImgNetError;

    @BindView(R.id.txt_net_error_msg)
    TextView mTxtNetError;

    @BindView(R.id.ll_net_error)
    LinearLayout mLayoutNetError;

    private int page = 1;

    private String serialId;

    private String carId;

    private VrListAdapter adapter;

    /**
     * allList keeps the last first-page result, styleList is the regrouped list given to the
     * adapter, and otherList is the working copy that lazyLoad splits.
     */
    private List<VrListModel.VrBean> allList, styleList, otherList;

    @Override
    public void setPresenter(BasePresenter presenter) {
        setPresenter2((VideoPresenterContract.Presenter) presenter);
    }

    private VideoPresenterContract.Presenter presenter;

    public static VrListFragment newInstance(String serialId, String carId) {
        VrListFragment fragment = new VrListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialid", serialId);
        bundle.putString("carid", carId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        new VrListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vr_list;
    }

    @Override
    protected void initViews() {
        adapter = new VrListAdapter();
        mEndLoadListView.setAdapter(adapter);
        mEndLoadListView.setOnRefreshListener(this);
        mEndLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view , position , this);
                VrListModel.VrBean vrBean = (VrListModel.VrBean) parent.getItemAtPosition(position);

                String url = vrBean.Url;
                if (!TextUtils.isEmpty(url)) {
                    X5WebViewActivity.start(mActivity, url);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    protected void lazyInitData() {
        LogUtil.debug(TAG, "VrListFragment.lazyInitData---->lazyInitData");
        Bundle bundle = getArguments();
        if (bundle != null) {
            serialId = bundle.getString("serialid");
            carId = bundle.getString("carid");
        }
        // Starts the first pull-down load with the ids just read.
        mEndLoadListView.autoRefresh();
    }

    @Override
    protected void lazyReload() {
        LogUtil.debug(TAG, "VrListFragment.restoreState---->restoreState");
    }

    @Override
    public boolean isActive() {
        return !mActivity.isFinishing() && isAdded();
    }

    public void setPresenter2(VideoPresenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRefreshSuccess(List<VrListModel.VrBean> list) {
        LogUtil.debug(TAG, "VrListFragment.showRefreshSuccess---->");
        mEndLoadListView.onRefreshComplete();
        mEndLoadListView.setRefreshTime(System.currentTimeMillis());

        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            adapter.setItems(new ArrayList<VrListModel.VrBean>());
            showEmptyView();
            return;
        }
        // For example, 20 items move page from 1 to 2 and enable loading more, while 13 items
        // leave page unchanged.
        if (list.size() == PAGE_SIZE) {
            mEndLoadListView.setEndLoadEnable(true);
            page++;
        }

        if (allList == null) {
            allList = new ArrayList<>();
        }
        allList.clear();
        allList.addAll(list);

        // Without a carId the page is shown as received; otherwise lazyLoad regroups it by style.
        if (TextUtils.isEmpty(carId)) {
            adapter.setItems(list);
        } else {
            lazyLoad();
        }
    }

    @Override
    public void showLoadMoreSuccess(List<VrListModel.VrBean> list) {
        mEndLoadListView.onEndLoadCompeleted();
        mEndLoadListView.onRefreshComplete();

        // Load-more pages are appended as received and are not regrouped by style.
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            showEmptyView();
            return;
        }
        if (list.size() == PAGE_SIZE) {
            mEndLoadListView.setEndLoadEnable(true);
            page++;
        }

        appendVrList(list);
    }

    @Override
    public void showRefreshError() {
        mEndLoadListView.onRefreshComplete();
        mEndLoadListView.onEndLoadCompeleted();

        showEmptyView();
    }

    /**
     * Moves the beans whose StyleId equals carId to the front. With A(style 5), B(style 7),
     * C(style 5) and carId "5", the result is A, C, a type 2 marker, B. With carId "9", no bean
     * matches, so a type 1 marker comes first: type 1, type 2, A, B, C. When every bean matches,
     * no type 2 marker is added.
     */
    private void lazyLoad() {
        if (styleList == null) {
            styleList = new ArrayList<>();
        }
        styleList.clear();

        if (otherList == null) {
            otherList = new ArrayList<>();
        }
        otherList.clear();
        // Works on a copy so removing matches does not alter allList.
        otherList.addAll(allList);

        Iterator<VrListModel.VrBean> iterator = otherList.iterator();
        while (iterator.hasNext()) {
            VrListModel.VrBean vrBean = iterator.next();
            if (TextUtils.equals(vrBean.StyleId, carId)) {
                styleList.add(vrBean);
                iterator.remove();
            }
        }

        if (CollectionUtils.isEmpty((Collection<?>) styleList)) {
            VrListModel.VrBean vrBean = new VrListModel.VrBean();
            vrBean.type = 1;
            styleList.add(vrBean);
        }

        if (!CollectionUtils.isEmpty((Collection<?>) otherList)) {
            VrListModel.VrBean vrBean = new VrListModel.VrBean();
            vrBean.type = 2;
            styleList.add(vrBean);

            styleList.addAll(otherList);
        }

        if (adapter != null) {
            adapter.setItems(styleList);
        }
    }

    private void appendVrList(List<VrListModel.VrBean> list) {
        if (adapter != null) {
            adapter.addItems(list);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.loadVrList(serialId, carId, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadVrList(serialId, carId, page);
    }

    /**
     * Shows the empty message only when the adapter holds nothing, so a failed load-more keeps the
     * rows already shown.
     */
    private void showEmptyView() {
        if (adapter != null && adapter.getCount() == 0) {
            DataVersionUtils.showEmptyView(mEndLoadListView, getString(R.string.empty_vr_list));
        }
    }

    /**
     * Writes the new ids into the arguments as well, so a later lazyInitData reads them. It then
     * clears the list and refreshes if the view is already bound.
     */
    public void updateParams(String serialId, String carId) {
        this.serialId = serialId;
        this.carId = carId;

        Bundle bundle = getArguments();
        bundle.putString("serialid", serialId);
        bundle.putString("carid", carId);

        if (adapter != null) {
            adapter.setItems(new ArrayList<VrListModel.VrBean>());
        }

        if (mEndLoadListView != null) {
            mEndLoadListView.autoRefresh();
        }
    }
}
