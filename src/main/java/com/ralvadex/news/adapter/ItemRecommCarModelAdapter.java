/*
 * Renders recommended car cards whose price colour, reduction badge and ask-price button depend on
 * the item's price and sale state, and forwards clicks to a RecommCarClickListener. Instead of a
 * position, the card and its button are each tagged with the RecommCar object itself. Because of
 * that, onClick needs no index lookup and still reports the right item after the list changes.
 * askPriceText and hideUnavailable are only read at bind time and their setters do not rebind, so
 * set them before setCars.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommCar;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemRecommCarModelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private RecommCarClickListener clickListener;
    /**
     * Shown on the button for priced cars in sale states 1, 8 and 4; if it was never set, TextView
     * shows the null as empty text.
     */
    private String askPriceText;

    public void setAskPriceText(String askPriceText) {
        this.askPriceText = askPriceText;
    }

    private List<RecommCar> cars = new ArrayList<>();
    private boolean hideUnavailable;

    public void setCars(List<RecommCar> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    public List<RecommCar> getCars() {
        return cars;
    }

    public ItemRecommCarModelAdapter setHideUnavailable(boolean hideUnavailable) {
        this.hideUnavailable = hideUnavailable;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CardViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_itemivew_car_recomm_card, parent, false);
        return new CardViewHolder(view);
    }

    public void bindHolder(CardViewHolder holder, int position) {
        try {

            RecommCar carModel = cars.get(position);
            ImageLoader.loadRounded(NewsTools.compressImageUrl(carModel.pic_url, 240), DensityUtils2.dp2px(8.0F), holder.image);
            holder.nameView.setText(carModel.serialName);
            String priceString = StringUtils.isEmpty(carModel.price) ? "暂无" : carModel.price;

            // An empty price shows a fixed placeholder in the news_color_cccccc colour; a
            // non-empty one uses the news_color_FF4B3B resource.
            if (StringUtils.isEmpty(carModel.price)) {
                holder.priceView.setText("暂无");
                holder.priceView.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
            } else {
                holder.priceView.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));
                holder.priceView.setText(priceString);
            }

            holder.itemView.setOnClickListener(this);
            // Re-tagging on every bind keeps a recycled view pointing at the item it now shows.
            holder.itemView.setTag(carModel);

            holder.askPriceView.setOnClickListener(this);
            holder.askPriceView.setTag(carModel);
            // INVISIBLE keeps the reduction badge's space when there is no reduction text, so the
            // card's height does not change.
            if (StringUtils.isEmpty(carModel.reducePrice)) {
                holder.reducePriceView.setVisibility(View.INVISIBLE);

            } else {
                holder.reducePriceView.setVisibility(View.VISIBLE);
                holder.reducePriceView.setText(carModel.reducePrice);

            }
            // Sale states 1 and 8 always show the button, with askPriceText when priced and a
            // fixed reminder label otherwise. State 4 shows it with askPriceText only when priced.
            // Every other state, and state 4 without a price, hides it: GONE if hideUnavailable,
            // else INVISIBLE. Example: state 4 with an empty price and hideUnavailable true gives
            // GONE.
            if ((carModel.saleState == 1) || (carModel.saleState == 8)) {
                holder.askPriceView.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(carModel.price)) {
                    holder.askPriceView.setText(askPriceText);
                } else {
                    holder.askPriceView.setText("上市提醒");
                }
            } else if (carModel.saleState == 4) {
                if (!StringUtils.isEmpty(carModel.price)) {
                    holder.askPriceView.setVisibility(View.VISIBLE);
                    holder.askPriceView.setText(askPriceText);
                } else {
                    if (hideUnavailable) {
                        holder.askPriceView.setVisibility(View.GONE);
                    } else {
                        holder.askPriceView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (hideUnavailable) {
                    holder.askPriceView.setVisibility(View.GONE);
                } else {
                    holder.askPriceView.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemRecommCarModelAdapter setClickListener(RecommCarClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored entirely.
        if (clickListener == null) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        RecommCar recommCar = null;
        // A tag of any other type leaves recommCar null, and that null is still passed to the
        // listener.
        if (tag instanceof RecommCar) {
            recommCar = (RecommCar) tag;
        }
        // The ask-price button and the card share this handler and are told apart by view id.
        if (v.getId() == R.id.tv_ask_price) {
            clickListener.onAskPriceClick(recommCar);
        } else {
            clickListener.onCardClick(recommCar);
        }
    }

    public interface RecommCarClickListener {
        void onCardClick(RecommCar RecommCar);

        void onAskPriceClick(RecommCar RecommCar);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView nameView;
        TextView priceView;
        TextView askPriceView;
        TextView reducePriceView;


        CardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemCarModelCardIv);
            nameView = itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceView = itemView.findViewById(R.id.itemCarModelCardPriceTv);
            askPriceView = itemView.findViewById(R.id.tv_ask_price);
            reducePriceView = itemView.findViewById(R.id.reduce_price);
        }
    }
}
