/*
 * Binds one image cell of a grid of differing configurations and decides where a tap on that image
 * leads. convert loads the image, then picks one of four states from showType, the cell's position
 * (imageIndex against length), extraLength and configType. Each state attaches a different
 * listener class, and each listener calls back into one of four package-private on*Click methods.
 * Those methods reduce the tap to a routing code of 1 or 2 and pass it to the private onClick,
 * which sends a click event and then starts one of two detail activities. The adapter's context
 * must be an Activity.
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
import com.ralvadex.carmodel.bean.DiffCarConfigBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarImageBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigDetailActivity;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigImageDetailActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class DiffConfigCarImageAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigCarImageBean, BaseWrapperMultiTypeViewHolder> {
    int imageMarginHorizontal = DensityUtils2.dp2px(20.0f);
    int imageMarginVertical = DensityUtils2.dp2px(20.0f);
    int dividerHeight = DensityUtils2.dp2px(0.5f);
    public DiffConfigCarImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_car_image_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultyTypeDiffConfigCarImageBean item) {
        // This guard returns before any view is touched, so a recycled holder keeps its previous
        // image, texts and listener.
        if (item == null || item.configBean == null) {
            return;
        }
        DiffCarConfigBean configBean = item.configBean;

        // These bean fields are copied into locals once and drive every branch below.
        int extraLength = item.extraLength;
        int imageIndex = item.imageIndex;
        int showType = item.showType;
        int length = item.length;
        // The image loads before the branch so every state shows it, with a 2dp corner radius.
        ImageLoader.load(configBean.configImagUrl).setCornerRadius(DensityUtils2.dp2px(2.0f))
                .into(((ImageView) holder.getView(R.id.carmodel_image)));
        // Each branch explicitly sets the visibility of the name, the add-param badge and the
        // check-more container, because a recycled holder may still carry another state.
        if (showType == 1) {
            // Only the last cell becomes the check-more cell, and only when extraLength is
            // positive. Example: length 4 and extraLength 3 make imageIndex 3 show "3张 >" with the
            // check-more listener, while indices 0 to 2 show the name.
            if (extraLength > 0 && imageIndex == length - 1) {
                holder.getView(R.id.carmodel_check_more_content).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_name).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_add_param).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.carmodel_check_more_number)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_check_more_number)).setText((extraLength) + "张 >");
                // CheckMoreDetailClickListener leads to onCheckMoreClick and then onClick with
                // code 2, which opens CarDifferenceConfigDetailActivity.
                holder.getView(R.id.carmodel_image).setOnClickListener(new CheckMoreDetailClickListener(this, item, configBean));
            } else {
                holder.getView(R.id.carmodel_check_more_content).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_name).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_name)).setText(StringUtils2.safeString(configBean.configName));
                holder.getView(R.id.carmodel_add_param).setVisibility(View.GONE);
                // ImageDetailClickListener leads to onImageClick and then onClick with code 1,
                // which opens the image detail page.
                holder.getView(R.id.carmodel_image).setOnClickListener(new ImageDetailClickListener(this, item, configBean));
            }
        } else {
            // Outside showType 1, the last cell also needs configType to parse to 1. For example,
            // a last cell with configType 2 falls to the else branch and shows its name and the
            // add-param badge.
            if (imageIndex == length - 1 && extraLength > 0 && CarModelUtils.parseIntSafe(configBean.configType) == 1) {
                holder.getView(R.id.carmodel_name).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_name)).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_check_more_content).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_check_more_number)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_check_more_number)).setText((extraLength) + "张 >");
                holder.getView(R.id.carmodel_add_param).setVisibility(View.GONE);
                // DetailClickListener leads to onDetailClick, so this cell also routes with code
                // 2.
                holder.getView(R.id.carmodel_image).setOnClickListener(new DetailClickListener(this, item, configBean));
            } else {
                holder.getView(R.id.carmodel_check_more_content).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_name).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_name)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.carmodel_name)).setText(StringUtils2.safeString(configBean.configName));

                // Only a configType that parses to 2 reveals the add-param badge. Every other
                // value hides it.
                if (CarModelUtils.parseIntSafe(configBean.configType) == 2) {
                    holder.getView(R.id.carmodel_add_param).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.carmodel_add_param).setVisibility(View.GONE);
                }
                // ImageClickListener leads to onImageDetailClick, so this cell routes with code 1
                // to the image detail page.
                holder.getView(R.id.carmodel_image).setOnClickListener(new ImageClickListener(this, item, configBean));
            }
        }
    }

    /**
     * The first argument is a routing code, not item.showType. onCheckMoreClick and onDetailClick
     * both pass 2.
     */
    final void onCheckMoreClick(MultyTypeDiffConfigCarImageBean item, DiffCarConfigBean configBean, View view) {
        onClick(2,
                item.serialId,
                item.carId,
                item.configId,
                CarModelUtils.parseIntSafe(configBean.configType),
                item.bottomType);
    }

    /**
     * This passes routing code 1, the same as onImageDetailClick, so the image detail page opens.
     */
    final void onImageClick(MultyTypeDiffConfigCarImageBean item, DiffCarConfigBean configBean, View view) {
        onClick(1,
                item.serialId,
                item.carId,
                item.configId,
                CarModelUtils.parseIntSafe(configBean.configType),
                item.bottomType);
    }

    /**
     * This matches onCheckMoreClick exactly, which is code 2 with the same bean fields.
     */
    final void onDetailClick(MultyTypeDiffConfigCarImageBean item, DiffCarConfigBean configBean, View view) {
        onClick(2,
                item.serialId,
                item.carId,
                item.configId,
                CarModelUtils.parseIntSafe(configBean.configType),
                item.bottomType);
    }

    /**
     * This passes routing code 1, the same as onImageClick.
     */
    final void onImageDetailClick(MultyTypeDiffConfigCarImageBean item, DiffCarConfigBean configBean, View view) {
        onClick(1,
                item.serialId,
                item.carId,
                item.configId,
                CarModelUtils.parseIntSafe(configBean.configType),
                item.bottomType);
    }

    // showType 2 opens the config detail page, anything else the config image detail page
    private void onClick(int showType, String serialId, String carId, String configId, int configType, int bottomType) {
        // The click event goes out before the intent is built. It carries configId as cid and
        // serialId as refid, whichever page opens.
        EventBuilder.create()
                .setCid(configId)
                .setCrgn("peizhitupian")
                .setRefid(serialId)
                .setReftype("car_model")
                .setDtype("car_image")
                .sendClick();
        // The config detail page receives bottomType but no configId. The image detail page
        // receives configId but no bottomType.
        if (showType == 2) {
            // The cast means a non-Activity context throws ClassCastException here.
            Intent intent = CarDifferenceConfigDetailActivity.newIntent(((Activity) getContext()),
                    serialId, carId, configType, bottomType);
            getContext().startActivity(intent);
        } else {
            Intent intent = CarDifferenceConfigImageDetailActivity.newIntent(((Activity) getContext()),
                    serialId, carId, configId, configType);
            getContext().startActivity(intent);
        }
    }
}
