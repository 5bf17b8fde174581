package com.drarono.autoeasy.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drarono.autoeasy.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The car-wash coupon notice: confirm answers RESULT_OK to the screen that opened it, close
 * answers nothing.
 */
public class CarWashCouponDialogActivity extends Activity {

    @BindView(R.id.btn_confirm)
    Button mConfirmBtn;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_wash_coupon);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_confirm, R.id.close_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
