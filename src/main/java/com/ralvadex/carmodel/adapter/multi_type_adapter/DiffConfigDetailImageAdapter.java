/*
 * Binds one image cell of the detail list from a DifferenceCarConfigDTOList. The cell shows the
 * image, the config name and an add-param badge when configType is 2. A tap goes through
 * DiffConfigCarDetailImageClickListener to onImageDetailClick and then to onClick. onClick sends
 * the same click event as DiffConfigCarImageAdapter and always starts the image detail page. The
 * adapter's context must be an Activity.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarDetailImageBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigImageDetailActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class DiffConfigDetailImageAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigCarDetailImageBean, BaseWrapperMultiTypeViewHolder> {
    int imageMarginHorizontal = DensityUtils2.dp2px(20.0f);
    int imageMarginVertical = DensityUtils2.dp2px(20.0f);
    int dividerHeight = DensityUtils2.dp2px(0.5f);

    public DiffConfigDetailImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_car_detail_image_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigCarDetailImageBean item) {
        // Returning here leaves a recycled holder with its previous image, name and listener.
        if (item == null || item.configBean == null) {
            return;
        }
        DifferenceCarConfigDTOList configBean = item.configBean;


        // The image uses the same 2dp corner radius as the other image adapter.
        ImageLoader.load(configBean.configImagUrl).setCornerRadius(DensityUtils2.dp2px(2.0f))
                .into(((ImageView) holder.getView(R.id.carmodel_image)));

        ((TextView) holder.getView(R.id.carmodel_name)).setText(StringUtils2.safeString(configBean.configName));

        // configType is an int here and is compared directly, with no parseIntSafe. Every value
        // other than 2 hides the badge and resets a recycled holder.
        if (configBean.configType== 2) {
            holder.getView(R.id.carmodel_add_param).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.carmodel_add_param).setVisibility(View.GONE);
        }


        holder.getView(R.id.carmodel_image).setOnClickListener(new DiffConfigCarDetailImageClickListener(this, item, configBean));
    }


    /**
     * configId and configType come from configBean, while serialId and carId come from the item.
     */
    final void onImageDetailClick(MultyTypeDiffConfigCarDetailImageBean item, DifferenceCarConfigDTOList configBean, View view) {
        onClick(1,
                item.serialId,
                item.carId,
                configBean.configId,
                configBean.configType);
    }

    private void onClick(int showType, String serialId, String carId, String configId, int configType) {
        // The event uses the same region and type tags as DiffConfigCarImageAdapter, with configId
        // as cid and serialId as refid.
        EventBuilder.create()
                .setCid(configId)
                .setCrgn("peizhitupian")
                .setRefid(serialId)
                .setReftype("car_model")
                .setDtype("car_image")
                .sendClick();
        // The cast throws ClassCastException when the context is not an Activity.
        Intent intent = CarDifferenceConfigImageDetailActivity.newIntent(((Activity) getContext()),
                serialId, carId, configId, configType);
        getContext().startActivity(intent);
    }
}
