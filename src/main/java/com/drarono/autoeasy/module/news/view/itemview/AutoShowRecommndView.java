/*
 * Builds a vertical block of a thin divider, a bold title and a horizontally scrolling
 * RecyclerView of user cards, all created in code rather than inflated from a layout. The outer
 * class holds the list in mList, and the inner adapter reads that field directly for its item
 * count and items. Both setData overloads replace mList and call notifyDataSetChanged, which is
 * what refreshes the cards. Each card is an AutoShowRecomendITemView wrapped in a ViewHodler and
 * filled with one UserMsg when it is bound.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 推荐易车号横向列表
 */

public class AutoShowRecommndView extends LinearLayout {

    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter. It stays null until a setData call supplies a non-empty list, and
     * until then the adapter reports zero items.
     */
    private List<UserMsg> mList;
    private RecyclerViewAdapter mAdapter;

    public AutoShowRecommndView(Context context) {
        super(context);
        initView(context);
    }

    public AutoShowRecommndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoShowRecommndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors route here, so the children are always added in the same order:
     * divider, then title, then list.
     */
    private void initView(Context context){
        setOrientation(LinearLayout.VERTICAL);
        View devider = new View(getContext());
        devider.setBackgroundColor(ResourceUtils.getColor(R.color.white_ee));
        // The height is 1 raw pixel, not 1dp, and there are 15dp margins on each side, so the
        // divider line is inset from both edges.
        LayoutParams deviderParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        deviderParams.leftMargin = ResourceUtils.dp2px(15);
        deviderParams.rightMargin = deviderParams.leftMargin;
        addView(devider, deviderParams);

        TextView title = new TextView(context);
        title.setTextColor(ResourceUtils.getColor(R.color.common_text));
        title.setText("推荐易车号");
        title.setGravity(Gravity.LEFT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.getPaint().setFakeBoldText(true);
        // The title width is fixed to the screen width in pixels instead of MATCH_PARENT.
        LayoutParams params = new LayoutParams(ResourceUtils.getScreenWidth(), LayoutParams.MATCH_PARENT);
        params.leftMargin = ResourceUtils.dp2px(15);
        params.topMargin = ResourceUtils.dp2px(10);
        params.bottomMargin = ResourceUtils.dp2px(5);
        addView(title, params);

        LayoutParams recyclerParams = new LayoutParams(ResourceUtils.getScreenWidth(), LayoutParams.WRAP_CONTENT);
        mRecyclerView = new RecyclerView(context);
        // Orientation is set to horizontal after the RecyclerView is added but before the manager
        // is attached, so the cards scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        addView(mRecyclerView, recyclerParams);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A null or empty list is ignored, so the cards already shown stay. A non-empty list is kept
     * by reference and not copied.
     */
    public void setData(List<UserMsg> list){
        if(!CollectionUtils.isEmpty(list)){
            mList = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like the list overload but takes the list from the news item. A null news is ignored
     * as well.
     */
    public void setData(HeadNews news){
        if(news != null && !CollectionUtils.isEmpty(news.mAutoShowRecommendList)){
            mList = news.mAutoShowRecommendList;
            mAdapter.notifyDataSetChanged();
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AutoShowRecomendITemView recomendITemView = new AutoShowRecomendITemView(getContext());
            return new ViewHodler(recomendITemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItem returns null only when mList is empty, and in that case binding is skipped.
            UserMsg data = getItem(position);
            if(data != null) {
                ((ViewHodler)holder).mView.setData(data);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero while mList is null or empty, so a view with no data set shows no
            // cards.
            return CollectionUtils.isEmpty(mList) ? 0 : mList.size();
        }
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        public AutoShowRecomendITemView mView;
        public ViewHodler(AutoShowRecomendITemView itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    private UserMsg getItem(int position){
        return CollectionUtils.isEmpty(mList) ? null : mList.get(position);
    }
}
