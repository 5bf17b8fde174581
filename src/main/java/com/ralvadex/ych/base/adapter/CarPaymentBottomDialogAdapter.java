/*
 * Multi-type adapter for the bottom dialog lists, mapping each item class, mostly nested bean
 * types, to one binder built with the given context.
 */
package com.ralvadex.ych.base.adapter;

import presenter.CityAdapter;
import presenter.ColorAdapter;
import presenter.CouponAdapter2;
import presenter.DealerAdapter;
import presenter.ProAdapter;
import presenter.SaleAdapter;

import android.content.Context;

import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.bean.SaleBean;
import com.ralvadex.ych.bean.YchDetailBean;

/**
 * 底部弹框的适配器
 */
public class CarPaymentBottomDialogAdapter extends MultiTypeAdapter {

    public CarPaymentBottomDialogAdapter(Context context) {
        super();

        // SaleBean uses SaleAdapter here but CarSaleAdapter in CarPaymentAdapter, so the host
        // adapter decides its layout.
        this.register(SaleBean.class, new SaleAdapter(context));
        this.register(YchDetailBean.Color.class, new ColorAdapter(context));
        this.register(YchDetailBean.Pro.class, new ProAdapter(context));
        this.register(CityBean.City.class, new CityAdapter(context));
        this.register(DealerBean.Dealer.class, new DealerAdapter(context));
        this.register(CouponBean.CouPon.class, new CouponAdapter2(context));

    }
}
