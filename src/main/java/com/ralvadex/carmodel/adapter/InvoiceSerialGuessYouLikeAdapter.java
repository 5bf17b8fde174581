/*
 * Shows a horizontal "guess you like" list of car series, one card per entry, each with an image,
 * a formatted name and a price line. The RecyclerView callbacks pass the work to createHolder and
 * bindHolder. Tapping a card sends a click event and opens the series price list screen, passing
 * along the two source strings stored by setSourceInfo. The ask-price label opens an inquiry
 * screen for the same series.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.InquiryHelper;
import com.ralvadex.carmodel.utils.SerialNameFormatter;
import com.ralvadex.carmodel.view.activity.InvoicePriceSerialListActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class InvoiceSerialGuessYouLikeAdapter extends RecyclerView.Adapter {
    /**
     * May be null, and getItemCount then reports zero; setData swaps it without notifying the
     * RecyclerView.
     */
    private List<InvoiceLikeCarBean.DataBean> dataList;
    private final Context context2;
    /**
     * Holds a String despite its name; it and pageTrace stay null until setSourceInfo runs and are
     * handed unchanged to the series list screen.
     */
    private String context;
    private String pageTrace;
    public InvoiceSerialGuessYouLikeAdapter(Context context, List<InvoiceLikeCarBean.DataBean> dataList) {
        this.context2 = context;
        this.dataList = dataList;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context2).inflate(R.layout.carmodel_item_invoice_guess_you_like, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Positions past the end of the current list bind nothing.
        if (position >= dataList.size()) {
            return;
        }
        InvoiceLikeCarBean.DataBean itemData = dataList.get(position);
        ImageLoader.load(itemData.whiteImg).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(holder.brandImage);
        holder.carNameText.setText(SerialNameFormatter.format(itemData.serialName, ""));
        if (!TextUtils.isEmpty(itemData.price)) {
            // The colour span starts at index 4, just after the three-character label and its
            // space; price "12.5" gives a 10-character text, so indices 4 to 10, "12.5万起", are
            // coloured.
            String messageText = "裸车价 " + itemData.price + "万起";
            SpannableStringBuilder style = new SpannableStringBuilder(messageText);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.carmodel_c_FF4b3a)), 4, 
                    messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.carPriceText.setText(style);
        } else {
            holder.carPriceText.setText("暂无价格");
        }
        // The lambda keeps this bind's item and position, so a rebound holder gets a fresh
        // listener.
        holder.contentLayout.setOnClickListener(view -> openSerialList(itemData, position, view));
        // Hidden on every bind, though its text and click handler are still set.
        holder.askPriceText.setVisibility(View.GONE);
        holder.askPriceText.setText("查成交价");
        holder.askPriceText.setOnClickListener(view -> openCarIntro(itemData, view));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    /**
     * Does nothing without a serialId; the tracked position is 1-based (adapter position 0 is sent
     * as "1"), and the event is sent before the activity starts.
     */
    final void openSerialList(InvoiceLikeCarBean.DataBean itemData, int position, View view) {
        if (!TextUtils.isEmpty(itemData.serialId)) {
            new EventTracker.Builder().setType(Eventor.Type.CLICK)
                    .setName("cainixihuan").setSerialId("" + itemData.serialId)
                    .setPosition("" + (position + 1)).build().send();
            context2.startActivity(InvoicePriceSerialListActivity.newIntentWithCity(context2, String.valueOf(itemData.serialId),
                    itemData.serialName, "", "", context, pageTrace));
        }
    }

    /**
     * Builds the inquiry intent from the series id, trimId and price, starts it, and only then
     * sends the click event.
     */
    final void openCarIntro(InvoiceLikeCarBean.DataBean itemData, View view) {
        String carId = String.valueOf(itemData.serialId);
        if (!TextUtils.isEmpty(carId) && context2 != null) {
            Intent openAskPrice = InquiryHelper.createAskPriceIntent(context2, carId, itemData.trimId, "xundijia", "chexingzongshuyejieshao", "cainixihuan", itemData.price);
            context2.startActivity(openAskPrice);
            new EventTracker.Builder().setType(Eventor.Type.CLICK).setName("xundijia").setSource("cainixihuan")
                    .setObjectId(carId).setPage( "car_model").build().send();
        }
    }

    private String appendWanUnit(String price) {
        if (!price.endsWith("万")) {
            price = price + "万";
        }
        return price;
    }

    /**
     * The caller must call notifyDataSetChanged afterwards, as InvoceSerialGuessYouLikeView does.
     */
    public void setData(List<InvoiceLikeCarBean.DataBean> data) {
        this.dataList = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView newsText;
        TextView reduceText;
        TextView askPriceText;
        ImageView brandImage;
        TextView carNameText;
        TextView carPriceText;
        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.carmodel_rl_content);
            brandImage = (ImageView) itemView.findViewById(R.id.carmodel_hot_brands_img);
            reduceText = (TextView) itemView.findViewById(R.id.carmodel_textview_reduce);
            newsText = (TextView) itemView.findViewById(R.id.carmodel_textview_news);
            carNameText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_carname);
            carPriceText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_carprice);
            askPriceText = (TextView) itemView.findViewById(R.id.carmodel_hot_brands_askprice);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setSourceInfo(String context, String trace) {
        this.context = context;
        this.pageTrace = trace;
    }
}
