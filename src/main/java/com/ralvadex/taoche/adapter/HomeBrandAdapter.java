/*
 * Fills a header row with five brand slots from the bean's brand list, each with a logo, a name
 * and a click target. List index i feeds the layout views numbered i + 1. Every slot click goes
 * through onBrandClick, which opens the screening activity for that brand and then records a
 * tracking event.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderBrandBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Takes no listener from the caller; clicks are handled here with the adapter's own context.
 */
public class HomeBrandAdapter extends BaseMultiTypeAdapter<TaoCheHomeHeaderBrandBean, BaseWrapperMultiTypeViewHolder> {
    public HomeBrandAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_header_brand;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull final TaoCheHomeHeaderBrandBean bean) {
        // The list is captured by the click handlers below, which look the brand up by index when
        // tapped.
        final List<TaoCheHomeHeaderResponseBean.BrandsListBean> brands = bean.getBrandsList();
        // the layout has exactly five brand slots
        if (brands != null && brands.size() == 5) {
            // Reached only for a list of exactly five. A null list, or one with four or six
            // entries, sets nothing, so this call leaves every slot view untouched. Logo and name
            // go through TextUtil.orEmpty, and IMGTYPE_LIGHT_SMALL is set as the default type for
            // each load.
            ImageLoader.load(TextUtil.orEmpty(brands.get(0).getLogoUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) viewHolder.getView(R.id.taoche_brand_1_image));
            ((TextView) viewHolder.getView(R.id.taoche_brand_1_text)).setText(TextUtil.orEmpty(brands.get(0).getBrandName()));
            // The listener goes on the slot's content container, so a tap anywhere in the slot
            // opens that brand.
            viewHolder.getView(R.id.taoche_brand_1_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBrandClick(brands.get(0));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Slot 2 repeats the slot 1 steps with list index 1, and the same pattern continues
            // through index 4.
            ImageLoader.load(TextUtil.orEmpty(brands.get(1).getLogoUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) viewHolder.getView(R.id.taoche_brand_2_image));
            ((TextView) viewHolder.getView(R.id.taoche_brand_2_text)).setText(TextUtil.orEmpty(brands.get(1).getBrandName()));
            viewHolder.getView(R.id.taoche_brand_2_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBrandClick(brands.get(1));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ImageLoader.load(TextUtil.orEmpty(brands.get(2).getLogoUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) viewHolder.getView(R.id.taoche_brand_3_image));
            ((TextView) viewHolder.getView(R.id.taoche_brand_3_text)).setText(TextUtil.orEmpty(brands.get(2).getBrandName()));
            viewHolder.getView(R.id.taoche_brand_3_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBrandClick(brands.get(2));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ImageLoader.load(TextUtil.orEmpty(brands.get(3).getLogoUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) viewHolder.getView(R.id.taoche_brand_4_image));
            ((TextView) viewHolder.getView(R.id.taoche_brand_4_text)).setText(TextUtil.orEmpty(brands.get(3).getBrandName()));
            viewHolder.getView(R.id.taoche_brand_4_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBrandClick(brands.get(3));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Last slot, list index 4; the size check above guarantees this index exists.
            ImageLoader.load(TextUtil.orEmpty(brands.get(4).getLogoUrl()))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                    .into((ImageView) viewHolder.getView(R.id.taoche_brand_5_image));
            ((TextView) viewHolder.getView(R.id.taoche_brand_5_text)).setText(TextUtil.orEmpty(brands.get(4).getBrandName()));
            viewHolder.getView(R.id.taoche_brand_5_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBrandClick(brands.get(4));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Opens TaoCheScreenActivity through launchWithParam with the key mbid plus the brand's id and
     * name, then tracks the click.
     */
    private void onBrandClick(TaoCheHomeHeaderResponseBean.BrandsListBean brandsListBean) {
        // Neither id nor name is null-checked here; both are passed on exactly as the bean returns
        // them.
        String brandId = brandsListBean.getBrandId();
        String brandName = brandsListBean.getBrandName();
        TaoCheScreenActivity.launchWithParam(getContext(), "mbid", brandId, brandName);
        // Tracking runs after the launch call, with the brand id as object id and remenpinpai as
        // both event name and page type.
        new EventTracker.EventBuilder().objectId(brandId).eventName("remenpinpai").pageType("remenpinpai").type("brand").build().track();
    }
}
