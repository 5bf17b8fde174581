package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The chosen filters of the used-car list as a row of chips. Tapping a chip asks the listener to
 * remove the filter at that position.
 */
public class TaoCheSelectAdapter extends RecyclerView.Adapter<TaoCheSelectAdapter.ViewHolder> {
    private Context context;
    private List<TaoCheSelectBean> items;
    private SelectListener listener;

    public TaoCheSelectAdapter(Context context, List<TaoCheSelectBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<TaoCheSelectBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TaoCheSelectBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onRemoveItem(index);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.taoche_select_name);
        }
    }

    public interface SelectListener {
        void onRemoveItem(int position);
    }
}
