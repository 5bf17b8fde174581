package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.viewpager.IndexHeaderBannerAdapter;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.ralvadex.taoche.bean.TaoCheAdvertisementBean;
import com.ralvadex.taoche.bean.UsedCarTopImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's top banner: the ads, then the header's top images, in an IndexHeaderBannerView that
 * plays while the tab is selected.
 */
public class AdvertisementViewBinder extends BaseMultiTypeAdapter<TaoCheAdvertisementBean, BaseWrapperMultiTypeViewHolder> {
    private boolean selected;
    private IndexHeaderBannerView bannerView;

    public AdvertisementViewBinder(Context context, boolean selected) {
        super(context);
        this.selected = selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_advertisement;
    }

    /** Starts or stops the banner's play with the tab's selection. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (bannerView != null) {
            bannerView.setIndexSelect(selected);
        }
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheAdvertisementBean bean) {
        bannerView = viewHolder.getView(R.id.taoche_home_banner);
        List<TaoCheAdDetailBean> pages = new ArrayList<>();
        if (bean.getAds() != null) {
            pages.addAll(bean.getAds());
        }
        if (bean.getTopImages() != null) {
            for (UsedCarTopImageBean image : bean.getTopImages()) {
                if (image == null) {
                    continue;
                }
                TaoCheAdDetailBean page = new TaoCheAdDetailBean();
                page.setPicUrls(new String[]{image.getImageUrl()});
                page.setUrl(image.getLinkUrl());
                pages.add(page);
            }
        }
        bannerView.setAdapter(new IndexHeaderBannerAdapter(pages));
        bannerView.setData(pages);
        bannerView.setIndexSelect(selected);
    }
}
