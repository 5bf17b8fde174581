/*
 * A strip of recommended car cards. It stacks a 1 px divider, a horizontal RecyclerView of
 * RecomendCarItemView cards fed from mList by the inner adapter, and an optional change view that
 * is created on demand. Gaps scale with screen width through ONE. Both setData overloads replace
 * mList and notify the adapter; the HeadNews one also shows the change view for label 16 and hides
 * it otherwise. Tapping the change view calls the refresh callback when one is set.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.homepage.RecommndCar;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class YaowenRecommndCarView extends LinearLayout implements View.OnClickListener {

    /**
     * Pixels per unit of a 375-wide reference. A 750 px wide screen gives 2.0, so translate(20)
     * returns 40. It is set at the start of initView, before any translate call.
     */
    private float ONE;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private List<RecommndCar> mList;
    private RelativeLayout mChangeView;
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public YaowenRecommndCarView(Context context) {
        super(context);
        initView(context);
    }

    public YaowenRecommndCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YaowenRecommndCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.shape_fragment_container_bg));
        ONE = ResourceUtils.getScreenWidth() / 375f;
        int size = translate(20);
        setOrientation(LinearLayout.VERTICAL);
        View divide = new View(getContext());
        divide.setBackgroundColor(ResourceUtils.getColor(R.color.divide));
        // The divider is 1 px tall. Its bottom margin is the scaled size; its side margins use dp.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.bottomMargin = size;
        params.leftMargin = ResourceUtils.dp2px(20);
        params.rightMargin = ResourceUtils.dp2px(20);
        addView(divide, params);

        mRecyclerView = new RecyclerView(context);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ResourceUtils.dp2px(20);
        params.rightMargin = ResourceUtils.dp2px(20);
        params.bottomMargin = ResourceUtils.dp2px(15);
        addView(mRecyclerView, params);
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                // Horizontal scrolling is allowed only with more than 3 cars. With 3 or fewer, or
                // an empty list, the strip cannot scroll.
                return !CollectionUtils.isEmpty(mList) && mList.size() > 3;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every card, including the last, gets a right gap of 8 * ONE px, e.g. 16 px at
                // ONE = 2.0.
                outRect.right = (int) (8f * ONE);
            }
        });
    }

    /**
     * A null or empty list is ignored and the previous cards stay shown. Otherwise the caller's
     * list object itself is held and rebound.
     */
    public void setData(List<RecommndCar> list) {
        if (!CollectionUtils.isEmpty(list)) {
            mList = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing changes, including change-view visibility, when the item or its car list is missing
     * or empty.
     */
    public void setData(HeadNews news) {
        if (news != null && news.mRecommndCarModel != null && !CollectionUtils.isEmpty(news.mRecommndCarModel.list)) {
            mList = news.mRecommndCarModel.list;
            mAdapter.notifyDataSetChanged();
            if (news.hasLabel(16)) {
                showChangeView();
            } else {
                hideChangeView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the change view is handled here. It is the only view this class registers itself
        // on.
        if (v == mChangeView) {
            if(mHeadLineTagListener != null){
                mHeadLineTagListener.onRefreshTriggered();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns null for an empty list. Otherwise the position must be within getItemCount, which is
     * what the RecyclerView passes.
     */
    private RecommndCar getItem(int position) {
        return CollectionUtils.isEmpty(mList) ? null : mList.get(position);
    }

    private int translate(float t) {
        return (int) (t * ONE);
    }

    /**
     * The first call creates the change view and adds it as the last child, below the strip. Later
     * calls only make it visible again.
     */
    public void showChangeView() {
        if (mChangeView == null) {
            mChangeView = new YaowenChangeBottomView(getContext());
            mChangeView.setOnClickListener(this);
            addView(mChangeView);
        } else {
            mChangeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing if the change view was never created or is already hidden.
     */
    public void hideChangeView() {
        if (mChangeView != null && mChangeView.getVisibility() == VISIBLE) {
            mChangeView.setVisibility(GONE);
        }
    }

    /**
     * Reads the outer mList directly, so each notifyDataSetChanged in setData rebinds from
     * whatever list is current.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecomendCarItemView view = new RecomendCarItemView(getContext());
            return new ViewHodler(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecommndCar car = getItem(position);
            if (car != null) {
                ((ViewHodler) holder).mView.setData(car);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(mList) ? 0 : mList.size();
        }
    }

    /**
     * Keeps a typed reference to the card so binding needs no cast of itemView.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        public RecomendCarItemView mView;

        public ViewHodler(RecomendCarItemView itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback callback) {
        mHeadLineTagListener = callback;
    }

}
