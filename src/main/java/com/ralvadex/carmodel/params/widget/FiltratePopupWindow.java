/*
 * Full-width popup showing the filter options of one config item, letting them be toggled and the
 * popup closed through FiltrateListener. bindFiltrates picks a layout by option count: a single
 * option becomes one selectable text with a count of the comma-separated entries in its value, and
 * more options fill a two-column grid via FiltrateAdapter. Selection state is read from the list
 * of already chosen filters by equals. Each toggle is reported with the view given to
 * setSelectedView, which dismissWithFade clears.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.params.adapter.FiltrateAdapter;

import java.util.List;

public class FiltratePopupWindow extends AnimatedPopupWindow {
    @BindView(R2.id.carmodel_tv_config_title)
    TextView mTvConfigTitle;
    @BindView(R2.id.carmodel_tv_config)
    TextView mTvConfig;
    @BindView(R2.id.carmodel_tv_config_close)
    TextView mTvConfigClose;
    @BindView(R2.id.carmodel_rlv_config)
    RecyclerView mRecyclerView;
    private FiltrateAdapter adapter;
    private FiltrateListener listener;
    /**
     * Passed back as the first argument of onSelect; null after dismissWithFade until set again.
     */
    private View selectedView;

    public interface FiltrateListener {
        void onClose();

        void onSelect(View view, boolean isSelected, TableCellBean.FiltrateBean filtrate);
    }

    public void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public FiltratePopupWindow(Context context) {
        super(context);
        initView();

    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.carmodel_popupwindow_param_filtrate, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.carmodel_param_showPopupAnimation);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    public void bindFiltrates(
            String title,
            List<TableCellBean.FiltrateBean> filtrates,
            List<TableCellBean.FiltrateBean> filters
    ) {
        mTvConfigTitle.setText(title);
        // Null or empty options update only the title and leave the views and close listener from
        // the previous bind.
        if (filtrates == null || filtrates.isEmpty()) {
            return;
        }
        if (filtrates.size() == 1) {
            mTvConfig.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            TableCellBean.FiltrateBean bean = filtrates.get(0);
            if (bean != null) {
                String name = bean.getName();
                final String value = bean.getValue();
                // The count is the number of comma-separated parts of value, so "3,7,9" appends 3
                // in parentheses; an empty value leaves the name unchanged, and an empty name is
                // replaced by a fixed label.
                if (!TextUtils.isEmpty(value)) {
                    if (TextUtils.isEmpty(name)) {
                        name = "只看有此配置项的车款(" + value.split(",").length + "款)";
                    } else {
                        name = name + "(" + value.split(",").length + "款)";
                    }
                }
                bean.setTitle(title);
                mTvConfig.setText(name);
                mTvConfig.setOnClickListener(new FilterClickListener(this, bean, filters));
                // Highlighted when an equal entry exists in filters.
                mTvConfig.setSelected(isSelected(bean, filters));
            }
        } else {
            //多个配置
            mTvConfig.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once; later binds pass new data through update and redraw.
            if (adapter == null) {
                adapter = new FiltrateAdapter(context, title, filtrates, filters);
                adapter.setListener(currentSelectFiltrate -> {
                    if (currentSelectFiltrate == null) {
                        return;
                    }
                    if (listener != null) {
                        // The flag gives the intended new state: true when the option is not yet
                        // in filters. Null options are ignored.
                        listener.onSelect(selectedView, !isSelected(currentSelectFiltrate, filters), currentSelectFiltrate);
                    }

                });
                mRecyclerView.setAdapter(adapter);

            } else {
                adapter.update(title, filtrates, filters);
                adapter.notifyDataSetChanged();
            }

        }
        // The close button is wired again on every non-empty bind.
        mTvConfigClose.setOnClickListener(new WindowClickListener(this));
    }

    /**
     * Takes the same bean and filters handed to FilterClickListener. Flips the single text's
     * highlight and reports the new state worked out from filters, not from the view; with no
     * listener the highlight is left alone.
     */
    final void onConfigClick(TableCellBean.FiltrateBean bean, List filters, View v) {
        if (listener != null) {
            mTvConfig.setSelected(!mTvConfig.isSelected());
            listener.onSelect(selectedView, !isSelected(bean, filters), bean);
        }
    }

    final void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Also drops the selected view, so a stale one is not reported after the popup fades out.
     */
    @Override
    public void dismissWithFade(View view) {
        super.dismissWithFade(view);
        selectedView = null;
    }

    public void setListener(FiltrateListener listener) {
        this.listener = listener;
    }

    /**
     * Membership is by equals; a null list gives false and null entries are skipped.
     */
    private boolean isSelected(TableCellBean.FiltrateBean bean, List<TableCellBean.FiltrateBean> filters) {
        if (filters == null) return false;
        for (TableCellBean.FiltrateBean filter : filters) {
            if (filter == null) {
                continue;
            }
            if (filter.equals(bean)) {
                return true;
            }
        }
        return false;
    }

}
