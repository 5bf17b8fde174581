package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.module.cartype.fragment.CarCalculatorFragment;

/**
 * The purchase-cost calculator for one car (its name and price), or for a price entered by hand
 * when no car is given.
 */
public class CarCarCalculatorFragmentActivity extends BaseFragmentActivity {

    // filled from the intent by CarCarCalculatorFragmentActivity$$ActivityRouter$$ParamInjector
    CarCalculatorModel.CarMessage carMessage;

    public static void open(Activity activity, CarCalculatorModel.CarMessage carMessage) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CarCarCalculatorFragmentActivity.class);
        intent.putExtra("cm", carMessage);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CarCarCalculatorFragmentActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(android.view.View.GONE);
        }
        CarCalculatorModel.CarCalculatorCarData carData = carMessage == null
                ? null
                : new CarCalculatorModel.CarCalculatorCarData(carMessage);
        replaceFragment(R.id.base_container, CarCalculatorFragment.newInstance(carData));
    }
}
