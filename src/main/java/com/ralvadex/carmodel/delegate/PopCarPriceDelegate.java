package com.ralvadex.carmodel.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarInfo;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * A car of the parameter pop-up: its year and name, its guide price, and an ask-price button that
 * reports the car to the PriceSelectListener.
 */
public class PopCarPriceDelegate implements ItemViewDelegate<IBaseBean> {

    private final Context context;
    private PriceSelectListener priceSelectListener;

    public PopCarPriceDelegate(Context context) {
        this.context = context;
    }

    public PriceSelectListener getPriceSelectListener() {
        return priceSelectListener;
    }

    public void setPriceSelectListener(PriceSelectListener priceSelectListener) {
        this.priceSelectListener = priceSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_pop_car_price;
    }

    @Override
    public boolean isForType(IBaseBean item, int position) {
        return item instanceof CarInfo;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean item, final int position) {
        final CarInfo carInfo = (CarInfo) item;
        String name = TextUtils.isEmpty(carInfo.year) ? carInfo.name : carInfo.year + "款 " + carInfo.name;
        ((TextView) holder.getView(R.id.carmodel_tv_car_name)).setText(name == null ? "" : name);
        TextView priceView = holder.getView(R.id.carmodel_tv_car_price);
        priceView.setText(TextUtils.isEmpty(carInfo.referPrice) ? "暂无报价" : carInfo.referPrice + "万");
        holder.getView(R.id.carmodel_tv_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (priceSelectListener != null) {
                    priceSelectListener.onPriceSelect(carInfo, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface PriceSelectListener {
        void onPriceSelect(CarInfo carInfo, int position);
    }
}
