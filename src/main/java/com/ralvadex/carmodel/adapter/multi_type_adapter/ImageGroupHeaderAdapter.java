/*
 * Each bind sets the header text, installs a fresh CompareClickListener on the compare container,
 * and then styles the compare button according to whether CarCompareManager already holds the car.
 * onCompareClicked, reached through that listener, tracks the click, restyles the button, adds the
 * car, and informs the optional CompareClickCallback. The compare container is shown or hidden
 * from the sale status and the IsShiPai flag.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import presenter.CarCompareManager;
import presenter.StringUtils2;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHeaderTextBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.tools.StringUtils;

/**
 * Header row for an image group, with a compare button that adds the group's car to
 * CarCompareManager.
 */
public class ImageGroupHeaderAdapter extends BaseMultiTypeAdapter<MultiTypeImageGroupHeaderTextBean, BaseWrapperMultiTypeViewHolder> {


    public interface CompareClickCallback {
        void onCompareClick(View view);
    }

    /**
     * Optional and set via setListener. When it is null, compare clicks still add the car but no
     * callback runs.
     */
    private CompareClickCallback listener;

    public void setListener(CompareClickCallback listener) {
        this.listener = listener;
    }

    public ImageGroupHeaderAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_group_header_text;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeImageGroupHeaderTextBean brandListBean) {
        TextView titleHeaderText = (TextView) holder.getView(R.id.carmodel_header_text);
        titleHeaderText.setText(StringUtils2.valueOf(brandListBean.getHeader()));

        TextView textView = (TextView) holder.getView(R.id.carmodel_tv_compare);
        FrameLayout layout = (FrameLayout) holder.getView(R.id.carmodel_image_compare_content);
        // The listener is set before styling because markAdded clears it again for a car already
        // in the list, which leaves the added state unclickable.
        holder.getView(R.id.carmodel_image_compare_content).setOnClickListener(new CompareClickListener(this, brandListBean, textView, layout));
        if (CarCompareManager.getInstance().containsCar(brandListBean.getCarId())) {
            markAdded(textView, layout);
        } else {
            markCompare(textView, layout);
        }

        // The compare area is hidden when the sale status is -1 or 2 or getIsShiPai() is false,
        // and shown otherwise. Visibility is set on every bind so a recycled row does not keep an
        // earlier state.
        if ("-1".equals(brandListBean.getSaleStatus()) || "2".equals("" + brandListBean.getSaleStatus()) || !brandListBean.getIsShiPai()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

    }

    // Adds the car to the comparison list and notifies the callback
    final void onCompareClicked(MultiTypeImageGroupHeaderTextBean brandListBean, TextView textView, FrameLayout layout, View view) {
        String carId = brandListBean.getCarId();
        // An empty car id does nothing: no tracking, no restyle and no add.
        if (!StringUtils.isEmpty(carId)) {
            EventTracker.trackClick("jiaduibi", brandListBean.getCarId(), "car_model");
            // Restyling first also drops the container's click listener, so a second tap cannot
            // add the car again.
            markAdded(textView, layout);
            CarCompareManager.getInstance().addCar(carId, true);
            if(null != listener){
                listener.onCompareClick(view);
            }
        }
    }
    private void markAdded(TextView textView, FrameLayout layout) {
        textView.setText("已加");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_CCCCCC));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
        layout.setOnClickListener(null);
    }

    /**
     * Unlike markAdded, this leaves the click listener in place and relies on convert having just
     * set it.
     */
    private void markCompare(TextView textView, FrameLayout layout) {
        textView.setText("对比");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_222222));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_compare_small_icon, 0, 0, 0);
    }
}
