/*
 * Groups a top content view and a card layout into one header and forwards data and settings to
 * them. The header layout is inflated into this frame on first access, and both children are found
 * in it by id and cached, so every public method works whether or not bind has run. bind sends the
 * bean's view info to the top content and the whole bean to the card layout. Ads, minimum price,
 * master id, exposure and the city value go only to the card layout, while the serial id goes to
 * both.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.drarono.ssp.ad.bean.AdBean;

public class CarModelIntroduceHeadView extends FrameLayout implements DataBinder<CarModelIntroduceHeadBean> {
    private View headRootView;
    private CarModelIntroduceHeadContent topContent;
    private CarModelIntroduceCardLayout carLayout;
    private Activity activity;
    private String serialId;

    public CarModelIntroduceHeadView(@NonNull Context context) {
        super(context);
    }

    public CarModelIntroduceHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarModelIntroduceHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Precondition: dataBean is non-null; both children receive the same lifeCircleKey.
     */
    @Override
    public void bind(String lifeCircleKey, CarModelIntroduceHeadBean dataBean) {
        CarModelIntroduceHeadContent content = getTopContent();
        content.bind(lifeCircleKey, dataBean.getViewInfo());
        getCarLayout().bind(lifeCircleKey, dataBean);
    }

    public void bindAd(String lifeCircleKey, AdBean adBean) {
        getCarLayout().bindAdIntercept(lifeCircleKey, adBean);
    }

    public void setSerialId(String serialId) {
        this.getTopContent().setSerialId(serialId);
        getCarLayout().setSerialId(serialId);
    }

    public void bindMinPrice(String lifeCircleKey, MinPriceBean minPriceBean) {
        getCarLayout().bindMinPrice(lifeCircleKey, minPriceBean);
    }

    /**
     * With a non-null root, View.inflate attaches the layout to this frame and returns the frame,
     * which is cached so the layout is added only once.
     */
    private View getHeadRootView() {
        if (headRootView == null) {
            headRootView = inflate(getContext(), R.layout.carmodel_view_introduce_head_view, this);
        }
        return headRootView;
    }

    /**
     * The casts need the layout to hold a CarModelIntroduceHeadContent and a
     * CarModelIntroduceCardLayout under these ids; a view of another type there throws
     * ClassCastException on first use.
     */
    private CarModelIntroduceHeadContent getTopContent() {
        if (topContent == null) {
            topContent = (CarModelIntroduceHeadContent) getHeadRootView().findViewById(R.id.carmodel_top_content);
        }
        return topContent;
    }

    private CarModelIntroduceCardLayout getCarLayout() {
        if (carLayout == null) {
            carLayout = (CarModelIntroduceCardLayout) getHeadRootView().findViewById(R.id.carmodel_card_layout);
        }
        return carLayout;
    }

    /**
     * Releases the top content and disposes the card layout but keeps the cached references, so
     * the same children are used if the view is bound again.
     */
    public void reset() {
        getTopContent().release();
        getCarLayout().dispose();
    }

    public void setCityId(String cityId) {
        getCarLayout().setSerialName(cityId);
    }

    public void setCardLayoutEnabled(boolean enabled) {
        if (getCarLayout() != null)
            getCarLayout().updateExposure(enabled);
    }

    public void setMasterId(String master) {
        getCarLayout().setMasterId(master);
    }
}
