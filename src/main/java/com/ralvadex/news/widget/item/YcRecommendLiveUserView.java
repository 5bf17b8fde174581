package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.adapter.YcRecommendLiveUserViewAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TabDraronoUserViewModel;

/**
 * Live card of the Yichehao tab: a horizontal row of recommended live users, as
 * YcRecommendUserView, with the live users' adapter.
 */
public class YcRecommendLiveUserView extends FrameLayout implements NewsItemView {
    private RecyclerView mRecyclerView;
    private YcRecommendLiveUserViewAdapter adapter;

    public YcRecommendLiveUserView(Context context) {
        super(context);
        init(context);
    }

    public YcRecommendLiveUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_tab_drarono_recommend_user, this, true);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new YcRecommendLiveUserViewAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions itemActions) {
        if (newsData instanceof TabDraronoUserViewModel) {
            TabDraronoUserViewModel model = (TabDraronoUserViewModel) newsData;
            if (itemActions != null && itemActions.getMode() == NewsItemActions.MODE_1114) {
                adapter.source = "zhubobang";
            }
            if (adapter.getUsers() != model.list) {
                adapter.setUsers(model.list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
