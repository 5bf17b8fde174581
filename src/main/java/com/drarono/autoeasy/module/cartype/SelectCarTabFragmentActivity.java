package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;

/**
 * The new-car tab's page (choose a car by brand, by conditions, rankings) on a screen of its own.
 */
public class SelectCarTabFragmentActivity extends BaseFragmentActivity {

    // filled from the intent by SelectCarTabFragmentActivity$$ActivityRouter$$ParamInjector
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_select_car);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, new SelectCarTabFragment());
        }
    }
}
