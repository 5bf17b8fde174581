package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

/**
 * Choosing a car by conditions (price, level, make ...): the condition page on its own screen.
 */
public class SelectCarActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SelectCarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.select_car_title);
        }
        replaceFragment(R.id.base_container, SelectCarFragment.newInstance());
    }
}
