package com.ralvadex.taoche.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import presenter.AdRequestHelper;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheAdAboveLikeAdBean;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.drarono.root.image.ImageLoader;

/** The ad above "guess you like": its first picture; a tap opens the ad's link. */
public class AboveLikeAdViewBinder extends BaseMultiTypeAdapter<TaoCheAdAboveLikeAdBean, BaseWrapperMultiTypeViewHolder> {
    public AboveLikeAdViewBinder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_home_above_like_ad;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheAdAboveLikeAdBean bean) {
        ImageView image = viewHolder.getView(R.id.taoche_above_like_ad_image);
        if (bean.getAds() == null || bean.getAds().isEmpty()) {
            image.setVisibility(View.GONE);
            return;
        }
        final TaoCheAdDetailBean ad = bean.getAds().get(0);
        image.setVisibility(View.VISIBLE);
        String[] pics = ad.getPicUrls();
        ImageLoader.load(pics != null && pics.length > 0 ? pics[0] : "").into(image);
        AdRequestHelper.reportTaoCheAd(ad);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    AdLinkOpener.openLink((Activity) getContext(), ad.getUrl(), ad);
                }
            }
        });
    }
}
