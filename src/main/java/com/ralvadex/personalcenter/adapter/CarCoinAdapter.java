/*
 * Lists coin records under a summary header, with the delegate deciding each row's view type. View
 * type 1 is the header, showing the stored balance and expiry values. View type 2 is a record row,
 * showing its description, time, remaining balance and signed amount. setCoinInfo only stores the
 * header values; they appear when the header row is next bound.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

public class CarCoinAdapter extends SuperAdapter<CarCoinInfo.RecordsBean> {
    private int coinCount;
    private int expireCount;
    private String expireDate;

    public CarCoinAdapter(Context context, ItemDelegate<CarCoinInfo.RecordsBean> delegate) {
        super(context, null, delegate);
    }

    public void setCoinInfo(int coinCount, int expireCount, String date) {
        this.coinCount = coinCount;
        this.expireCount = expireCount;
        this.expireDate = date;

    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, CarCoinInfo.RecordsBean item) {
        // Rows whose type is neither 1 nor 2 are left as inflated.
        if (viewType == 2) {
            holder.setText(R.id.title, item.getDescription());
            holder.setText(R.id.date, item.getCreate_time());
            holder.setText(R.id.remain_sum, DensityUtils2.getString(R.string.personcenter_remain_sum) + "：" + item.getRemain_coins() + DensityUtils2.getString(R.string.personcenter_car_coin));
            TextView numView = (TextView) holder.getView(R.id.num);
            // Trade type 1 is shown with a plus sign and one color, and type 2 with a minus sign
            // and another. Other values set neither the text nor the color.
            if (item.getTrade_type() == 1) {
                holder.setText(R.id.num, "+" + item.getOccur_coins() + DensityUtils2.getString(R.string.personcenter_car_coin));
                numView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_ff4b3b));
            } else if (item.getTrade_type() == 2) {
                holder.setText(R.id.num, "-" + item.getOccur_coins() + DensityUtils2.getString(R.string.personcenter_car_coin));
                numView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
            }
        } else if (viewType == 1) {
            TextView numDateView = (TextView) holder.getView(R.id.num_date);
            TextView mTextView = (TextView) holder.getView(R.id.tv_note);
            // The line is built from expireCount, fixed text, and expireDate. It is set even when
            // the date is missing, and the visibility check below then hides it.
            holder.setText(R.id.num_date, expireCount + "易车币将于" + expireDate + "过期");
            holder.setText(R.id.num, String.valueOf(coinCount));
            // A null or empty date hides both the expiry line and the note, while the balance
            // stays visible.
            if(expireDate==null || StringUtils.isEmpty(expireDate)){
                numDateView.setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
            }else{
                numDateView.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
