package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.autoshow.AutoShowImageAd;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.drarono.ssp.ad.AdManager;

/**
 * An ad picture across the auto show list (type 14); a tap opens the ad.
 */
public class ItemViewAutoImageAd extends FrameLayout implements AutoShowItemView<IAutoShowData>, View.OnClickListener {
    private final ImageView imageView;
    private AutoShowImageAd ad;
    private AutoShowListener listener;
    private int position;

    public ItemViewAutoImageAd(Context context) {
        super(context);
        int padding = DensityUtils2.dp2px(20.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = context.getResources().getDisplayMetrics().widthPixels - 2 * padding;
        addView(imageView, new LayoutParams(width, width / 4));
        setOnClickListener(this);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof AutoShowImageAd)) {
            return;
        }
        this.ad = (AutoShowImageAd) data;
        this.listener = listener;
        this.position = position;
        String[] pics = ad.adBean == null ? null : ad.adBean.getPicUrls();
        ImageLoader.loadImage(pics != null && pics.length > 0 ? pics[0] : "", imageView);
    }

    @Override
    public void onClick(View v) {
        if (ad != null && ad.adBean != null && listener != null) {
            listener.onAdClick(getContext(), ad.adBean, "", "ad_xinxiliu", position);
        }
    }

    /**
     * The ad came into view.
     */
    public void onExposure() {
        if (ad != null && ad.adBean != null) {
            AdManager.getInstance().sendExposure(ad.adBean);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
