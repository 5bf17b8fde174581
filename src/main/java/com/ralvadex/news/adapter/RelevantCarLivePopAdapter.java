/*
 * Lists related car models in a RecyclerView, one inflated row per model. setData swaps in a new
 * list and refreshes every row. Each bind passes the row's model and the shared click listener to
 * its ViewHolder, which fills in the image, name, prices and tag. A tap on the ask-price button
 * calls onAskPriceClick, and a tap elsewhere on the row calls onCarClick. Both setters return the
 * adapter so calls can be chained.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RelevantCarLivePopAdapter extends RecyclerView.Adapter{

    /**
     * Starts as an empty list, so the count is 0 before setData; setData replaces it with the list
     * reference it is given.
     */
    private List<RelevantCarNewModel> models = new ArrayList<>();
    private OnCarClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because every holder comes from inflateViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        // Returns 0 whenever CollectionUtils.isEmpty reports the list empty, otherwise its size.
        return CollectionUtils.isEmpty(models)?0:models.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_live_relevant_car, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The listener is handed over at bind time, so a listener set after rows are shown reaches
        // them on their next bind.
        holder.bind(models.get(position), listener);
    }

    public RelevantCarLivePopAdapter setOnCarClickListener(OnCarClickListener listener){
        this.listener = listener;
        return this;
    }

    public RelevantCarLivePopAdapter setData(List<RelevantCarNewModel> lData){
        this.models = lData;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
        return this;
    }

    @NBSInstrumented
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R2.id.tv_car_name) TextView mTvCarName;
        @BindView(R2.id.tv_car_price) TextView mTvCarPrice;
        @BindView(R2.id.tv_car_price_down) TextView mTvCarPriceDown;
        @BindView(R2.id.relative_car_iv) ImageView mIvRelevantCarPic;
        @BindView(R2.id.tv_ask_price) TextView mAskPrice;
        @BindView(R2.id.relative_car_tag) TextView mCarNewTag;

        private RelevantCarNewModel model;
        private OnCarClickListener listener;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the row and the ask-price button report to onClick, which compares the view to
            // choose a callback.
            itemView.setOnClickListener(this);
            mAskPrice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Exit is called before the early return so the enter and exit calls stay paired.
            if(listener == null || model == null){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if(v == mAskPrice){
                listener.onAskPriceClick(model);
            }else {
                listener.onCarClick(model);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public void bind(RelevantCarNewModel data, OnCarClickListener listener){
            // With null data the holder keeps the model and views it had before.
            if(data == null) return;
            this.model = data;
            this.listener = listener;
            ImageLoader.loadImage(data.whiteImg, 0, mIvRelevantCarPic);
            String serialName = data.serialName;
            mTvCarName.setText(serialName);
            String referPrice = data.referPrice;
            // If no reference price is given, the row shows the placeholder 暂无 ("not available").
            if(!TextUtils.isEmpty(referPrice)){
                mTvCarPrice.setText(referPrice);
            }else{
                mTvCarPrice.setText("暂无");
            }
            String downPrice = data.downPrice;
            if(!TextUtils.isEmpty(downPrice)){
                // A drop of "1.5" shows as "1.5万". INVISIBLE rather than GONE keeps the row layout
                // the same when no drop is given.
                mTvCarPriceDown.setVisibility(View.VISIBLE);
                mTvCarPriceDown.setText(downPrice + "万");
            }else {
                mTvCarPriceDown.setVisibility(View.INVISIBLE);
            }

            // The ask-price button appears only when the model has a schema.
            if(TextUtils.isEmpty(data.schema)){
                mAskPrice.setVisibility(View.GONE);
            }else {
                mAskPrice.setVisibility(View.VISIBLE);
            }

            RelevantCarNewModel.CarMarketBean carMarket = data.carMarket;
            // The default tag background and text are set on every bind, because recycled holders
            // may still carry a previous row's tag.
            mCarNewTag.setBackgroundResource(R.drawable.news_xuanche_ico_tag);
            mCarNewTag.setText("上市新车");
            // The tag shows only when a value is present and the type is 1 or 2. For example, type
            // 3 hides it, type 1 shows it in red and type 2 shows it in blue.
            if(carMarket == null || TextUtils.isEmpty(carMarket.getValue())
                || (carMarket.getType() != 1 && carMarket.getType() != 2)){
                mCarNewTag.setVisibility(View.GONE);
            }else {
                mCarNewTag.setVisibility(View.VISIBLE);
                if(carMarket.getType() == 1){
                    mCarNewTag.setBackgroundResource(R.drawable.news_ic_paihang_red);
                }else if(carMarket.getType() == 2){
                    mCarNewTag.setBackgroundResource(R.drawable.news_ic_paihang_blue);
                }
                mCarNewTag.setText(carMarket.getValue());
            }
        }

    }

    /**
     * Receives the model of the tapped row: the ask-price button calls onAskPriceClick, and any
     * other tap on the row calls onCarClick.
     */
    public interface OnCarClickListener{
        public void onAskPriceClick(RelevantCarNewModel model);
        public void onCarClick(RelevantCarNewModel model);
    }
}
