/*
 * Shows a full-width, focusable drop-down that holds a sort list from SearchSortAdapter inside a
 * container that closes the window when tapped. Builder creates instances and supplies the sort
 * items and the SelectListener, whose setters are private. ButterKnife binds the two views before
 * setupViews configures the list, and that order must be kept. Choosing a row highlights it,
 * passes the row's id to the SelectListener and closes the window. Any dismissal is forwarded to
 * an optional DismissListener.
 */
package com.ralvadex.taoche.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.search.adapter.SearchSortAdapter;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SortPopupWindow extends PopupWindow implements ItemClickListener2 {
    private Context context;
    private SearchSortAdapter adapter;
    private SelectListener selectListener;
    private DismissListener dismissListener;

    @BindView(R2.id.rv_sort)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    public SortPopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.taoche_sort_popup, null);
        setContentView(view);

        // Binding fills mRecyclerView and llContent, which setupViews uses right after.
        ButterKnife.bind(this, view);
        setupViews();
    }

    private void setupViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.search_pop_animation);
        ColorDrawable dw = new ColorDrawable(DensityUtils2.getColor(R.color.taoche_c_00_000000));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchSortAdapter(context);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Every dismissal, whether from a row choice, a tap on llContent or the platform, reaches
        // dismissListener if one is set.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss2();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        // Without a SelectListener, a tap is ignored entirely: no row is highlighted and the
        // window stays open.
        if (selectListener == null) {
            return;
        }
        adapter.setSelectedPosition(position);
        List<SearchSortAdapter.SortItem> sortItems = adapter.getData();
        // A null data list or a null item skips the callback, but the window still closes.
        if (sortItems != null && sortItems.get(position) != null) {
            selectListener.onSelect(sortItems.get(position).getId());
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * A tap on the llContent container closes the window, and the DismissListener then fires.
     */
    @OnClick(R2.id.ll_content)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // After showing, this stretches llContent from the bottom of the anchor to the bottom of
        // the screen. For example, a 1920 px screen with the anchor at y 300 and 120 px high gives
        // 1500 px.
        int[] local = new int[2];
        anchor.getLocationInWindow(local);
        // llContent's parent must give it FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        params.height = DensityUtils2.getScreenHeight() - local[1] - anchor.getMeasuredHeight();
        llContent.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This setter is private, so only Builder sets the listener; a window built without one
     * ignores row taps.
     */
    private void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The list is handed to the adapter's replaceAll, which supplies the rows and the ids passed
     * to onSelect.
     */
    private void setSortItems(List<SearchSortAdapter.SortItem> sortItems) {
        adapter.replaceAll(sortItems);
    }

    /**
     * Collects the items and a listener. Each build call creates a new window and applies both to
     * it, even if they were never set.
     */
    public static class Builder {
        private final Context context;
        private List<SearchSortAdapter.SortItem> items;
        private SelectListener selectListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(List<SearchSortAdapter.SortItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSelectListener(SelectListener selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public SortPopupWindow build() {
            SortPopupWindow sortPopupWindow = new SortPopupWindow(context);
            sortPopupWindow.setSortItems(items);
            sortPopupWindow.setSelectListener(selectListener);
            return sortPopupWindow;
        }

    }

    public interface SelectListener {
        void onSelect(String id);
    }

    public interface DismissListener {
        void onDismiss2();
    }
}
