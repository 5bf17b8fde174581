/*
 * Builds a horizontal row of ranking entries and hands out its root through getRootView for the
 * caller to attach. The constructor inflates and binds the layout, sets up the adapter and click
 * handling, then fills the adapter with three fixed entries. Tapping an entry routes to that
 * entry's path with Router2 and logs its unid through Analytics3.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.RankTitleModel;
import com.drarono.autoeasy.module.cartype.adapter.RankingListAdapter;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型筛选 - 排行模块
 *
 */
public class SelectCarRankingListWrapper {


    private BaseFragmentActivity mActivity;
    private ViewGroup mParentView;
    private View mRootView;
    @BindView(R.id.recycler_view_rank) RecyclerView mRecyclerView;
    private RankingListAdapter mRankingListAdapter;

    public SelectCarRankingListWrapper(BaseFragmentActivity activity, ViewGroup parentView) {
        mActivity = activity;
        mParentView = parentView;
        initView();
        setData();
    }

    private void initView() {
        // attachToRoot is false, so the parent only supplies layout parameters and the root is not
        // added to it here.
        mRootView = ResourceUtils.inflate(mActivity, R.layout.module_cartype_selectcar_listheader, mParentView, false);
        // Binding must come before the adapter setup because it assigns mRecyclerView.
        ButterKnife.bind(this, mRootView);

        mRankingListAdapter = new RankingListAdapter();
        mRankingListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ConditionDismissListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list passed to setRankTitles, so the order built in
                // setData decides which entry each tap opens.
                RankTitleModel model = mRankingListAdapter.getRankTitle(position);
                Router2.build(model.path).go(mActivity);
                Analytics3.logEvent(model.unid);
            }
        });
        mRecyclerView.setAdapter(mRankingListAdapter);
        // The row scrolls sideways, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false));
    }

    private void setData() {
        List<RankTitleModel> models = new ArrayList<>();
        // Each entry pairs a title string, an icon and a path; the path is passed unchanged to
        // Router2.build when the entry is tapped.
        RankTitleModel model1 = new RankTitleModel(
                ResourceUtils.getString(R.string.select_car_rank_sale),
                R.drawable.icon_select_car_rank_sale,
                "com.drarono.autoeasy.module.cartype.SerialRankingListActivity"
        );
        // The unid set on each entry is what Analytics3.logEvent receives when it is tapped.
        model1.unid = 243;
        models.add(model1);

        RankTitleModel model2 = new RankTitleModel(
                ResourceUtils.getString(R.string.select_car_rank_attention),
                R.drawable.icon_select_car_rank_attention,
                "a_cartype_hot_rank"
        );
        model2.unid = 244;
        models.add(model2);

        RankTitleModel model3 = new RankTitleModel(
                ResourceUtils.getString(R.string.select_car_rank_evaluate),
                R.drawable.icon_select_car_rank_evaluate,
                "a_cartype_reputation_rank"
        );
        model3.unid = 245;
        models.add(model3);
        // Entries show in the order added: sale, attention, then evaluate.
        mRankingListAdapter.setRankTitles(models);
    }

    public View getRootView() {
        return mRootView;
    }
}
