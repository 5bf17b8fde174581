/*
 * Shows a list of recommended car series in a RecyclerView, one row per LikeInfoBean, with an
 * image, name, reference price, an optional dealer-count figure and an ask-price button. The list
 * comes from the constructor or from setLikeInfos, and getItemCount treats a null list as empty.
 * Taps on the ask-price button go to the RecommendCarClickListener registered with
 * setAskPriceListener, together with the bound row's bean and index. With no listener set, the tap
 * does nothing.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.model.ClusLoanLikeInfo.LikeInfoBean;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RecommendCarAdapter extends RecyclerView.Adapter<RecommendCarAdapter.CarViewHolder> {

    private Context context;
    private RecommendCarClickListener listener;
    /**
     * Backing rows, which may be null and then yield zero items. setLikeInfos only swaps this
     * reference and does not notify the RecyclerView on its own.
     */
    private List<LikeInfoBean> likeInfos;

    public interface RecommendCarClickListener {
        /**
         * serialId is the car's serial id as text; tv is the ask-price view that was tapped, and
         * position is the row index captured when the row was bound.
         */
        void onAskPriceClick(String serialId,TextView tv ,int position,ClusLoanLikeInfo.LikeInfoBean likeInfoBean);
    }

    public RecommendCarAdapter(Context context, List<LikeInfoBean> likeInfos) {
        this.context = context;
        this.likeInfos = likeInfos;
    }

    public void setAskPriceListener(RecommendCarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarViewHolder(LayoutInflater
                .from(context).inflate(R.layout.clues_adapter_recommend_car_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CarViewHolder holder, final int position) {
        if (likeInfos == null) {
            return;
        }

        final LikeInfoBean info = likeInfos.get(position);
        if (info == null) {
            return;
        }
        ImageLoader.load(info.getWhiteImg()).into(holder.carImage);
        holder.nameView.setText(info.getSerialName() == null ? "" : info.getSerialName());
        // An empty or null reference price shows a fixed placeholder text instead. The same
        // emptiness test also decides the ask-price visibility below.
        holder.priceView.setText(TextUtils.isEmpty(info.getReferPrice()) ? "暂无":info.getReferPrice());
        // The dealer count is shown with a unit suffix appended, so "12" becomes "12万". When it is
        // empty, the view is cleared and hidden so that a recycled row does not keep an earlier
        // value.
        holder.reducePriceView.setText(TextUtils.isEmpty(info.getDealerCount())?"":(info.getDealerCount()+"万"));
        holder.reducePriceView.setVisibility(TextUtils.isEmpty(info.getDealerCount()) ? View.GONE : View.VISIBLE);
        // The status is turned into text so it can be compared with the codes 1, 4 and 8. Only
        // those codes show the ask-price button, and only when a reference price exists. For
        // example, status 4 with price "10.5" shows it, while status 4 with an empty price, or
        // status 2, hides it.
        String saleStatus = info.getSaleStatus() + "";
        if (TextUtils.equals("1",saleStatus)
                || TextUtils.equals("4",saleStatus)
                || TextUtils.equals("8",saleStatus)) {
            holder.askPriceView.setVisibility(TextUtils.isEmpty(info.getReferPrice())?View.GONE:View.VISIBLE);
        }else{
            holder.askPriceView.setVisibility(View.GONE);
        }
        holder.askPriceView.setText(CluesConfig.getAskPriceText());
        // A new listener replaces the one from the holder's previous binding, so the callback
        // carries this row's bean and its position as captured at bind time.
        holder.askPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAskPriceClick(String.valueOf(info.getSerialId()),holder.askPriceView, position,info);
                }
            }
        });
    }

    public void setLikeInfos(List<LikeInfoBean> likeInfos) {
        this.likeInfos = likeInfos;
    }

    @Override
    public int getItemCount() {
        return likeInfos == null ? 0 : likeInfos.size();
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        ImageView carImage;
        TextView nameView;
        TextView priceView;
        TextView askPriceView;
        TextView reducePriceView;

        public CarViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.clues_iv_car_img);
            nameView = (TextView) itemView.findViewById(R.id.clues_tv_car_name);
            priceView = (TextView) itemView.findViewById(R.id.clues_tv_car_price);
            askPriceView = (TextView) itemView.findViewById(R.id.clues_tv_ask_price);
            reducePriceView = (TextView) itemView.findViewById(R.id.clues_tv_car_reduce_price);
        }
    }
}
