package com.drarono.autoeasy.module.usecar;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.usecar.fragment.BuyCarServiceFragment;
import com.drarono.autoeasy.module.usecar.fragment.UseCarServiceFragment;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;

/**
 * The services under one service group "id": buy-car services when "type" is the buy-car type
 * (UseCarServiceModel.TYPE_BUY_CAR), else use-car services.
 */
public class BuyCarOrUseCarServiceActivity extends BaseFragmentActivity {

    // filled from the intent by BuyCarOrUseCarServiceActivity$$ActivityRouter$$ParamInjector
    String type;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        boolean buyCar = TextUtils.equals(type, String.valueOf(UseCarServiceModel.TYPE_BUY_CAR));
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(buyCar ? R.string.appmod_buy_car_service : R.string.appmod_use_car_service);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, buyCar ? BuyCarServiceFragment.newInstance(id) : UseCarServiceFragment.newInstance(id));
        }
    }
}
