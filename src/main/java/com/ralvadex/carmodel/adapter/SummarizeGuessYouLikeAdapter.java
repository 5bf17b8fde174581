/*
 * Shows recommended car series as cards with a white-background image, a name, a reference price,
 * an optional ask-price button, an ad label and a dealer-count badge. Binding builds the card from
 * one SummarizeLikeCarBean and wires two click listeners built with this adapter and the bean.
 * openSerialIntro tracks the click, reports ad clicks when the bean is an ad and opens the series
 * intro screen; openInquiry opens the price-ask screen and tracks it. setCarList only swaps the
 * list, so the caller must notify the adapter afterwards.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;

import java.util.List;

public class SummarizeGuessYouLikeAdapter extends RecyclerView.Adapter<SummarizeGuessYouLikeAdapter.GuessYouLikeViewHolder> {

    private List<SummarizeLikeCarBean> carList;
    private final Context context;


    public SummarizeGuessYouLikeAdapter(Context context, List<SummarizeLikeCarBean> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public GuessYouLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GuessYouLikeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.carmodel_item_summarize_guess_you_like, parent, false);
        return new GuessYouLikeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GuessYouLikeViewHolder holder, int position) {
        bindGuessYouLikeItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type of 0 is returned.
        return 0;
    }

    public void bindGuessYouLikeItem(GuessYouLikeViewHolder holder, int position) {
        // Skips binding when the position is past the list end, leaving the holder's previous
        // content.
        if (position >= carList.size()) return;

        SummarizeLikeCarBean carBean = carList.get(position);

        ImageLoader.load(carBean.getWhiteImg())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                .into(holder.carImage);

        holder.carNameText.setText(StringUtils2.orDefault(carBean.getSerialName(), ""));
        // An absent reference price is shown as a fixed placeholder text.
        holder.carPriceText.setText(StringUtils2.orDefault(carBean.getReferPrice(), "暂无价格"));
        holder.cardView.setOnClickListener(new GuessYouLikeCarClickListener(this, carBean));

        String status = carBean.getSaleStatus();
        // The ask-price button appears only for sale status codes 1, 4 and 8, and then only when a
        // reference price exists; any other status hides it.
        if (StringUtils.isEquals("1", status) || StringUtils.isEquals("4", status) || StringUtils.isEquals("8", status)) {
            holder.askPriceText.setVisibility(StringUtils.isEmpty(carBean.getReferPrice()) ? View.GONE : View.VISIBLE);
        } else {
            holder.askPriceText.setVisibility(View.GONE);
        }
        // Text and listener are set even when the button is hidden, so it is ready if a later bind
        // shows it.
        holder.askPriceText.setText(PriceAskRouter.getBottomPriceText());
        holder.askPriceText.setOnClickListener(new SummarizeLikeCarClickListener(this, carBean));

        holder.newsText.setVisibility(carBean.isDraroNoAD() ? View.VISIBLE : View.GONE);
        holder.reduceText.setVisibility(StringUtils.isEmpty(carBean.getDealerCount()) ? View.GONE : View.VISIBLE);
        holder.reduceText.setBackgroundResource(R.drawable.carmodel_shape_18eb6a_tl_br_radius_6);
        Drawable reduceImg = context.getResources().getDrawable(R.drawable.carmodel_icon_down_white);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first.
        reduceImg.setBounds(0, 0, reduceImg.getMinimumWidth(), reduceImg.getMinimumHeight());
        holder.reduceText.setCompoundDrawables(reduceImg, null, null, null);
        // An empty dealer count clears the badge text as well as hiding it.
        holder.reduceText.setText(StringUtils.isEmpty(carBean.getDealerCount()) ? "" : addWanSuffix(carBean.getDealerCount()));
    }

    final void openSerialIntro(SummarizeLikeCarBean carBean, View v) {
        // A series id of 0 makes the tap do nothing: no event is sent and no screen opens.
        if (carBean.getSerialId() == 0) return;
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).section("cainixihuan").targetId("" + carBean.getSerialId()).targetType("car_model").build().send();
        // Ad items send the ad click report only when an ad bean is attached, but record the extra
        // event either way.
        if (carBean.isDraroNoAD()) {
            if (carBean.getDraronoAdBean() != null) {
                AdManager.getInstance().sendClickTrack(carBean.getDraronoAdBean());
            }
            EventTracker.trackEvent("cainixihuan");
        }
        Intent intent = CarModelIntroduceActivity.buildIntent(context, "" + carBean.getSerialId(), carBean.getSerialName());
        context.startActivity(intent);
    }

    final void openInquiry(SummarizeLikeCarBean carBean, View v) {
        String seriesId = String.valueOf(carBean.getSerialId());
        // Returns early without a context; otherwise the screen is started before the click event
        // is sent.
        if (StringUtils.isEmpty(seriesId) || context == null) return;
        Intent serialAskIntent = PriceAskRouter.createPriceAskIntentWithSource(context, seriesId, "", "xundijia", "chexingzongshuyejieshao", "cainixihuan", 0);
        context.startActivity(serialAskIntent);
        new EventTracker.EventBuilder().type(Eventor.Type.CLICK).label("xundijia").section("cainixihuan").serialId(seriesId).pageName("car_model").build().send();
    }

    /**
     * Appends 万 only when it is missing: "12" becomes "12万", while "12万" is returned unchanged.
     */
    private String addWanSuffix(String dealerCount) {
        return dealerCount.endsWith("万") ? dealerCount : dealerCount + "万";
    }

    public void setCarList(List<SummarizeLikeCarBean> carList) {
        // Only replaces the reference; the caller must call notifyDataSetChanged or a similar
        // method for rows to refresh.
        this.carList = carList;
    }

    class GuessYouLikeViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView carImage;
        TextView reduceText;
        TextView newsText;
        TextView carNameText;
        TextView carPriceText;
        TextView askPriceText;

        public GuessYouLikeViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.carmodel_cl_content);
            carImage = (ImageView) itemView.findViewById(R.id.carmodel_hot_brands_img);
            reduceText = (TextView) itemView.findViewById(R.id.carmodel_textview_reduce);
            newsText = (TextView) itemView.findViewById(R.id.carmodel_textview_news);
            carNameText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_carname);
            carPriceText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_carprice);
            askPriceText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_askprice);
        }
    }
}
