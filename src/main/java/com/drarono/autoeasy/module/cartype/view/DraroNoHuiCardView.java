/*
 * Shows one flagship-store promotion card. setData copies a FlagshipStore's photos, store name,
 * sale count, slogan and logo into the views the binding class fills in. The Go button opens the
 * store's URL in a web-page activity and reports the click with the store's bsId. The item is kept
 * in mData for the click handler, so a click before any data, or after setData(null), does
 * nothing.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.CarListYouhuiCard;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class DraroNoHuiCardView extends CardItemView<CarListYouhuiCard.FlagshipStore> {

    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.v_photos)
    CardPicsView vPhotos;
    @BindView(R.id.tv_ych_title)
    TextView tvYchTitle;
    @BindView(R.id.tv_ych_desc)
    TextView tvYchDesc;
    @BindView(R.id.tv_goto)
    TextView tvGoto;

    /**
     * Last item passed to setData, possibly null; onGotoClick reads it.
     */
    CarListYouhuiCard.FlagshipStore mData;
    /**
     * Filled with saleNum; for example 12 gives "12款优惠车型".
     */
    static final String FORMAT_SALECOUNT = "%d款优惠车型";

    public DraroNoHuiCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.card_empty_four;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setData(CarListYouhuiCard.FlagshipStore data) {
        mData = data;
        // A null item leaves the views showing whatever they showed before.
        if (mData != null) {
            vPhotos.setData(mData.getImgs());
            tvCardTitle.setText(mData.storeName);
            tvYchTitle.setText(String.format(FORMAT_SALECOUNT, mData.saleNum));
            // Commas in the slogan become spaces, so "a,b" shows as "a b"; an empty slogan clears
            // the text.
            tvYchDesc.setText(ResourceUtils.isEmpty(mData.slogan) ? "" : mData.slogan.replace(",", " "));
            ImageLoader2.getInstance().displayImage(mData.logo, ivCardLogo);
        }
    }

    @OnClick(R.id.tv_goto)
    public void onGotoClick() {
        if (mData != null) {
            // The page slides in from the right while the old one stays still, and "from_right"
            // tells the opened activity so.
            Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity").with("url", mData.storeUrl).with("from_right", true).anim(R.anim.activity_slide_in_from_right, R.anim.empty).go(getContext());
            AnalyticsTracker2.onFlagshipStoreClick(mData.bsId);
        }
    }
}
