/*
 * Lists "guess you like" car series in a RecyclerView, each row showing an image, a name and a
 * highlighted starting price. Tapping a row sends a click event with a one-based position and
 * opens InvoicePriceSerialListActivity for that series, passing along the source serial and name
 * set through setSource. A separate ask-price button path builds a price-ask dialog intent and
 * tracks it, while binding sets that button to GONE. Rows are read straight from the list given to
 * the constructor or setBeans.
 */
package com.ralvadex.invoice.adapter;

import presenter.AnalyticsTracker;
import presenter.PriceAskIntents;
import presenter.StringUtils2;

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

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class InvoiceSerialGuessYouLikeAdapter extends RecyclerView.Adapter<InvoiceSerialGuessYouLikeAdapter.GuessViewHolder> {

    private final Context context;
    private List<InvoiceLikeCarBean.DataBean> beans;
    private String sourceSerial;
    private String sourceName;

    @Override
    public int getItemViewType(int position) {
        // A single row type, so every position uses the same layout.
        return 0;
    }

    public InvoiceSerialGuessYouLikeAdapter(Context context, List<InvoiceLikeCarBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_item_invoice_guess_you_like, parent, false);
        return new GuessViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }
    @Override
    public void onBindViewHolder(GuessViewHolder holder, final int position) {
        // Stops binding if the position lies past the current list, for example after setBeans
        // handed in a shorter list without a notify.
        if (position >= beans.size()) {
            return;
        }
        final InvoiceLikeCarBean.DataBean bean = beans.get(position);
        ImageLoader.load(bean.whiteImg).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(holder.carImage);
        holder.carNameView.setText(StringUtils2.orDefault(bean.serialName, ""));
        if (!TextUtils.isEmpty(bean.price)) {
            // For price "15.98" this builds "裸车价 15.98万起"; the span starting at index 4 covers
            // "15.98万起", leaving the label and its trailing space uncoloured.
            String priceText = "裸车价 " + bean.price + "万起";
            SpannableStringBuilder style = new SpannableStringBuilder(priceText);
            // colour everything after the four-character prefix
            style.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(
                    R.color.carmodel_c_FF4b3a)),4, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.carPriceView.setText(style );
        } else {
            // A null or empty price shows the no-price text instead of a formatted one.
            holder.carPriceView.setText("暂无价格");
        }
        holder.root.setOnClickListener(new GuessYouLikeCarPositionClickListener(this, bean, position));
        // The button still gets its text and click listener below, so showing it again only needs
        // this visibility changed.
        holder.askPriceView.setVisibility(View.GONE);
        holder.askPriceView.setText("查成交价");
        holder.askPriceView.setOnClickListener(new GuessYouLikeCarClickListener(this, bean));
    }

    /**
     * Rows without a serial id neither track nor navigate. The tracked position is one-based, so
     * the first row sends "1"; sourceSerial and sourceName are null unless setSource ran first.
     */
    final void onItemClick(InvoiceLikeCarBean.DataBean bean, int position, View view) {
        if (TextUtils.isEmpty(bean.serialId)) {
            return;
        }
        new AnalyticsTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setValue("cainixihuan")
                .setSerialId("" + bean.serialId)
                .setPosition(position+1 + "")
                .build()
                .send();

        context.startActivity(InvoicePriceSerialListActivity.createIntentWithCity(
                context,
                String.valueOf(bean.serialId),
                bean.serialName,
                "",
                "",
                this.sourceSerial,
                this.sourceName));
    }

    /**
     * Opens the price-ask dialog before sending the click event, which is keyed by the serial id
     * string; a null context ends the call before either happens.
     */
    final void onAskPriceClick(InvoiceLikeCarBean.DataBean bean, View view) {

        String id = String.valueOf(bean.serialId);
        if (TextUtils.isEmpty(id) || context == null) {
            return;
        }
        Intent intent = PriceAskIntents.buildPriceAskTransactionDialogIntent(
                context,
                id,
                bean.trimId,
                "xundijia",
                "chexingzongshuyejieshao",
                "cainixihuan",
                bean.price);

        context.startActivity(intent);
        new AnalyticsTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setValue("xundijia")
                .setTag("cainixihuan")
                .setKey(id)
                .setPageTag("car_model")
                .build()
                .send();

    }

    private String appendWan(String price) {
        return !price.endsWith("万") ? (price + "万") : price;
    }

    /**
     * Swaps the reference without notifying; the caller must refresh the adapter.
     */
    public void setBeans(List<InvoiceLikeCarBean.DataBean> beans) {
        this.beans = beans;
    }

    /**
     * Child views are looked up once per inflated row and reused across binds.
     */
    class GuessViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ImageView carImage;
        TextView reduceView;
        TextView newsView;
        TextView carNameView;
        TextView carPriceView;
        TextView askPriceView;

        public GuessViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.carmodel_rl_content);
            carImage = itemView.findViewById(R.id.carmodel_hot_brands_img);
            reduceView = itemView.findViewById(R.id.carmodel_textview_reduce);
            newsView = itemView.findViewById(R.id.carmodel_textview_news);
            carNameView = itemView.findViewById(R.id.carmodel_hot_brands_carname);
            carPriceView = itemView.findViewById(R.id.carmodel_hot_brands_carprice);
            askPriceView = itemView.findViewById(R.id.carmodel_hot_brands_askprice);

        }
    }

    /**
     * Values are read when a row is clicked, so they apply to clicks made after this call.
     */
    public void setSource(String sourceSerial, String sourceName) {
        this.sourceSerial = sourceSerial;
        this.sourceName = sourceName;
    }
}
