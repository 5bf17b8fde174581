/*
 * Builds a multi-type list adapter that picks each row's binder by the item's class, registering
 * one binder per class, each with the given context.
 */
package com.ralvadex.ych.base.adapter;

import presenter.CarImageAdapter;
import presenter.CarProductAdapter;
import presenter.CarSaleAdapter;
import presenter.MoreAdapter;
import presenter.PlaceOrderAdapter;
import presenter.ProcessAdapter;
import presenter.ProcessTwoAdapter;
import presenter.TimeAdapter;
import presenter.TitleAdapter;

import android.content.Context;

import com.ralvadex.ych.bean.CarProductBean;
import com.ralvadex.ych.bean.MoreBean;
import com.ralvadex.ych.bean.PlaceOrderBean;
import com.ralvadex.ych.bean.ProcessBean;
import com.ralvadex.ych.bean.ProcessBean2;
import com.ralvadex.ych.bean.SaleBean;
import com.ralvadex.ych.bean.TimeBean;
import com.ralvadex.ych.bean.TitleBean;

/**
 * 页面有多种布局的适配器管理
 */
public class CarPaymentAdapter extends MultiTypeAdapter {

    public CarPaymentAdapter(Context context) {
        super();

        this.register(CarProductBean.class, new CarProductAdapter(context));
        this.register(TimeBean.class, new TimeAdapter(context));
        this.register(ProcessBean.class, new ProcessAdapter(context));
        this.register(ProcessBean2.class, new ProcessTwoAdapter(context));
        // SaleBean is also registered in CarPaymentBottomDialogAdapter with a different binder, so
        // the same item renders differently depending on the hosting adapter.
        this.register(SaleBean.class, new CarSaleAdapter(context));
        this.register(MoreBean.class, new MoreAdapter(context));
        this.register(TitleBean.class, new TitleAdapter(context));
        // Plain String items are bound by CarImageAdapter, so any String placed in this adapter's
        // list is rendered with that binder.
        this.register(String.class, new CarImageAdapter(context));
        this.register(PlaceOrderBean.class, new PlaceOrderAdapter(context));
    }
}
