/*
 * Shows a horizontal, scrollable row of user cards under a thin divider, with an optional bottom
 * change view that asks the owner to refresh. Data comes in through either setData overload, which
 * swaps the shared list and tells the inner adapter to rebind; the adapter reads that list
 * directly through getItem and getItemCount. A tap on the change view calls the RefreshCallback
 * set by setHeadLineTagOnclickListener.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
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
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class YaowenRecommndGroupView extends LinearLayout implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private RelativeLayout mChangeView;

    private RecyclerViewAdapter mAdapter;
    /**
     * Shared with the inner adapter, which reads it on every bind and count; it is held by
     * reference, and setData only replaces it with a non-empty list.
     */
    private List<UserMsg> mList;

    /**
     * Stays null until setHeadLineTagOnclickListener is called, so taps on the change view do
     * nothing before then.
     */
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public YaowenRecommndGroupView(Context context) {
        super(context);
        initView(context);
    }

    public YaowenRecommndGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YaowenRecommndGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children are added in order, so the vertical stack is divider, then card row, then the
     * change view, which showChangeView appends later.
     */
    private void initView(Context context) {
        setBackgroundColor(SkinManager.getInstance().getColor(2131624485));
        setOrientation(VERTICAL);

        View view = new View(getContext());
        view.setBackgroundColor(ResourceUtils.getColor(2131624604));
        // The height is a raw 1 px rather than dp, so the divider stays one pixel thick at every
        // density.
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                1);
        lp.leftMargin = ResourceUtils.dp2px(20);
        lp.rightMargin = lp.leftMargin;
        addView(view, lp);

        mRecyclerView = new RecyclerView(context);
        lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ResourceUtils.dp2px(15);
        addView(mRecyclerView, lp);

        // Horizontal orientation makes the cards scroll sideways in one row, while the
        // RecyclerView wraps to the height of the cards.
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearManager);

        mAdapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A null or empty list is ignored, so the row keeps showing its previous data instead of going
     * blank.
     */
    public void setData(List<UserMsg> list) {
        if (!CollectionUtils.isEmpty(list)) {
            mList = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the list overload, this one also toggles the change view, but only when the nested
     * list is non-empty; otherwise both the cards and the change view stay as they were.
     */
    public void setData(HeadNews headNews) {
        if (headNews != null
                && headNews.mRecommendGroupModel != null
                && !CollectionUtils.isEmpty(headNews.mRecommendGroupModel.list)) {
            mList = headNews.mRecommendGroupModel.list;
            mAdapter.notifyDataSetChanged();
            // Label 16 on the news decides the change view: present shows it (creating it on first
            // use), absent hides it.
            if (headNews.hasLabel(16)) {
                showChangeView();
            } else {
                hideChangeView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the change view is handled; this listener is attached to nothing else in this
        // class.
        if (v == mChangeView) {
            if (mHeadLineTagListener != null) {
                mHeadLineTagListener.onRefreshTriggered();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns null for an empty list; for a non-empty list the position must be below its size,
     * which getItemCount guarantees for positions the adapter binds.
     */
    private UserMsg getItem(int position) {
        return CollectionUtils.isEmpty(mList) ? null : mList.get(position);
    }

    /**
     * Created lazily on first show and appended as the last child; later calls only make the
     * existing instance visible again.
     */
    public void showChangeView() {
        if (mChangeView == null) {
            mChangeView = new YaowenChangeBottomView(getContext());
            mChangeView.setOnClickListener(YaowenRecommndGroupView.this);
            addView(mChangeView);
        }
        else {
            mChangeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden change view takes no space at the bottom.
     */
    public void hideChangeView() {
        if (mChangeView != null) {
            mChangeView.setVisibility(GONE);
        }
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        this.mHeadLineTagListener = headLineTagListener;
    }

    /**
     * Keeps a typed reference to the card view so binding can call setData without a lookup.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        public RecomendGroupITemView mView;

        public ViewHodler(RecomendGroupITemView itemview) {
            super(itemview);
            mView = itemview;
        }
    }

    /**
     * Has a single view type; every holder wraps a fresh RecomendGroupITemView built from the
     * outer view's context.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecomendGroupITemView itemView = new RecomendGroupITemView(getContext());
            ViewHodler hodler = new ViewHodler(itemView);
            return hodler;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null item from an empty list leaves the recycled card showing whatever it held
            // before.
            UserMsg user = getItem(position);
            if (user != null) {
                ((ViewHodler)holder).mView.setData(user);
            }
        }

        @Override
        public int getItemCount() {
            // For example, a list of 5 users gives 5 cards, and a null list gives 0, so nothing is
            // bound.
            return CollectionUtils.isEmpty(mList) ? 0 : mList.size();
        }


    }
}
