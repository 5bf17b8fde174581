/*
 * Lists dealers in a RecyclerView, each row with a checkbox, name and address. Tapping a row
 * reports its bean to OnDealerActionListener.onSelect. The checkbox only mirrors the bean's
 * isSelect flag at bind time, so a change in selection appears after the bean is updated and the
 * rows are rebound. One way to rebind is setDealers, which replaces the list and redraws
 * everything.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.YichehuiDealerBean;

import java.util.List;

/**
 * 经销商列表Adapter
 */
public class YichehuiDealerAdapter extends RecyclerView.Adapter<YichehuiDealerAdapter.DealerViewHolder> {
    private String firstText,secondText;
    private Context context;
    private List<YichehuiDealerBean> dealers;
    private OnDealerActionListener listener;
    /**
     * Created once in the constructor from the same context used for inflating rows.
     */
    private final LayoutInflater inflater;

    public interface OnDealerActionListener {

        void onSelect(YichehuiDealerBean bean);

        void onCheckChange(YichehuiDealerBean bean);
    }


    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }


    public YichehuiDealerAdapter(Context context, List<YichehuiDealerBean> dealers) {
        this.context = context;
        this.dealers = dealers;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnDealerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public DealerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.clues_yichehui_item_adapter_price_ask, parent, false);
        return new DealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DealerViewHolder holder, int position) {
        // The list needs no null check here: getItemCount returns 0 for a null list, so binding
        // never runs in that case.
        final YichehuiDealerBean dealer = dealers.get(position);
        if (dealer == null) {
            return;
        }
        // The listener field is read at tap time, so setListener still takes effect for rows bound
        // before it was called.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(dealer);
                }
            }
        });
        // Set on every bind so that a recycled holder drops the previous dealer's checked state.
        holder.checkBox.setChecked(dealer.isSelect);
        holder.nameView.setText(dealer.name);
        holder.addressView.setText(dealer.address);
    }

    public void setDealers(List<YichehuiDealerBean> dealers) {
        this.dealers = dealers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dealers == null ? 0 : dealers.size();
    }

    class DealerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView addressView;

        public DealerViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.clues_rl_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.clues_item_cb);
            nameView = (TextView) itemView.findViewById(R.id.clues_item_name);
            addressView = (TextView) itemView.findViewById(R.id.clues_item_address);
        }
    }
}
