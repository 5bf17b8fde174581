/*
 * Plain RecyclerView adapter that shows each recommended trade source in a TaoCheCarItemView and
 * sets its ask-price button state from the item's type. Button taps are relayed to an optional
 * OnAskPriceClickListener with the item and its bound position.
 */
package com.ralvadex.taoche.adapter;


import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.List;

public class RecommendCarAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; getItemCount then reports zero and bindItem returns without binding.
     */
    private List<TaoCheRecommendTradeSourceBean> dataList;
    private OnAskPriceClickListener askPriceListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a CarViewHolder.
        bindItem((CarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    public RecommendCarAdapter(Context context,List<TaoCheRecommendTradeSourceBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void setAskPriceListener(OnAskPriceClickListener askPriceListener) {
        this.askPriceListener = askPriceListener;
    }

    public  CarViewHolder inflateViewHolder (ViewGroup parent, int viewType) {
        return new CarViewHolder(LayoutInflater.from(context).inflate(R.layout.taoche_adapter_recommend_car_item,parent,false));
    }

    public void bindItem (final CarViewHolder holder, final int position) {
        if(dataList == null){
            return;
        }
        final TaoCheRecommendTradeSourceBean item = dataList.get(position);
        // A null entry leaves the holder untouched by this bind.
        if(item == null){
            return;
        }
        holder.carItemView.setData(item);

        // Type 2 shows button state 2 with the text 已咨询; any other type, such as 0 or 1, shows
        // state 1 with 我要优惠.
        if (2 == item.type){
            holder.carItemView.updateAskPriceButton(2, "已咨询");
        } else {
            holder.carItemView.updateAskPriceButton(1, "我要优惠");
        }

        // The listener captures the item and position from bind time; the bean the view hands to
        // it is not used.
        holder.carItemView.setOnAskPriceBtnClickListener(new presenter.OnAskPriceClickListener() {
            @Override
            public void onClick(View v, TaoCheUsedCarListBean bean) {
                if(askPriceListener != null){
                    askPriceListener.onAskPriceClick(item,position);
                }
            }
        });
    }

    /**
     * Only replaces the reference; no notify method is called here.
     */
    public  void setDataList(List<TaoCheRecommendTradeSourceBean> list){
        this.dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList == null?0:dataList.size();
    }

    class  CarViewHolder extends RecyclerView.ViewHolder {
        TaoCheCarItemView carItemView;

        public CarViewHolder(View itemView) {
            super(itemView);
            carItemView = (TaoCheCarItemView) itemView.findViewById(R.id.taoche_car_item_view);
        }
    }

    /**
     * Implemented by callers to receive ask-price taps.
     */
    public interface OnAskPriceClickListener {
        void  onAskPriceClick(TaoCheRecommendTradeSourceBean bean,int position);
    }
}
