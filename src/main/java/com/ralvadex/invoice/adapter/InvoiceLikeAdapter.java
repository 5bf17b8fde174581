/*
 * Shows up to six recommended car series, each with a name, an image and a price line, and opens
 * the series price list when a car is tapped. setCars keeps the current list when given null and
 * sends no change notification. A tap records a click event, then starts
 * InvoicePriceSerialListActivity with the series id, the name and the trim id.
 */
package com.ralvadex.invoice.adapter;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLikeAdapter extends RecyclerView.Adapter<InvoiceLikeAdapter.ViewHolder> {

    private List<InvoiceLikeCarBean.DataBean> cars;
    Context context;

    public InvoiceLikeAdapter(Context context) {
        // Starts empty so getItemCount can call size() before setCars.
        cars = new ArrayList<>();
        this.context = context;
    }

    public void setCars(List<InvoiceLikeCarBean.DataBean> cars) {
        if (cars != null) {
            this.cars = cars;
        }
    }

    public List<InvoiceLikeCarBean.DataBean> getCars() {
        return cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the item XML are not applied.
        View view = View.inflate(context, R.layout.invoice_like_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InvoiceLikeCarBean.DataBean car = cars.get(position);
        if (car == null) {
            return;
        }
        holder.nameView.setText(car.serialName);
        if (car.whiteImg != null) {
            // Every _{0} token in the URL is replaced with _4 before the image loads.
            ImageLoader.load(car.whiteImg.replace("_{0}", "_4")).into(holder.imageView);
        }
        if (TextUtils.isEmpty(car.price)) {
            // Cleared rather than left alone, so a recycled row drops the previous car's price.
            holder.priceView.setText("");
        } else {
            String pricePreText = "裸车价";
            // The text is the prefix, then the price, then a fixed suffix; a price of 12.5 gives
            // prefix + "12.5" + suffix.
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(pricePreText + car.price + "万起");
            // Only the prefix characters get the color.
            priceBuilder.setSpan(new ForegroundColorSpan(DensityUtils2.getResources().getColor(R.color.carmodel_c_222222)), 0, pricePreText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.priceView.setText(priceBuilder);
        }

        holder.itemView.setOnClickListener(v -> openSerialDetail(car, v));
    }

    final void  openSerialDetail(InvoiceLikeCarBean.DataBean car, View view) {
        AnalyticsTracker.trackClick("cainixihuan");
        // Starts the activity from the adapter's context with no extra flags, so that context must
        // be able to start activities.
        Intent intent = InvoicePriceSerialListActivity.createIntentWithCity(
                context,
                StringUtils2.safeString(car.serialId),
                StringUtils2.safeString(car.serialName),
                car.trimId + "",
                "",
                AppInfoFacade.getFirstValue(),
                "");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six: a list of 9 shows 6 rows, and a list of 4 shows 4.
        return cars.size() <= 6 ? cars.size() : 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_car_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_car_price);
            imageView = (ImageView) itemView.findViewById(R.id.carmodel_tv_car_img);
        }
    }
}
