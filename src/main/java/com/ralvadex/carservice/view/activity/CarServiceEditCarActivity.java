package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment;
import com.ralvadex.libcommon.tools.ActivityLauncher;

import io.reactivex.Observable;

/**
 * 新增或编辑车辆: holds CarServiceEditCarFragment for the owner card "ownerId" (0 adds a car);
 * "entrance" tells the form where it was opened from (1 to 3). The form sets RESULT_OK with the
 * owner id when the car is saved.
 */
public class CarServiceEditCarActivity extends CarServiceBaseActivity {

    public static final String KEY_OWNER_ID = "ownerId";
    public static final String KEY_ENTRANCE = "entrance";

    public static void start(Context context, int ownerId, int entrance) {
        context.startActivity(createIntent(context, ownerId, entrance));
    }

    /**
     * The Observable gives the result intent when the car was saved.
     */
    public static Observable<Intent> startForResult(Context context, int ownerId, int entrance) {
        return ActivityLauncher.startForResult(context, createIntent(context, ownerId, entrance));
    }

    private static Intent createIntent(Context context, int ownerId, int entrance) {
        Intent intent = new Intent(context, CarServiceEditCarActivity.class);
        intent.putExtra(KEY_OWNER_ID, ownerId);
        intent.putExtra(KEY_ENTRANCE, entrance);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_user_buy_member);
        int ownerId = getIntent().getIntExtra(KEY_OWNER_ID, 0);
        titleStyle().setTitle(getString(ownerId == 0 ? R.string.carservice_violation_add_car : R.string.carservice_edit_car))
                .setBackClickListener(new EditCarClickListener(this));
        if (savedInstanceState == null) {
            int entrance = getIntent().getIntExtra(KEY_ENTRANCE, 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.carservice_fragment_content, CarServiceEditCarFragment.newInstance(entrance, ownerId))
                    .commit();
        }
    }

    final void onBackClicked(View view) {
        finish();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4<>(this);
    }
}
