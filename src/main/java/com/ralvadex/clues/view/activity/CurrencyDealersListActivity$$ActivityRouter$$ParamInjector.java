package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CurrencyDealersListActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object target) {
        CurrencyDealersListActivity rt =(CurrencyDealersListActivity)target;
        Bundle bundle = rt.getIntent().getExtras();
        try{
            rt.serialId= (java.lang.String)bundle.get("serialId");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.dealerList= (java.util.ArrayList<com.ralvadex.clues.bean.GiftDealerListBean.DealerBean>)bundle.get("intent_list");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
