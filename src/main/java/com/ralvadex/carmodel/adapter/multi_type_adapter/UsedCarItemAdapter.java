/*
 * Binds one used-car row: name, extension text, price text and a rounded cover image. It attaches
 * a UsedCarItemClickListener that routes taps back to onCarClick. That method opens the car's
 * detail link and sends a click event, but only when the adapter's context is an Activity.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.UsedCarListBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedCarItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.ViewLinearLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

class UsedCarItemAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeUsedCarItemBean, BaseWrapperMultiTypeViewHolder> {
    public UsedCarItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_used_car_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeUsedCarItemBean bean) {
        // usedCarBean is dereferenced below without a check, so the item must carry one.
        UsedCarListBean.ListBean usedCarBean = bean.getUsedCarBean();
        ViewLinearLayout parentView = (ViewLinearLayout) holder.getView(R.id.carmodel_rl_parent);
        // A fresh listener is created on each bind, holding this row's beans, so a recycled view
        // reports the car it was last bound to.
        parentView.setOnClickListener(new UsedCarItemClickListener(this, usedCarBean, bean));

        TextView mTvCarTypeList = (TextView) holder.getView(R.id.carmodel_tv_car_type_list);
        mTvCarTypeList.setText(usedCarBean.extension);
        ImageView ivCarImage = (ImageView) holder.getView(R.id.carmodel_iv_car_image);
        // getDimension gives pixels as a float. The cast truncates it, and CornerType.ALL rounds
        // all four corners.
        ImageLoader.load(usedCarBean.travelImg)
                .setCorners((int) getContext().getResources().getDimension(R.dimen.x6), CornerType.ALL).into(ivCarImage);

        TextView carModelTvCarName = (TextView) holder.getView(R.id.carmodel_tv_car_name);
        carModelTvCarName.setText(StringUtils.isEmpty(usedCarBean.carName) ? "" : usedCarBean.carName);

        TextView carCarPrice = (TextView) holder.getView(R.id.carmodel_tv_car_price);
        // Adding "" turns the price field into a String whatever its type before the empty check
        // and setText.
        if (StringUtils.isEmpty(usedCarBean.oldCarPriceText + "")) {
            carCarPrice.setText("");
        } else {
            carCarPrice.setText(usedCarBean.oldCarPriceText + "");
        }
    }

    /**
     * Does nothing, with no link and no event, when the context is not an Activity. The link opens
     * before the event is sent. The serial id comes from the row bean, not from carBean.
     */
    final void onCarClick(UsedCarListBean.ListBean carBean, MultiTypeSummarizeUsedCarItemBean bean, View v) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            CarModelUtils.openLink(activity, carBean.carDetailsUrl);
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setSerialId(bean.getSerialId())
                    .setEvent("renzhengershouche")
                    .setPosition(bean.getCPos() + "")
                    .setLevel("second")
                    .setPage("car_model")
                    .build().send();
        }
    }
}
