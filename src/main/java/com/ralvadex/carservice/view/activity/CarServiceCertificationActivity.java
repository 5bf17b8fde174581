package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.CarServiceCarsVerifiFragment;
import com.ralvadex.carservice.view.fragment.CarServiceDriverLicenseFragment;

/**
 * 认证页面: "type" 2 opens the driving licence form; otherwise the owner verification of the card
 * "ownerid", from which showLicenseFragment goes on to the licence form (back returns).
 */
public class CarServiceCertificationActivity extends CarServiceBaseActivity {

    public static final int TYPE_DRIVER_LICENSE = 2;

    /**
     * type 2 opens the driver licence page, any other the car certification of ownerId.
     */
    public static void start(Activity activity, int type, int ownerId, int entrance) {
        Intent intent = new Intent(activity, CarServiceCertificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ownerid", ownerId);
        intent.putExtra("entrance", entrance);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_user_buy_member);
        if (savedInstanceState == null) {
            int type = getIntent().getIntExtra("type", 0);
            int ownerId = getIntent().getIntExtra("ownerid", 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.carservice_fragment_content, type == TYPE_DRIVER_LICENSE
                            ? CarServiceDriverLicenseFragment.newInstance()
                            : CarServiceCarsVerifiFragment.newInstance(ownerId))
                    .commit();
        }
    }

    public void showLicenseFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.carservice_fragment_content, CarServiceDriverLicenseFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4<>(this);
    }
}
