/*
 * Backs a RecyclerView list of category labels, one TextView per CatoryBean, coloured by each
 * bean's isSelect flag. Each bind attaches a CatoryItemClickListener that calls back into
 * onItemClick, which forwards the tapped bean to the registered CatorySelectListener. The adapter
 * never changes selection itself, so the listener owner must update the beans and refresh the list
 * to move the highlight.
 */
package com.ralvadex.carmodel.params.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class CatoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CatoryBean> items;
    private CatorySelectListener listener;

    public CatoryAdapter(Context context, List<CatoryBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The list is replaced without any notify call, so the caller must trigger a refresh before
     * the RecyclerView redraws with the new data.
     */
    public void setItems(List<CatoryBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCatoryViewHolder(parent, viewType);
    }

    public CatoryViewHolder createCatoryViewHolder(ViewGroup parent, int viewType) {
        return new CatoryViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_catory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCatoryViewHolder((CatoryViewHolder) holder, position);
    }

    public void bindCatoryViewHolder(CatoryViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the text, listener and colours of
        // whatever it showed before.
        CatoryBean item = items.get(position);
        if (item == null) {
            return;
        }
        String text = item.getTitle();
        holder.textView.setText(text);
        // A new listener is made on every bind, so a recycled holder always reports the bean now
        // bound to it.
        holder.textView.setOnClickListener(new CatoryItemClickListener(this, item));
        // Both branches set background and text colour, because holders are reused and a selected
        // row's colours would otherwise carry over to an unselected one.
        if (item.isSelect()) {
            holder.textView.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_10_persent_FF4B3B));
            holder.textView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_ff4b3b));
        } else {
            holder.textView.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_c_F8F8F8));
            holder.textView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
        }
    }

    /*package*/ final void onItemClick(CatoryBean bean, View view) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onCatorySelected(bean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    class CatoryViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        CatoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.carmodel_tv_catory_text);
        }
    }

    public CatorySelectListener getListener() {
        return listener;
    }

    public void setListener(CatorySelectListener listener) {
        this.listener = listener;
    }

    public interface CatorySelectListener {
        void onCatorySelected(CatoryBean bean);
    }
}
