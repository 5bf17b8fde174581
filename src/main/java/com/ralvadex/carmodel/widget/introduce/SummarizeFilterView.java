/*
 * Shows filter beans as selectable text chips and reports the filter key of the tapped bean. bind
 * rebuilds the chips only when the tag equals one of two fixed names, ignoring case, and the list
 * is non-empty. Each bean is stored on its chip as wrapper data and receives that chip back
 * through setBindView, so beans and chips refer to each other. onClick and selectByKey change
 * selection by walking filterData and using each bean's bound view, so both rely on bind having
 * run first.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.AdPlacementMapper;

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
import com.ralvadex.carmodel.bean.summarize.SummarizeCarStyleFilterBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SummarizeFilterView extends NestedScrollView implements View.OnClickListener, DataBinder<List<SummarizeCarStyleFilterBean>> {
    private OnFilterListener filterListener;
    private View mainView;
    private LinearLayout groupView;

    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface OnFilterListener {
        /**
         * Receives the selected bean's filter key; on a tap the key is first passed through
         * safeString.
         */
        void onKeySelected(String key);
    }

    public SummarizeFilterView(@NonNull Context context) {
        super(context);
    }

    public SummarizeFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SummarizeFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The beans behind the current chips; this stays null until the first accepted bind.
     */
    private List<SummarizeCarStyleFilterBean> filterData;
    @Override
    public void bind(String tag, List<SummarizeCarStyleFilterBean> list) {
        // Unlike the string filter view's prefix match, the tag must equal one of the two names.
        // Case is ignored, and a null tag matches neither.
        if (("S_TAG_SUMMARIZE_INIT_DATA".equalsIgnoreCase(tag) || "S_TAG_SUMMARIZE_CITY_CHANGE".equalsIgnoreCase(tag)) && list != null && list.size() > 0) {
            getGroupView().removeAllViews();
            setFilterData(list);
            for (int i = 0; i < list.size(); i++) {
                SummarizeCarStyleFilterBean summarizeCarStyleFilterBean = list.get(i);
                WrapperTextView item = (WrapperTextView) inflate(getContext(), R.layout.carmodel_view_car_param_filter_tv, null);
                item.setBackgroundResource(R.drawable.carmodel_selector_carstyle_list_title);
                item.setTextColor(getContext().getResources().getColorStateList(R.color.carmodel_selector_carstyle_list_text_selector));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils2.dp2px(5.0F), 0, DensityUtils2.dp2px(5.0F), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                item.setText(AdPlacementMapper.safeString(summarizeCarStyleFilterBean.getKeyName()));
                // The whole bean is stored on the chip, so onClick can read its filter key without
                // looking up a position.
                item.setWrapperData(summarizeCarStyleFilterBean);
                item.setOnClickListener(this);
                getGroupView().addView(item);
                // Links the bean to its chip. onClick and selectByKey change selection through
                // this reference, not through the container's children.
                summarizeCarStyleFilterBean.setBindView(item);
                // The first chip starts selected, and every other chip is cleared explicitly.
                if (i == 0) item.setSelected(true);
                else item.setSelected(false);
            }
        }
    }


    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_summarize_filter_view, this);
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
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v != null && v instanceof WrapperTextView) {
            Object wrapperData = ((WrapperTextView) v).getWrapperData();
            if (wrapperData != null && wrapperData instanceof SummarizeCarStyleFilterBean) {
                // A chip holding a bean exists only after bind has set filterData, so the list
                // is non-null here.
                for (int i = 0; i < getFilterData().size(); i++) {
                    SummarizeCarStyleFilterBean summarizeCarStyleFilterBean = getFilterData().get(i);
                    // Null entries in the list are skipped.
                    if (summarizeCarStyleFilterBean != null) {
                        WrapperTextView bindView = summarizeCarStyleFilterBean.getBindView();
                        if (bindView != null) {
                            bindView.setSelected(false);
                        }
                    }
                }
                // The tapped chip is set after the loop, so it ends up selected even though the
                // loop has just cleared it.
                v.setSelected(true);
                if (filterListener != null) {
                    filterListener.onKeySelected(AdPlacementMapper.safeString(((SummarizeCarStyleFilterBean) wrapperData).getFilterKey()));
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Selects every chip whose bean's filter key equals key, ignoring case, and clears the rest.
     * The listener is called once for each matching bean that has a bound view. For example, keys
     * a, B and a with key A select the first and third chips and call onKeySelected twice with A.
     * The listener receives key as given, not the safeString form used in the comparison. Nothing
     * happens while filterData is null or empty.
     */
    public void selectByKey(String key) {
        if (getFilterData() != null && getFilterData().size() > 0) {
            for (int i = 0; i < getFilterData().size(); i++) {
                SummarizeCarStyleFilterBean summarizeCarStyleFilterBean = getFilterData().get(i);
                WrapperTextView bindView = summarizeCarStyleFilterBean.getBindView();
                if (summarizeCarStyleFilterBean.getFilterKey().equalsIgnoreCase(AdPlacementMapper.safeString(key))) {
                    if (bindView != null) {
                        bindView.setSelected(true);
                        if (filterListener != null) {
                            filterListener.onKeySelected(key);
                        }
                    }
                } else {
                    if (bindView != null) {
                        bindView.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<SummarizeCarStyleFilterBean> getFilterData() {
        return filterData;
    }

    /**
     * This only replaces the list; the chips are rebuilt only by bind.
     */
    public void setFilterData(List<SummarizeCarStyleFilterBean> filterData) {
        this.filterData = filterData;
    }
}
