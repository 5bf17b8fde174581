package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheCarParamBean;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The car source tabs (local, nationwide) above the used-car list. A tap toggles the tab and
 * reports its new state and position.
 */
public class TaoCheFeatureAdapter extends RecyclerView.Adapter<TaoCheFeatureAdapter.ViewHolder> {
    private Context context;
    private List<TaoCheSelectBean> items;
    private FeatureListener listener;

    public TaoCheFeatureAdapter(Context context, List<TaoCheSelectBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(FeatureListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_feature_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TaoCheSelectBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.nameView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onCarSourceSelected(!bean.isSelect(), index);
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
            nameView = (TextView) itemView.findViewById(R.id.taoche_feature_name);
        }
    }

    public interface FeatureListener {
        void onCarSourceSelected(boolean isSelected, int position);

        void onParamSelected(TaoCheCarParamBean bean);
    }
}
