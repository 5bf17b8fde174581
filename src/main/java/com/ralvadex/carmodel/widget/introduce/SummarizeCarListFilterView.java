/*
 * Shows a list of strings as selectable text chips inside a LinearLayout inflated into this scroll
 * view, and reports the tapped chip's position to a listener. bind and loadDataSelected rebuild
 * every chip from the list, but only for tags starting with the init-data or city-change prefix
 * and only for a non-empty list; otherwise the current chips stay as they are. Each chip stores
 * its index as wrapper data, and onClick clears all chips, selects the tapped one and passes that
 * index on. The from field chooses between two sets of styling and is read only during a rebuild.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SummarizeCarListFilterView extends NestedScrollView implements View.OnClickListener, DataBinder<List<String>> {
    /**
     * When from equals this value, chips use the invoice background and text colour selectors
     * instead of the default ones.
     */
    public static final String INVOICE_TYPE = "INVOICE";
    private OnCarListFilterListener filterListener;
    private View mainView;
    private LinearLayout groupView;

    /**
     * Holds the list most recently passed to bind or loadDataSelected.
     */
    private List<String> filterData;
    /**
     * Starts empty, which gives the default chip styling until setFrom changes it.
     */
    private String from = "";

    public void setOnFilterListener(OnCarListFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Receives the zero-based position of the tapped chip within the list last bound.
     */
    public interface OnCarListFilterListener {
        void onIndexSelected(int index);
    }

    public SummarizeCarListFilterView(@NonNull Context context) {
        super(context);
    }

    public SummarizeCarListFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SummarizeCarListFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String tag, List<String> list) {
        // The tags are matched with startsWith, so a tag such as S_TAG_SUMMARIZE_INIT_DATA_2 also
        // triggers a rebuild. A null tag, a null list or an empty list leaves the existing chips
        // untouched.
        if (((tag != null && tag.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) || (tag != null && tag.startsWith("S_TAG_SUMMARIZE_CITY_CHANGE"))) && list != null && list.size() > 0) {
            // Old chips are removed first, so repeated binds replace the row instead of appending
            // to it.
            getGroupView().removeAllViews();
            setFilterData(list);
            for (int i = 0; i < list.size(); i++) {
                String text = list.get(i);
                // The chip is inflated with a null parent, so layout attributes from its XML root
                // are ignored; the params set below supply width, height, margins and gravity.
                WrapperTextView item = (WrapperTextView) inflate(getContext(), R.layout.carmodel_view_car_param_filter_tv, null);

                // Invoice styling applies only when from equals INVOICE_TYPE exactly; any other
                // value falls back to the default selectors.
                if(!StringUtils.isEmpty(from)&&from.equals(INVOICE_TYPE)){
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.carmodel_invoice_selector_carstyle_list_text_selector));
                }else {
                    item.setBackgroundResource(R.drawable.carmodel_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.carmodel_selector_carstyle_list_text_selector));
                }


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The chip gets 5 dp on its left and right, which leaves 10 dp between
                // neighbouring chips. The value is converted to pixels for the screen density.
                params.setMargins(DensityUtils2.dp2px(5.0F), 0, DensityUtils2.dp2px(5.0F), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                item.setText(text);
                // The position is boxed as an Integer, and onClick later reports it to the
                // listener.
                item.setWrapperData(i);
                item.setOnClickListener(this);
                getGroupView().addView(item);
                // The first chip starts selected, and every other chip is cleared explicitly.
                if (i == 0) item.setSelected(true);
                else item.setSelected(false);
            }
        }
    }



    /**
     * Same rebuild as bind, but selects the chip at the given position; an out-of-range value
     * leaves no chip selected.
     */
    public void loadDataSelected(String tag, List<String> list,  int selected) {
        if (((tag != null && tag.startsWith("S_TAG_SUMMARIZE_INIT_DATA")) || (tag != null && tag.startsWith("S_TAG_SUMMARIZE_CITY_CHANGE"))) && list != null && list.size() > 0) {
            getGroupView().removeAllViews();
            setFilterData(list);
            for (int i = 0; i < list.size(); i++) {
                String text = list.get(i);
                WrapperTextView item = (WrapperTextView) inflate(getContext(), R.layout.carmodel_view_car_param_filter_tv, null);

                if(!StringUtils.isEmpty(from)&&from.equals(INVOICE_TYPE)){
                    item.setBackgroundResource(R.drawable.invoice_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.carmodel_invoice_selector_carstyle_list_text_selector));
                }else {
                    item.setBackgroundResource(R.drawable.carmodel_selector_carstyle_list_title);
                    item.setTextColor(getContext().getResources().getColorStateList(R.color.carmodel_selector_carstyle_list_text_selector));
                }


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils2.dp2px(5.0F), 0, DensityUtils2.dp2px(5.0F), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                item.setText(text);
                item.setWrapperData(i);
                item.setOnClickListener(this);
                getGroupView().addView(item);
                // For example, selected 2 with a three-item list selects the third chip, while
                // selected 3 or -1 matches no i.
                if (i == selected) item.setSelected(true);
                else item.setSelected(false);
            }
        }
    }

    /**
     * Inflates the layout into this view on first use and caches the result. Because a root is
     * given, the returned view is this view itself, so later calls never inflate again.
     */
    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_summarize_filter_view, this);
        }
        return mainView;
    }

    /**
     * Finds the chip container once and reuses the cached reference on every later call.
     */
    private LinearLayout getGroupView() {
        if (groupView == null) {
            groupView = (LinearLayout) getMainView().findViewById(R.id.ll_root);
        }
        return groupView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v != null && v instanceof WrapperTextView) {
            // Every chip is cleared before the tapped one is selected, so only the tapped chip
            // stays selected.
            for (int i = 0; i < getGroupView().getChildCount(); i++) {
                View view = getGroupView().getChildAt(i);
                if (view instanceof WrapperTextView) {
                    view.setSelected(false);
                }
            }
            v.setSelected(true);
            // The selection changes even when no listener is set; only the callback is skipped.
            if (filterListener != null) {
                WrapperTextView textView = (WrapperTextView) v;
                Object wrapperData = textView.getWrapperData();
                // Chips built by this class always carry an Integer; this check protects against
                // any other payload.
                if (wrapperData != null && wrapperData instanceof Integer) {
                    Integer index = (Integer) wrapperData;
                    filterListener.onIndexSelected(index);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Both rebuild methods call this before they create chips.
     */
    public void setFilterData(List<String> filterData) {
        this.filterData = filterData;
    }

    /**
     * Read only while chips are built, so it must be set before bind or loadDataSelected.
     */
    public void setFrom(String source) {
        from=source;
    }
}
