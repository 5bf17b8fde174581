/*
 * Single-choice sort list shown as a drop-down popup. The Builder creates the window, fills its
 * adapter with sort items and attaches the selection listener. Picking a row marks it selected in
 * the adapter, reports its id and name together with the window's filter type, then dismisses the
 * popup. A tap on the content area also dismisses it. When shown below an anchor, the content area
 * is resized to fill the screen from the anchor's bottom edge downward.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 单选分类列表弹窗
 */
@NBSInstrumented
public class SortPopupWindow extends PopupWindow implements ItemClickListener2 {

    public static final int FILTER_TYPE_ONE = 1;
    public static final int FILTER_TYPE_TWO = 2;
    /**
     * Source retention means lint checks the allowed values, but any int is accepted at runtime.
     */
    @IntDef({FILTER_TYPE_ONE, FILTER_TYPE_TWO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
    }

    private Context context;
    /**
     * Set only through the Builder; while it is null, row taps neither change the selection nor
     * dismiss the popup.
     */
    private OnFilterSelectedListener listener;

    @BindView(R.id.rv_sort)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    private SearchSortAdapter adapter;

    @FilterType
    private int filterType;

    public SortPopupWindow(Context context, @FilterType int filterType) {
        this.context = context;
        this.filterType = filterType;
        View view = DensityUtils2.inflate(this.context, R.layout.search_sort_popup, null);
        setContentView(view);
        // Binding must come before initView, which uses the bound RecyclerView.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.search_pop_animation);
        setBackgroundDrawable(new ColorDrawable(DensityUtils2.getColor(R.color.search_c_00_000000)));
        setOutsideTouchable(false);
        // A focusable popup receives key events, so the back key dismisses the window.
        setFocusable(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new SearchSortAdapter(this.context);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void clearSelection(){
        // Resets the highlighted row to the first item rather than clearing the selection.
        adapter.setSelectedPosition(0);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        if(listener == null){
            return;
        }

        adapter.setSelectedPosition(position);
        List<SearchSortAdapter.SortItem> data = adapter.getData();
        // Guards against an unset list or a null entry; position itself is expected to lie inside
        // the adapter's list.
        if(data != null && data.get(position) != null) {
            listener.onFilterSelected(data.get(position).getId(), data.get(position).getName(), filterType);
        }
        if(isShowing()){
            dismiss();
        }
    }

    @OnClick(R.id.ll_content)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // Fills the space between the anchor's bottom and the screen bottom. For example, a 1920
        // px screen with the anchor's top at 300 px in the window and an anchor height of 120 px
        // gives 1920 - 300 - 120 = 1500 px.
        params.height = DensityUtils2.getScreenHeight() - location[1] - anchor.getMeasuredHeight();
        llContent.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String id, String selected, @FilterType int type);
    }

    public static class Builder {
        private final Context context;
        private List<SearchSortAdapter.SortItem> data;
        private OnFilterSelectedListener listener;
        @FilterType
        private int filterType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFilterType(@FilterType int filterType) {
            this.filterType = filterType;
            return this;
        }

        public Builder setData(List<SearchSortAdapter.SortItem> data) {
            this.data = data;
            return this;
        }

        public Builder setListener(OnFilterSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public SortPopupWindow build() {
            // The constructor creates the adapter, so data can only be handed over after the
            // window exists. A filter type never set stays 0, which is outside the declared
            // values.
            SortPopupWindow flowPopupWindow = new SortPopupWindow(context, filterType);
            flowPopupWindow.setData(this.data);
            flowPopupWindow.setListener(this.listener);
            return flowPopupWindow;
        }
    }

    public void setData(List<SearchSortAdapter.SortItem> data) {
        adapter.replaceAll(data);
    }
}
