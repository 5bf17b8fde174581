/*
 * A horizontal row of selectable text chips inside a scroll view. bind and initData rebuild the
 * row from a list of strings and tag each chip with its index; bind selects the first chip, and
 * initData selects the one at defaultsSelectedIndex. Both act only when the tag starts with one of
 * two fixed prefixes and the list is non-empty; other calls leave the current chips in place. A
 * click selects that chip alone and reports its index through OnFilterListener.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class SummarizeCarListFilterView extends NestedScrollView implements
        View.OnClickListener, DataBinder<List<String>> {
    public static final String FROM_INVOICE = "INVOICE";
    /**
     * 来源
     */
    private String from = "";
    /**
     * groupView and mainView are both created lazily, on first use, by getGroupView and
     * getMainView.
     */
    private LinearLayout groupView;
    private View mainView;
    private List<String> filterData;
    private OnFilterListener filterListener;


    public SummarizeCarListFilterView(@NonNull Context context) {
        super(context);
    }

    public SummarizeCarListFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SummarizeCarListFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener receives the zero-based index stored on the clicked chip.
     */
    public interface OnFilterListener {
        /**
         * 点击筛选项
         *
         * @param newPosition 最新点击项
         */
        void onFilterSelected(int newPosition);

    }

    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void bind(String TAG, List<String> data) {
        // Only the two tag prefixes, together with a non-empty list, rebuild the row. Anything
        // else, including a null tag or a null list, is ignored.
        if (((TAG != null && TAG.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) || (TAG != null && TAG.startsWith("S_TAG_SUMMARIZE_CITY_CHANGE"))) && data != null && data.size() > 0) {
            // Old chips are removed first, so each call replaces the row rather than appending to
            // it.
            getGroupView().removeAllViews();
            setFilterData(data);
            for (int i = 0; i < data.size(); i++) {
                String filterItem = data.get(i);
                // The chip is inflated without a parent, so its layout params are set explicitly
                // below before it is added.
                WrapperTextView item = (WrapperTextView) inflate(getContext(), R.layout.invoice_view_car_param_filter_tv, null);
                if (StringUtils.isEmpty(from)|| !from.equals(FROM_INVOICE)) {
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.invoice_selector_carstyle_list_text_selector));
                } else {
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.invoice_selector_carstyle_list_text_selector));

                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils2.dp2px(5.0f), 0, DensityUtils2.dp2px(5.0f), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                item.setText(filterItem);
                // The index stored here is what onClick reports, so it must match the item's
                // position in data.
                item.setWrapperData(i);
                item.setOnClickListener(this);
                getGroupView().addView(item);
                // bind always starts with the first chip selected.
                if (i == 0) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * Works like bind, except that defaultsSelectedIndex chooses the selected chip. An index
     * outside the list leaves every chip unselected.
     */
    public void initData(String TAG, List<String> data, int defaultsSelectedIndex) {
        if (((TAG != null && TAG.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) || (TAG != null && TAG.startsWith("S_TAG_SUMMARIZE_CITY_CHANGE"))) && data != null && data.size() > 0) {
            getGroupView().removeAllViews();
            setFilterData(data);
            for (int i = 0; i < data.size(); i++) {
                String filterItem = data.get(i);
                WrapperTextView item = (WrapperTextView) inflate(getContext(), R.layout.invoice_view_car_param_filter_tv, null);
                if (StringUtils.isEmpty(from)|| !from.equals(FROM_INVOICE)) {
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.invoice_selector_carstyle_list_text_selector));
                } else {
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.invoice_selector_carstyle_list_text_selector));

                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils2.dp2px(5.0f), 0, DensityUtils2.dp2px(5.0f), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                item.setText(filterItem);
                item.setWrapperData(i);
                item.setOnClickListener(this);
                getGroupView().addView(item);
                if (i == defaultsSelectedIndex) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
    }


    private View getMainView() {
        if (mainView == null) {
            // Because a parent is given, the layout is attached to this view and this view is
            // returned, so lookups through mainView search the whole hierarchy.
            mainView = inflate(getContext(), R.layout.invoice_summarize_filter_view, this);
        }
        return mainView;
    }

    private LinearLayout getGroupView() {
        if (groupView == null) {
            groupView = (LinearLayout) getMainView().findViewById(R.id.ll_root);
        }
        return groupView;
    }

    @Override
    public void onClick(View v) {
        // Clears every chip before selecting the clicked one, so at most one chip stays selected.
        // The selection changes even when no listener is set.
        if (v != null && v instanceof WrapperTextView) {
            for (int i = 0; i < getGroupView().getChildCount(); i++) {
                View child = getGroupView().getChildAt(i);
                if (child instanceof WrapperTextView) {
                    child.setSelected(false);
                }
            }
            v.setSelected(true);
            if (filterListener != null) {
                WrapperTextView wrapperTv = (WrapperTextView) v;
                // Only Integer data is reported, which is the type bind and initData store.
                if (wrapperTv.getWrapperData() instanceof Integer) {
                    Integer pos = (Integer) wrapperTv.getWrapperData();
                    filterListener.onFilterSelected(pos);
                }
            }
        }
    }

    public void setFilterData(List<String> data) {
        this.filterData = data;
    }

    /**
     * Set this before bind or initData, since it is read only while chips are being built.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
