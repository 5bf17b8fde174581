/*
 * Lists NewsCarModel cards with a cover, name, price and ask-price button; some entries are backed
 * by an ad. bindItem first copies an entry's mAdBean fields into the model itself, then fills the
 * card and sets the button's text and visibility. The model is stored as the tag of both the card
 * and the button. onClick reads that tag back and routes it to onAskPriceClick or onItemClick by
 * view id. emptyText and hideSaleButton are read during each bind, so changes take effect on the
 * next bind.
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
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemTempCarModelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * setCarModels stores the given list as it is, and getItemCount and bindItem read it directly.
     */
    private List<NewsCarModel> carModels = new ArrayList<>();
    private OnCarModelClickListener clickListener;
    /**
     * Button text for non-ad models and for ad models without a tag; null until setEmptyText is
     * called.
     */
    private String emptyText;
    /**
     * For a non-ad model whose saleState is not "1", this picks GONE over INVISIBLE for the
     * button.
     */
    private boolean hideSaleButton;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CarModelViewHolder viewHolder1 = (CarModelViewHolder) viewHolder;
        bindItem(viewHolder1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public void setEmptyText(String emptyText){
        this.emptyText = emptyText;
    }

    public ItemTempCarModelAdapter setHideSaleButton(boolean hide) {
        hideSaleButton = hide;
        return this;
    }

    public CarModelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemivew_car_mode_card, parent, false);
        return new CarModelViewHolder(view);
    }

    /**
     * Any exception inside, including an out-of-range position, is printed, and the holder keeps
     * showing its previous content.
     */
    public void bindItem(CarModelViewHolder viewHolder, int position) {
        try {
            NewsCarModel carModel = carModels.get(position);
            // The ad's fields are written into the model itself, so each bind copies them again
            // and forces saleState to "1".
            if (carModel.mAdBean != null){//如果是广告封面
                String[] url = carModel.mAdBean.getPicUrls();
                // Without an ad picture URL, the model keeps its own pic_url.
                if (url !=null && url.length >0){
                    carModel.setPic_url(url[0]);
                }
                carModel.setPrice(carModel.mAdBean.getSummary());
                carModel.setSerialId(carModel.mAdBean.getSerialId());
                carModel.setSerialName(carModel.mAdBean.getTitle());
                carModel.setTag(carModel.mAdBean.getContent());
                carModel.saleState = "1";
            }
            // The cover is requested at width 240 with 8 dp rounded corners.
            ImageLoader.load(NewsTools.compressImageUrl(carModel.getPic_url(), 240),
                    DensityUtils2.dp2px(8.0F), viewHolder.coverImage);
            viewHolder.nameText.setText(carModel.getSerialName());
            String price = StringUtils.isEmpty(carModel.getPrice()) ? "暂无报价" : carModel.getPrice();
            viewHolder.priceText.setText(price);

            // Both the card and the button carry the model as their tag, so onClick gets it
            // whichever one was tapped.
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setTag(carModel);
            viewHolder.askPriceButton.setOnClickListener(this);
            viewHolder.askPriceButton.setTag(carModel);

            String saleState = carModel.saleState;
            if (carModel.mAdBean != null){//如果是广告车型
                viewHolder.askPriceButton.setVisibility(View.VISIBLE);
                // Ad models always show the button; whether a tag exists decides between the tag
                // text with a fixed button label and emptyText.
                if (StringUtils.isEmpty(carModel.getTag())){
                    viewHolder.tagText.setVisibility(View.GONE);
                    viewHolder.askPriceButton.setText(emptyText);
                }else{
                    viewHolder.tagText.setVisibility(View.VISIBLE);
                    viewHolder.tagText.setText(carModel.getTag());
                    viewHolder.askPriceButton.setText("贷款");
                }
            }else{
                viewHolder.tagText.setVisibility(View.GONE);
                viewHolder.askPriceButton.setText(emptyText);
                // Example: a non-ad model with saleState "0" and hideSaleButton false keeps an
                // invisible button that still takes up space.
                if (StringUtils.equals(saleState, "1")) {
                    viewHolder.askPriceButton.setVisibility(View.VISIBLE);
                } else if (hideSaleButton) {
                    viewHolder.askPriceButton.setVisibility(View.GONE);
                } else {
                    viewHolder.askPriceButton.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ItemTempCarModelAdapter setClickListener(OnCarModelClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnCarModelClickListener {
        void onItemClick(NewsCarModel carModel);

        void onAskPriceClick(NewsCarModel carModel);
    }

    @Override
    public int getItemCount() {
        return carModels.size();
    }

    public void setCarModels(List<NewsCarModel> carModels) {
        this.carModels = carModels;
        notifyDataSetChanged();
    }

    public List<NewsCarModel> getCarModels(){
        return carModels;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener, clicks do nothing, but the instrumentation exit still runs.
        if (null == clickListener) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Object tag = v.getTag();
        if (tag == null){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A tag of any other type reaches the listener as null.
        NewsCarModel carModel = tag instanceof NewsCarModel ? (NewsCarModel) tag : null;
        // The button's id separates ask-price taps from taps anywhere else on the card.
        if (v.getId() == R.id.tv_ask_price) {
            clickListener.onAskPriceClick(carModel);
        } else {
            clickListener.onItemClick(carModel);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    class CarModelViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView nameText;
        private TextView priceText;
        private TextView askPriceButton;
        private TextView tagText;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        CarModelViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.itemCarModelCardIv);
            nameText = (TextView) itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceText = (TextView) itemView.findViewById(R.id.itemCarModelCardPriceTv);
            askPriceButton = (TextView) itemView.findViewById(R.id.tv_ask_price);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
