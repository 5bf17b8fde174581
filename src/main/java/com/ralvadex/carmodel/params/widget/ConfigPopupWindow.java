/*
 * Full-width popup listing chosen filters as tags in a TagFlowLayout, or an empty page when there
 * are none. Tapping a tag reports that filter through ConfigListener.onSelect and then removes it
 * from the tag adapter. The cancel button empties the stored list and calls onClear. The list is
 * kept by reference, so emptying it also empties the caller's list.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class ConfigPopupWindow extends AnimatedPopupWindow {

    @BindView(R2.id.carmodel_sv_content)
    ScrollView mSvContent;
    @BindView(R2.id.carmodel_rl_empty_page)
    RelativeLayout mRlEmptyPage;
    @BindView(R2.id.carmodel_flow_layout)
    TagFlowLayout mFlowLayout;

    /**
     * The same list object passed to showFiltrates, not a copy.
     */
    private List<TableCellBean.FiltrateBean> filters;

    public interface ConfigListener {
        void onClear();

        void onSelect(TableCellBean.FiltrateBean filter);
    }

    private ConfigListener listener;

    public ConfigPopupWindow(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.carmodel_popupwindow_param_config, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.carmodel_param_top_showPopupAnimation);
    }


    /**
     * Null or empty input shows only the empty page and leaves any earlier list stored in filters.
     */
    public void showFiltrates(List<TableCellBean.FiltrateBean> filters) {
        if (filters == null || filters.isEmpty()) {
            mSvContent.setVisibility(View.GONE);
            mRlEmptyPage.setVisibility(View.VISIBLE);
            return;
        }
        mSvContent.setVisibility(View.VISIBLE);
        mRlEmptyPage.setVisibility(View.GONE);

        this.filters = filters;
        // A new adapter is built on every call with non-empty input.
        final FiltrateTagAdapter adapter = new FiltrateTagAdapter(context, filters);
        mFlowLayout.setAdapter(adapter);
        //点击每个item事件
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (listener != null) {
                listener.onSelect(ConfigPopupWindow.this.filters.get(position));
                // Removal comes after the listener call, so the listener is given the filter while
                // it still sits at that position.
                adapter.removeItem(position);
            }
            return true;
        });
    }

    /**
     * Empties the stored list in place, so the list the caller passed in is emptied too; the flow
     * layout is not redrawn here.
     */
    @OnClick({R2.id.carmodel_tv_cancel})
    public void clearConfig() {
        if (filters != null) {
            filters.clear();
        }
        if (listener != null) {
            listener.onClear();
        }
    }


    public ConfigListener getListener() {
        return listener;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }


}
