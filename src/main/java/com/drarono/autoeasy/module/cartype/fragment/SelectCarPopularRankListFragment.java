/*
 * Shows one page of a popularity ranking list inside a view pager, driven by a
 * PopularRankListPresenter that this fragment creates with itself as the view. The page index
 * arrives through the arguments bundle set by newInstance and is passed to the presenter for the
 * first load and for each pull to refresh. The presenter calls back through the RankListView
 * methods to start or stop the refresh spinner, fill the list or toggle the empty view. Rows come
 * from a SelectCarPopularRankListAdapter wrapped in a HeaderRecyclerAdapter that adds a fixed tip
 * header and a footer showing the update tip.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.adapter.SelectCarPopularRankListAdapter;
import com.drarono.autoeasy.module.cartype.contract.RankListContract;
import com.drarono.autoeasy.module.cartype.model.RankingListItem;
import com.drarono.autoeasy.module.cartype.model.RankingListModel;
import com.drarono.autoeasy.module.cartype.presenter.PopularRankListPresenter;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.List;

/**
 * 人气榜
 */
public class SelectCarPopularRankListFragment extends BaseViewPagerFragment implements OnRefreshListener, RankListContract.RankListView, BaseRecyclerAdapter.ConditionDismissListener {
    /**
     * The bundle key written by newInstance and read by readArguments.
     */
    private static final String KEY_INDEX = "key_index";
    /**
     * The most rows shown; longer lists are cut in showRankingList.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * These three fields are filled by SelectCarPopularRankListFragment_ViewBinding, which
     * requires each id to be present in the layout.
     */
    @BindView(R.id.refresh_layout)
    YCRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_empty)
    View mEmptyView;
    private int index;
    private PopularRankListPresenter rankPresenter;
    private SelectCarPopularRankListAdapter adapter;
    private HeaderRecyclerAdapter wrapperAdapter;
    private TextView updateTipText;

    /**
     * Build the fragment through this method, because readArguments reads getArguments() with no
     * null check.
     */
    public static SelectCarPopularRankListFragment newInstance(int index) {
        SelectCarPopularRankListFragment fragment = new SelectCarPopularRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.car_rank_fragment_select_car_list, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        // initViews runs before the presenter starts, so the adapter and refresh layout exist when
        // the presenter first calls back.
        initViews();
        rankPresenter = new PopularRankListPresenter(this);
        rankPresenter.start(index);
    }

    private void readArguments() {
        index = getArguments().getInt(KEY_INDEX);
    }

    private void initViews() {
        // A pull to refresh reaches onRefresh; loading more is turned off since the list is a
        // single page.
        RefreshLayoutBinder.bind(mRefreshLayout, this, null);
        mRefreshLayout.setEnableLoadmore(false);
        ((TextView) mEmptyView.findViewById(R.id.empty_text)).setText(R.string.no_rank_data_tip);
        View headerView = ResourceUtils.inflate(mActivity, R.layout.car_rank_list_header_tip, null);
        // The header row is given a fixed height of 20dp.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(20.0F)));
        View footerView = ResourceUtils.inflate(mActivity, R.layout.car_list_follow, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        updateTipText = (TextView) footerView.findViewById(R.id.update_tip_text);
        adapter = new SelectCarPopularRankListAdapter();
        adapter.setOnItemClickListener(this);
        // The RecyclerView gets the wrapper, so its positions count the header row before the
        // ranking items.
        wrapperAdapter = new HeaderRecyclerAdapter(adapter);
        wrapperAdapter.addHeaderView(headerView);
        wrapperAdapter.addFooterView(footerView);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    /**
     * The presenter is cast to RankListContract.RankListPresenter; any other BasePresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((RankListContract.RankListPresenter) presenter);
    }

    public void attachPresenter(RankListContract.RankListPresenter presenter) {
    }

    @Override
    public void showRankingList(RankingListModel model) {
        updateTipText.setText(model.updateTip);
        // A list longer than PAGE_SIZE is cut to its first ten entries, so 25 items become items 0
        // to 9; subList returns a view of model.list rather than a copy.
        List<RankingListItem> list = model.list.size() > PAGE_SIZE ? model.list.subList(0, PAGE_SIZE) : model.list;
        adapter.setData(list, model.maxIndex);
        // The wrapper is notified because it is the adapter attached to the RecyclerView.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView(boolean visible) {
        // Hiding always takes effect, but showing happens only when the adapter has no items, so a
        // list that is already loaded is not covered.
        if (!visible || adapter.getItemCount() <= 0)
            mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads with the same page index that was used for the first load.
        rankPresenter.refresh(index);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Recycler positions include the header rows, so the header count is subtracted; with the
        // one header added in initViews, position 1 maps to item 0. Items that are missing or have
        // no modelId are ignored.
        RankingListItem item = adapter.getRankingItem(position - wrapperAdapter.getHeaderCount());
        if (null != item && !StringUtils.isEmpty(item.modelId)) {
            BrandActivity.start(mActivity, item.modelId, item.name);
        }
    }
}
