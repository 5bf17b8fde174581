package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.BrandOnlyTypeFragment;

/**
 * The cars (models) of one series, to look at or to pick one: a page picking a car gets it back
 * in onActivityResult. "launched_from" tells the list which page opened it.
 */
public class BrandOnlyTypeFragmentActivity extends BaseFragmentActivity {

    private static final String EXTRA_SERIAL_ID = "serialid";
    private static final String EXTRA_SERIAL_NAME = "serialName";
    private static final String EXTRA_CAR_IMAGE = "carimage";
    private static final String EXTRA_CAR_ID = "carid";
    private static final String EXTRA_PRICE = "dealer_price";
    private static final String EXTRA_LAUNCHED_FROM = "launched_from";

    public static void start(Activity activity, String serialId, String serialName, String carImage,
                             String carId, String dealerPrice, int launchedFrom) {
        if (activity == null) return;
        activity.startActivity(intent(activity, serialId, serialName, carImage, carId, dealerPrice, launchedFrom));
    }

    public static void startForResult(Fragment fragment, String serialId, String serialName, String carImage,
                                      String carId, String dealerPrice, int launchedFrom, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) return;
        fragment.startActivityForResult(intent(fragment.getActivity(), serialId, serialName, carImage, carId, dealerPrice, launchedFrom), requestCode);
    }

    private static Intent intent(Activity activity, String serialId, String serialName, String carImage,
                                 String carId, String dealerPrice, int launchedFrom) {
        Intent intent = new Intent(activity, BrandOnlyTypeFragmentActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        intent.putExtra(EXTRA_CAR_IMAGE, carImage);
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_PRICE, dealerPrice);
        intent.putExtra(EXTRA_LAUNCHED_FROM, launchedFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        String serialName = getIntent().getStringExtra(EXTRA_SERIAL_NAME);
        if (mTitleView != null && !TextUtils.isEmpty(serialName)) {
            mTitleView.setCenterTitieText(serialName);
        }
        Fragment fragment = new BrandOnlyTypeFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(com.drarono.autoeasy.R.id.base_container, fragment);
    }
}
