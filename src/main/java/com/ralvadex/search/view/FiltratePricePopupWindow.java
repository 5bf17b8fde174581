/*
 * Drop-down popup that shows filter options in a grid and reports the picked option's id, name and
 * filter type to a listener. The filter type fixes the grid span count and the item layout. For
 * the level type, a header cell occupies adapter position 0, so each data item's position is one
 * higher than its list index. Instances come from Builder, which loads the items, marks a
 * selection and sets the listener, in that order. Picking an option closes the popup, and
 * showAsDropDown stretches the content area down to the bottom of the screen.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchPriceAdapter;
import com.ralvadex.search.superadapter.HeaderSupportAdapter;
import com.ralvadex.search.superadapter.ItemClickListener;
import com.ralvadex.search.superadapter.ItemClickListener2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FiltratePricePopupWindow extends PopupWindow implements ItemClickListener2 {
    /**
     * The type values also serve as adapter view types in getLayoutId, so they must stay distinct.
     */
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_LEVEL = 2;
    public static final int TYPE_FORUM = 4;
    public static final int TYPE_SERIES = 3;

    /**
     * Source-only annotation limiting int parameters and fields to the four type constants.
     */
    @IntDef({TYPE_PRICE, TYPE_LEVEL, TYPE_SERIES, TYPE_FORUM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
    }

    private Context context;
    /**
     * Fixed at construction; it decides the span count, the item layout and whether the header
     * exists.
     */
    @FilterType
    private int filterType;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SearchPriceAdapter adapter;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    /**
     * Header cell of the level type; it stays null for every other type.
     */
    private TextView headerView;

    private FiltratePricePopupWindow(Context context, @FilterType int type) {
        this.context = context;
        this.filterType = type;
        View view = DensityUtils2.inflate(context, R.layout.search_sort_popup, null);
        setContentView(view);
        // Binding must happen before initViews, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        this.initViews();
    }

    /**
     * The id is handed to the adapter as a position. For the level type, the header is restyled as
     * checked whatever the id is.
     */
    public void selectItem(int id) {
        adapter.setSelectedPosition(id);
        if (filterType == TYPE_LEVEL && headerView != null) {
            headerView.setTextColor(DensityUtils2.getColor(R.color.search_c_ffff4b3b));
            headerView.setBackgroundResource(R.drawable.search_8corner_filter_checked);
        }
    }

    public void setItems(List<SearchPriceAdapter.FilterItem> items) {
        adapter.setData(items);
    }

    private void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.search_pop_animation);
        setBackgroundDrawable(new ColorDrawable(DensityUtils2.getColor(R.color.search_c_00_000000)));
        setOutsideTouchable(false);
        setFocusable(true);
        // getSpanCount returns 0 for a type outside the four constants, and GridLayoutManager
        // rejects a span count below 1. A Builder without setFilterType therefore throws here.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount(filterType)));
        adapter = new SearchPriceAdapter(context, filterType, new ItemClickListener<SearchPriceAdapter.FilterItem>() {
            @Override
            public int getItemViewType(int currentPosition, SearchPriceAdapter.FilterItem item) {
                // Every item gets the filter type as its view type, so one popup uses a single
                // item layout.
                return filterType;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Price and series share a layout; an unknown view type falls back to the price
                // layout.
                switch (viewType) {
                    case TYPE_PRICE:
                    case TYPE_SERIES:
                        return R.layout.search_item_price;
                    case TYPE_LEVEL:
                        return R.layout.search_item_level;
                    case TYPE_FORUM:
                        return R.layout.search_item_forum;
                }
                return R.layout.search_item_price;
            }

            @Override
            public int getSpanCount() {
                return 2;
            }
        });
        // Only the level type gets a header, and it starts in the checked style. The adapter is
        // cast to HeaderSupportAdapter to add it, so the adapter must be one.
        if (filterType == TYPE_LEVEL) {
            View headerView = DensityUtils2.inflate(context, R.layout.search_item_level_header, null);
            this.headerView = headerView.findViewById(R.id.search_tv_level_header);
            this.headerView.setTextColor(DensityUtils2.getColor(R.color.search_c_ffff4b3b));
            this.headerView.setBackgroundResource(R.drawable.search_8corner_filter_checked);
            this.headerView.setOnClickListener(new FiltratePriceClickListener(this));
            ((HeaderSupportAdapter) adapter).addHeaderView(headerView);
        }
        // Item clicks come back to this popup's onItemClick.
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    //不限
    final void onHeaderClick(View view) {
        // Position 0 is the header, so no data item stays selected. The popup closes before the
        // listener runs. The listener must be set, because it is called here without a null check,
        // and the reported id is always the string 1.
        adapter.setSelectedPosition(0);
        headerView.setTextColor(DensityUtils2.getColor(R.color.search_c_ffff4b3b));
        headerView.setBackgroundResource(R.drawable.search_8corner_filter_checked);
        if (isShowing()) {
            dismiss();
        }
        listener.onFilterSelected2("1", "不限", TYPE_LEVEL);
    }

    @Override
    public void onItemClick(View view, int viewtype, int position) {
        // Without a listener the click is ignored entirely: no selection change and no dismissal.
        if (listener == null) return;
        if (filterType == TYPE_LEVEL) {
            // Picking a data item returns the header to its unchecked style.
            headerView.setTextColor(DensityUtils2.getColor(R.color.search_c_222222));
            headerView.setBackgroundResource(R.drawable.search_8corner_f8f8f8);
        }
        adapter.setSelectedPosition(position);

        List<SearchPriceAdapter.FilterItem> items = adapter.getData();
        // The level header shifts data by one: tapping adapter position 3 reads items.get(2). For
        // the other types, position and index match.
        int correctPosition = filterType == TYPE_LEVEL ? position - 1 : position;
        // Nothing is reported when the adapter holds no list or the entry is null, but the popup
        // still closes.
        if (items != null && items.get(correctPosition) != null) {
            listener.onFilterSelected2(items.get(correctPosition).getId(), items.get(correctPosition).getName(), filterType);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Taps on the content area around the grid close the popup without reporting anything.
     */
    @OnClick(R2.id.ll_content)
    public void onClick() {
        this.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The cast requires llContent's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // Fills the screen below the anchor. With a screen height of 1920, anchor top at 300 and
        // anchor height 120, the height is 1920 - 300 - 120 = 1500. The size is set after
        // super.showAsDropDown.
        layoutParams.height = DensityUtils2.getScreenHeight() - location[1] - anchor.getMeasuredHeight();
        llContent.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set only through Builder, and null until then.
     */
    private OnFilterSelectedListener listener;

    private void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setItems. Builder calls it before selectItem so the selection applies to the
     * loaded data.
     */
    private void refreshItems(List<SearchPriceAdapter.FilterItem> list) {
        adapter.setData(list);
    }

    private int getSpanCount(@FilterType int filterType) {
        int spanCount = 0;
        switch (filterType) {
            case TYPE_PRICE:
            case TYPE_SERIES:
                spanCount = 4;
                break;
            case TYPE_LEVEL:
                spanCount = 3;
                break;
            case TYPE_FORUM:
                spanCount = 2;
                break;
        }
        return spanCount;
    }

    /**
     * Receives the picked item's id, its display name and the popup's filter type.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected2(String item, String name, @FilterType int type);
    }

    /**
     * The constructor and setListener are package-private. selectedId defaults to 0, which for the
     * level type is the header position. filterType defaults to 0, which is none of the constants,
     * so it must be set.
     */
    public static class Builder {
        @FilterType
        private int filterType;
        private int selectedId;
        private List<SearchPriceAdapter.FilterItem> items;
        private final Context context;
        private OnFilterSelectedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setFilterType(@FilterType int filterType) {
            this.filterType = filterType;
            return this;
        }

        public Builder setSelectedId(int selectedId) {
            this.selectedId = selectedId;
            return this;
        }

        public Builder setItems(List<SearchPriceAdapter.FilterItem> items) {
            this.items = items;
            return this;
        }

        Builder setListener(OnFilterSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Items are loaded before the selection is applied, and the listener is set last.
         */
        public FiltratePricePopupWindow build() {
            FiltratePricePopupWindow popupWindow = new FiltratePricePopupWindow(context, filterType);
            popupWindow.refreshItems(items);
            popupWindow.selectItem(selectedId);
            popupWindow.setListener(listener);
            return popupWindow;
        }

    }

}
