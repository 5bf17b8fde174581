/*
 * Shows a list of related-car cards, each with a picture, name, price, price label, discount,
 * level, market badge and a nested row of tag chips. setCars replaces the list and refreshes it.
 * Each ViewHolder gets the click listener when it is created, so setClickListener reaches only
 * holders created after that call. Tapping a card opens a summary page for that car's serial id
 * and name, then calls the listener, then sends an analytics event.
 */
package com.ralvadex.news.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.WrapperRelevantCar;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.untils.NewsRouter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RelevantCarPopAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty. setCars stores the caller's list reference in its place, and getItemCount
     * checks it with CollectionUtils.isEmpty before calling size.
     */
    private List<WrapperRelevantCar> cars = new ArrayList<>();
    private CardClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter has one view type, and every holder comes from
        // createItemViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_relevant_car, parent, false);
        // The listener's value at this moment is copied into the holder, and later
        // setClickListener calls do not change it.
        return new ViewHolder(view, clickListener);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(cars.get(position));
    }

    /**
     * Returns this so it can be chained with setCars.
     */
    public RelevantCarPopAdapter setClickListener(CardClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public RelevantCarPopAdapter setCars(List<WrapperRelevantCar> cars) {
        this.cars = cars;
        // Rebinds every visible card, because there is no per-item diff.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(cars) ? 0 : cars.size();
    }
    @NBSInstrumented
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R2.id.iv_relevant_car_pic)
        ImageView mIvRelevantCarPic;
        @BindView(R2.id.tv_car_name)
        TextView mTvCarName;
        @BindView(R2.id.llCarInfo)
        FlexboxLayout mLlCarInfo;
        @BindView(R2.id.rv_car_tag)
        RecyclerView mRvCarTag;
        @BindView(R2.id.tv_car_price)
        TextView mTvCarPrice;
        @BindView(R2.id.tv_car_price_desc)
        TextView mTvCarPriceDesc;
        @BindView(R2.id.tv_car_price_down)
        TextView mTvCarPriceDown;
        @BindView(R2.id.constraint_latout)
        ConstraintLayout mConstraintLatout;
        @BindView(R2.id.tv_car_level)
        TextView mTvCarLevel;
        @BindView(R2.id.car_new_tag)
        TextView mCarNewTag;
        private RelevantCarTagAdapter tagAdapter;
        private CardClickListener clickListener;
        /**
         * Each holder builds its own tag adapter once, laid out by a FlexboxLayoutManager so chips
         * wrap across lines. Later binds only swap that adapter's tag list and do not create new
         * adapters.
         */
        ViewHolder(View itemView, CardClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tagAdapter = new RelevantCarTagAdapter();
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext());
            mRvCarTag.setLayoutManager(flexboxLayoutManager);
            mRvCarTag.setAdapter(tagAdapter);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag was set in bind, so the click uses whichever car is bound now, even after
            // the holder has been recycled to a new position.
            WrapperRelevantCar car = (WrapperRelevantCar) v.getTag();
            NewsRouter.openSummarize(v.getContext(), car.serialId, car.serialName);
            if (clickListener != null) {
                clickListener.onClick();
            }
            // Runs after navigation and the optional listener call, so every card tap sends this
            // event whether or not a listener is set.
            AnalyticsTracker.getInstance().pageId("fuqiu").setModuleId("xiangguanchexing").send();
            NBSActionInstrumentation.onClickEventExit();
        }

        public void bind(WrapperRelevantCar car) {
            String imageUrl = car.imageUrl;
            // The listener and tag are reset on every bind because recycled holders move between
            // cars.
            mConstraintLatout.setOnClickListener(this);
            mConstraintLatout.setTag(car);
            ImageLoader.displayRoundImage(imageUrl, 0, mIvRelevantCarPic);
            String carName = car.serialName;
            mTvCarName.setText(carName);
            String price = car.priceRange;
            if (!TextUtils.isEmpty(price)) {
                mTvCarPrice.setText(price);
            } else {
                // A placeholder text is shown when the car has no price range.
                mTvCarPrice.setText("暂无");
            }
            String discount = car.reducePrice;
            if (!TextUtils.isEmpty(discount)) {
                mTvCarPriceDown.setVisibility(View.VISIBLE);
                mTvCarPriceDown.setText(discount);
            } else {
                // INVISIBLE keeps the discount's space in the layout. An empty level uses GONE
                // further down and gives its space back.
                mTvCarPriceDown.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(car.saleState)) {
                // Only these two sale-state values switch the label to the first text. Any other
                // value, or an empty state, shows the second label.
                if (TextUtils.equals(car.saleState, "待销") || TextUtils.equals(car.saleState, "待售")) {
                    mTvCarPriceDesc.setText("预售价");
                } else {
                    mTvCarPriceDesc.setText("指导价");
                }
            } else {
                mTvCarPriceDesc.setText("指导价");
            }
            String carLevel = car.carLevel;
            if (TextUtils.isEmpty(carLevel)) {
                mTvCarLevel.setVisibility(View.GONE);
            } else {
                mTvCarLevel.setVisibility(View.VISIBLE);
                // The level string is parsed as HTML, so markup in it is rendered and not shown as
                // raw text.
                mTvCarLevel.setText(Html.fromHtml(carLevel));
            }

            RelevantCar.CarMarket market = car.mCarMarket;
            // The badge shows only when market exists and has a value. Type 1 picks the first
            // background, and any other type gets the second.
            if (market != null && !TextUtils.isEmpty(market.value)) {
                mCarNewTag.setVisibility(View.VISIBLE);
                if (market.type == 1) {
                    mCarNewTag.setBackgroundResource(R.drawable.news_comm_xuanche_ico_tag);
                } else {
                    mCarNewTag.setBackgroundResource(R.drawable.news_blue_biaoqian);
                }
                mCarNewTag.setText(market.value);
            } else {
                mCarNewTag.setVisibility(View.GONE);
            }
            if (!CollectionUtils.isEmpty(car.tagList)) {
                mRvCarTag.setVisibility(View.VISIBLE);
                tagAdapter.setTags(car.tagList);
            } else {
                // When the list is empty the tag row is hidden but not cleared, so the tag adapter
                // still holds the previous car's tags.
                mRvCarTag.setVisibility(View.INVISIBLE);
            }
        }
    }
    public interface CardClickListener {
        void onClick();
    }
}
