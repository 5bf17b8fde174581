/*
 * Binds used-car listing beans into RecyclerView rows and reports a tapped row's position to one
 * listener. Each row shows a title, a price, the purchase date with mileage, the city, a
 * certification badge, a seller-type label and a cover image. createHolder inflates the row,
 * ViewHolder caches its views, and bindViewHolder hands each non-null bean to ViewHolder.bind.
 * setData replaces the list and calls notifyDataSetChanged. formatDrivingMileage divides the raw
 * mileage by 10000 and formats the result with one decimal, giving an empty string for empty input
 * or on any exception.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.UserCarListBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class UsedCarListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((UsedCarListAdapter.ViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
        return this.createHolder(parent, t);
    }

    private List<UserCarListBean.CarListDataBean> data;
    private UsedCarListAdapter.UsedCarItemClickListener listener;

    public UsedCarListAdapter(Context context, List<UserCarListBean.CarListDataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public UsedCarListAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.carmodel_item_used_car_list, parent, false);
        return new UsedCarListAdapter.ViewHolder(v);
    }

    public void bindViewHolder(UsedCarListAdapter.ViewHolder holder, int position) {
        UserCarListBean.CarListDataBean datas = this.data.get(position);
        // A null entry returns early without binding, so a recycled holder keeps whatever the
        // previous row put in it.
        if(datas == null) {
            return;
        }

        holder.bind(datas, position);
    }

    @Override
    public int getItemCount() {
        return this.data == null?0:this.data.size();
    }

    public void setData(List<UserCarListBean.CarListDataBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setListener(UsedCarListAdapter.UsedCarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: "2500" becomes 2500 / 10000.0F = 0.25, which becomes the string "0.25", and
     * formatOneDecimal turns that into "0.3". Any exception thrown while parsing or formatting
     * gives "".
     */
    public static String formatDrivingMileage(String drivingMileage) {
        String mileage = "";
        try {
            // The float divisor keeps the fraction. The float is turned into a string here and
            // parsed back to a Double inside formatOneDecimal.
            mileage = !TextUtils.isEmpty(drivingMileage)?formatOneDecimal(String.valueOf(ParseUtils.parseInt(drivingMileage) / 10000.0F)):"";
        } catch (Exception ex) {
            return "";
        }

        return mileage;
    }

    /**
     * Uses HALF_UP, so an exact half rounds away from zero: 0.25 gives "0.3", not the "0.2" that
     * half-even rounding would give. The pattern always prints one decimal, so 1 gives "1.0".
     * Empty or unparsable input gives "".
     */
    private static String formatOneDecimal(String format) {
        if(TextUtils.isEmpty(format)) {
            return "";
        } else {
            try {
                Double e = Double.valueOf(format);
                DecimalFormat df = new DecimalFormat("0.0");
                df.setRoundingMode(RoundingMode.HALF_UP);
                return df.format(e);
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView yearMileage;
        public TextView city;
        public ImageView certification;
        public TextView dealerType;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView)itemView.findViewById(R.id.secondhand_imgview_img);
            this.title = (TextView)itemView.findViewById(R.id.secondhand_title);
            this.price = (TextView)itemView.findViewById(R.id.secondhand_price);
            this.yearMileage = (TextView)itemView.findViewById(R.id.secondhand_year_kilometers);
            this.city = (TextView)itemView.findViewById(R.id.secondhand_city);
            this.certification = (ImageView)itemView.findViewById(R.id.secondhand_CarCertification);
            this.dealerType = (TextView)itemView.findViewById(R.id.secondhand_year_person_company);
            this.container = (LinearLayout)itemView.findViewById(R.id.carmodel_ll_item);
        }

        public void bind(final UserCarListBean.CarListDataBean bean, final int position) {
            this.title.setText(bean.getBrandName() + " " + bean.getCarName());
            // The display price is inserted into a format string loaded from resources. The line
            // below fills a second resource format with the purchase date and the formatted
            // mileage.
            this.price.setText(String.format(DensityUtils2.getString(R.string.carmodel_s_detail_price_format), new Object[]{bean.getDisPlayPrice()}));
            this.yearMileage.setText(String.format(DensityUtils2.getString(R.string.carmodel_s_secondhand_car_date_and_mileage), new Object[]{bean.getBuyCarDate(), UsedCarListAdapter.formatDrivingMileage(bean.getDrivingMileage())}));
            this.city.setText(bean.getCityName());
            // "1" and "2" each pick their own badge drawable. Any other value sets a transparent
            // color resource, which clears a badge left on a recycled row.
            if(bean.getCarCertification().equals("1")) {
                this.certification.setImageResource(R.drawable.carmodel_secondhand_baozhang_nor);
            } else if(bean.getCarCertification().equals("2")) {
                this.certification.setImageResource(R.drawable.carmodel_secondhand_renzheng_nor);
            } else {
                this.certification.setImageResource(R.color.carmodel_transparent);
            }

            // Only "2" shows the dealer label. "1" and every other value fall back to the person
            // label.
            if(bean.getCarSource1l().equals("1")) {
                this.dealerType.setText(DensityUtils2.getString(R.string.carmodel_s_car_detail_dealer_person));
            } else if(bean.getCarSource1l().equals("2")) {
                this.dealerType.setText(DensityUtils2.getString(R.string.carmodel_s_car_detail_dealer));
            } else {
                this.dealerType.setText(DensityUtils2.getString(R.string.carmodel_s_car_detail_dealer_person));
            }

            // The image is requested on every bind, so a recycled row is given the current bean's
            // URL.
            ImageLoader.load(bean.getImageURL()).into(this.image);
            // The position is captured at bind time. The listener receives only that index, so the
            // caller looks the row up in its own copy of the data.
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(UsedCarListAdapter.this.listener != null) {
                        UsedCarListAdapter.this.listener.onClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface UsedCarItemClickListener {
        void onClick(int position);
    }
}
