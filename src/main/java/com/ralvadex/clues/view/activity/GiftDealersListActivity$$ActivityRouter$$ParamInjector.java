package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GiftDealersListActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object target) {
        GiftDealersListActivity rt =(GiftDealersListActivity)target;
        Bundle bundle = rt.getIntent().getExtras();
        try{
            rt.dealers= (java.util.ArrayList<com.ralvadex.clues.bean.GiftDealerListBean.DealerBean>)bundle.get("intent_list");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            rt.selectId= (java.lang.String)bundle.get("intent_select_id");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
