/*
 * Card that shows the user's followed car series in a horizontal RecyclerView backed by
 * AttentionCarAdapter. The card is the adapter's click listener. An item tap opens BrandActivity,
 * "add" starts SelectCarByBrandFragmentActivity for request code 12346, and "more" starts
 * BuyAllCarListActivity for request code 12345, both recording analytics events. ItemDecoration
 * sets the spacing between items.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BuyAllCarListActivity;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.cartype.adapter.AttentionCarAdapter;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 关注的车系
 */
public class GuanZhuCardView extends CardItemView<List<SeriesCollectModel>> implements AttentionCarAdapter.OnAttentionCarClickListener {


    @BindView(R.id.rv_attention_cars)
    RecyclerView rvAttentionCars;

    private AttentionCarAdapter mAdapter;

    public GuanZhuCardView(Context context) {
        super(context);
    }

    public GuanZhuCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuanZhuCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRootViewId() {
        // Layout resource id that this card returns to CardItemView.
        return 2130969537;
    }


    @Override
    protected void initViews() {
        // Horizontal and not reversed, so item 0 is on the left.
        rvAttentionCars.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAttentionCars.addItemDecoration(new ItemDecoration());
        // The adapter is created here, so setData works only after initViews has run.
        mAdapter = new AttentionCarAdapter(this);
        rvAttentionCars.setAdapter(mAdapter);

    }

    @Override
    public void setData(List<SeriesCollectModel> data) {
        mAdapter.setData(data);

    }

    @Override
    public void onCarItemClick(SeriesCollectModel model) {
        BrandActivity.start(getContext(), model.getSerialID(), model.getAliasName());
    }

    @Override
    public void onAddClick() {
        Bundle bundle = new Bundle();

        // Marks where the selector was opened from.
        bundle.putInt("from", 220);
        // The result is delivered to the host Activity's onActivityResult under 12346. The cast
        // throws if the context is not an Activity.
        SelectCarByBrandFragmentActivity.startForResult((Activity) getContext(), bundle, 12346);

        AnalyticsTracker2.onEvent(233);

    }

    @Override
    public void onMoreClick() {
        AnalyticsTracker2.onEvent(232);

        // The result returns to the host Activity under request code 12345.
        BuyAllCarListActivity.openForResult((Activity) getContext(), 12345);

    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        private final int mLRMargin = ResourceUtils.dp2px(11f);
        private final int mBTMargin = ResourceUtils.dp2px(8f);
        /**
         * A negative width, so the half given to each side pulls neighbouring items toward each
         * other.
         */
        private final int mDividerWidth = ResourceUtils.dp2px(-8f);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent == null || parent.getAdapter() == null) {
                return;
            }

            // count is the index of the last adapter item, not the item count.
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount() - 1;

            // Each side gets half of -8dp, about -4dp, so two neighbours overlap by about 8dp in
            // total. The top and bottom each get 8dp.
            outRect.left = mDividerWidth / 2;
            outRect.right = mDividerWidth / 2;
            outRect.top = mBTMargin;
            outRect.bottom = mBTMargin;

            // The first item's left and the last item's right are replaced with 11dp, so the row
            // has outer margins. A single item gets both.
            if (position == 0) {
                outRect.left = mLRMargin;
            }
            if (position == count) {
                outRect.right = mLRMargin;
            }
        }
    }


}
