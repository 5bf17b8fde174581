package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.DealerFragment;

/**
 * The dealers selling one car (model) in the user's city. DealerFragment reads the car id
 * ("carId") from this screen's intent.
 */
public class CarDealerNewActivity extends BaseFragmentActivity {

    public static void launch(Activity activity, String carId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CarDealerNewActivity.class);
        intent.putExtra("carId", carId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.car_dealer_title);
        }
        Fragment fragment = new DealerFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        replaceFragment(R.id.base_container, fragment);
    }
}
