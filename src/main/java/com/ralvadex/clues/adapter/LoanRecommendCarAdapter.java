/*
 * RecyclerView adapter for a list of recommended cars. onCreateViewHolder and onBindViewHolder
 * delegate to createCarViewHolder and bindCarItem, which fill the image, name and reference price
 * and decide whether the ask-loan button shows. That button gets a CarClickListener that calls
 * back into onCarItemClick, which passes the serial id as text, the button view, the position and
 * the bean to the registered OnCarClickListener.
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

import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.R;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder casts each holder; createCarViewHolder only ever makes
 * CarViewHolder instances.
 */
public class LoanRecommendCarAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied; may be null, which getItemCount and bindCarItem treat as
     * empty.
     */
    private List<ClusLoanLikeInfo.LikeInfoBean> cars;
    private OnCarClickListener carClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarItem((CarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarViewHolder(parent, viewType);
    }

    public LoanRecommendCarAdapter(Context context, List<ClusLoanLikeInfo.LikeInfoBean> cars) {
        this.context = context;
        this.cars = cars;


    }


    public void setOnCarClickListener(OnCarClickListener listener) {
        this.carClickListener = listener;
    }

    public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
        return new CarViewHolder(LayoutInflater.from(context).inflate(R.layout.clues_adapter_loan_recommend_car_item, parent, false));

    }

    public void bindCarItem(final CarViewHolder holder, final int position) {
        // A null list or null entry returns early without touching the row's views.
        if (cars == null) {
            return;
        }
        final ClusLoanLikeInfo.LikeInfoBean bean = cars.get(position);
        if (bean == null) {
            return;
        }

        ImageLoader.load(bean.getWhiteImg()).into(holder.image);
        holder.name.setText(bean.getSerialName() == null ? "" : bean.getSerialName());
        holder.price.setText(bean.getReferPrice() == null ? "" : bean.getReferPrice());
        // Sale status is turned into text to match against "1", "4" and "8"; e.g. status 4 with
        // refer price "12.5" shows the button, while status 4 with an empty price, or status 2,
        // hides it.
        String saleStatus = bean.getSaleStatus() + "";
        if (TextUtils.equals("1", saleStatus) ||
                TextUtils.equals("4", saleStatus) ||
                TextUtils.equals("8", saleStatus)) {

            holder.askLoanButton.setVisibility(TextUtils.isEmpty(bean.getReferPrice()) ? View.GONE : View.VISIBLE);
        } else {
            holder.askLoanButton.setVisibility(View.GONE);
        }

        // Attached even when the button is hidden; a gone view receives no taps.
        holder.askLoanButton.setOnClickListener(new CarClickListener(this, bean, holder, position));

        if (CluesCommonUtils.parseIntSafe(bean.getDealerCount()) > 0) {
            holder.reducePrice.setVisibility(View.GONE);
        } else {
            holder.reducePrice.setVisibility(View.GONE);
        }
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price, askLoanButton, reducePrice;

        public CarViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.clues_iv_car_img);
            name = view.findViewById(R.id.clues_tv_car_name);
            price = view.findViewById(R.id.clues_tv_car_price);
            askLoanButton = view.findViewById(R.id.clues_tv_ask_loan);
            reducePrice = view.findViewById(R.id.clues_tv_car_reduce_price);
        }
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    public interface OnCarClickListener {
        void onCarClick(String serialId, TextView clues_tv_ask_loan, int position, ClusLoanLikeInfo.LikeInfoBean carBean);
    }

    /**
     * The serial id goes through String.valueOf, so the callback always gets it as text.
     */
    final void onCarItemClick(ClusLoanLikeInfo.LikeInfoBean bean, CarViewHolder holder, int position, View server) {
        if (carClickListener != null) {
            carClickListener.onCarClick(String.valueOf(bean.getSerialId()), holder.askLoanButton, position, bean);
        }
    }

    /**
     * Replaces the reference; no change notification is sent here.
     */
    public void setCars(List<ClusLoanLikeInfo.LikeInfoBean> cars) {
        this.cars = cars;
    }
}
