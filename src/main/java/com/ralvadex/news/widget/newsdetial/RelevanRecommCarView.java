package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.untils.NewsRouter;
import com.drarono.ssp.ad.AdManager;

/**
 * 相关推荐车款: the cars an article recommends (RelevantRecommCarModel), an ad among them; a car
 * opens its page, an ad its link.
 */
public class RelevanRecommCarView extends DetailCardView {
    private RelevantRecommCarModel model;

    public RelevanRecommCarView(Context context) {
        super(context, RelevanRecommCarView.class.getSimpleName());
        titleView.setText("相关推荐车款");
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (!(data instanceof RelevantRecommCarModel)) {
            return;
        }
        this.model = (RelevantRecommCarModel) data;
        this.helper = helper;
        this.position = position;
        itemsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(model.mList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (final RelevantRecommCarModel.RelevantRecommCar car : model.mList) {
            String text = car.serialName + (TextUtils.isEmpty(car.priceRange) ? "" : "\n" + car.priceRange);
            addItem(car.imageUrl, text, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCar(car);
                }
            });
        }
    }

    private void openCar(RelevantRecommCarModel.RelevantRecommCar car) {
        if (car.adBean != null) {
            if (helper != null) {
                helper.onAdClick(getContext(), car.adBean);
            }
        } else if (!TextUtils.isEmpty(car.schema)) {
            NewsRouter.openUrlWithContext(car.schema, getContext());
        } else {
            NewsRouter.openSummarize(getContext(), String.valueOf(car.serialId), car.serialName);
        }
        AnalyticsTracker.getInstance().setSerialId(car.serialId).setModule("xiangguantuijianchekuan").send();
    }

    /**
     * The card came into view again: its cars are reported anew.
     */
    public void refresh() {
        reportExposure();
    }

    public void reportExposure() {
        if (model == null || CollectionUtils.isEmpty(model.mList)) {
            return;
        }
        for (int i = 0; i < model.mList.size(); i++) {
            RelevantRecommCarModel.RelevantRecommCar car = model.mList.get(i);
            if (car.adBean != null) {
                AdManager.getInstance().sendExposure(car.adBean);
            }
            AnalyticsTracker.getInstance().setSerialId(car.serialId).setModule("xiangguantuijianchekuan")
                    .setPosition(i + 1).trackShow();
        }
    }
}
