/*
 * Backs a RecyclerView of filter buttons, one per FiltrateBean, all under a single group title.
 * Binding builds the label, adding a count of the comma-separated entries in the bean's value. It
 * also stamps the title onto the bean and marks the button selected when an equal bean is in
 * selectedBeans. A click toggles the button's own selected state and reports the bean to the
 * FiltrateSelectListener. The selectedBeans list is only read here, so keeping it in step with
 * clicks is left to the listener.
 */
package com.ralvadex.carmodel.params.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;

import java.util.List;

public class FiltrateAdapter extends RecyclerView.Adapter {
    private Context context;
    private String title;
    private List<TableCellBean.FiltrateBean> selectedBeans;
    private List<TableCellBean.FiltrateBean> items;
    private FiltrateSelectListener listener;

    public FiltrateAdapter(Context context, String title, List<TableCellBean.FiltrateBean> items, List<TableCellBean.FiltrateBean> selectedBeans) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.selectedBeans = selectedBeans;
    }

    /**
     * All three references are swapped with no notify call, so the caller must refresh the list
     * afterwards.
     */
    public void update(String title, List<TableCellBean.FiltrateBean> items, List<TableCellBean.FiltrateBean> selectedBeans) {
        this.title = title;
        this.items = items;
        this.selectedBeans = selectedBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFiltrateViewHolder(parent, viewType);
    }

    public FiltrateViewHolder createFiltrateViewHolder(ViewGroup parent, int viewType) {
        return new FiltrateViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFiltrateViewHolder((FiltrateViewHolder) holder, position);
    }

    public void bindFiltrateViewHolder(FiltrateViewHolder holder, int position) {
        TableCellBean.FiltrateBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        String name = bean.getName();
        String value = bean.getValue();
        // The count uses String.split, which drops trailing empty pieces: a value of "a,b,c" gives
        // (3款), and "a,b," gives (2款).
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(name)) {
                // When the bean has no name, a fixed prompt carrying the count is used as the
                // label.
                name = "只看有此配置项的车款(" + value.split(",").length + "款)";
            } else {
                name += "(" + value.split(",").length + "款)";
            }
        }
        holder.button.setText(name);
        holder.button.setOnClickListener(new FiltrateItemClickListener(this, holder, bean));
        // The bean itself is changed on every bind, so the bean later passed to the listener
        // carries this adapter's current title.
        bean.setTitle(title);
        // Selection depends on FiltrateBean.equals, not identity, so a selected copy still
        // matches.
        holder.button.setSelected(containsBean(bean,selectedBeans));
    }


    /*package*/ final void onItemClick(FiltrateViewHolder holder, TableCellBean.FiltrateBean bean, View view) {
        if (listener != null) {
            // The toggle happens only when a listener is set, so with none the button's state
            // stays unchanged.
            holder.button.setSelected(!holder.button.isSelected());
            listener.onFiltrateSelected(bean);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class FiltrateViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        FiltrateViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.carmodel_tv_filter);
        }
    }

    public FiltrateSelectListener getListener() {
        return listener;
    }

    public void setListener(FiltrateSelectListener listener) {
        this.listener = listener;
    }

    public interface FiltrateSelectListener {
        void onFiltrateSelected(TableCellBean.FiltrateBean bean);
    }
    /**
     * Linear scan over the selected list. A null list gives false, and null entries are skipped.
     */
    private boolean containsBean(TableCellBean.FiltrateBean bean, List<TableCellBean.FiltrateBean> selectedBeans){
        if(selectedBeans == null) {
            return false;
        }

        for (TableCellBean.FiltrateBean filtrateBean : selectedBeans) {
            if(filtrateBean != null && filtrateBean.equals(bean)) {
                return true;
            }
        }
        return false;
    }
}
