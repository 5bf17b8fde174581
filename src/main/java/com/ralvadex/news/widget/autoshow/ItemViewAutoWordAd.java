package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.autoshow.AutoShowWordAd;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * Text ads of the auto show list (type 13), one line each; a line opens its ad.
 */
public class ItemViewAutoWordAd extends LinearLayout implements AutoShowItemView<IAutoShowData> {
    private AutoShowWordAd model;
    private AutoShowListener listener;
    private int position;

    public ItemViewAutoWordAd(Context context) {
        super(context);
        setTag("ItemViewAutoWordAd");
        setOrientation(VERTICAL);
        int padding = DensityUtils2.dp2px(20.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof AutoShowWordAd)) {
            return;
        }
        this.model = (AutoShowWordAd) data;
        this.listener = listener;
        this.position = position;
        removeAllViews();
        if (CollectionUtils.isEmpty(model.mAdList)) {
            return;
        }
        for (final AdBean ad : model.mAdList) {
            TextView line = new TextView(getContext());
            line.setText(ad.getTitle());
            line.setPadding(0, DensityUtils2.dp2px(6.0F), 0, DensityUtils2.dp2px(6.0F));
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemViewAutoWordAd.this.listener != null) {
                        ItemViewAutoWordAd.this.listener.onAdClick(getContext(), ad, "", "ad_xinxiliu", ItemViewAutoWordAd.this.position);
                    }
                }
            });
            addView(line);
        }
    }

    /**
     * The ads came into view.
     */
    public void onExposure() {
        if (model == null || CollectionUtils.isEmpty(model.mAdList)) {
            return;
        }
        for (AdBean ad : model.mAdList) {
            AdManager.getInstance().sendExposure(ad);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
