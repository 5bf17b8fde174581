package com.drarono.autoeasy.module.usecar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Edits the engine and frame numbers of the car with plate "platenumber" that paying its fines
 * needs; saving keeps them with the car and tells the pay page (ViolationPayEditEvent).
 */
public class PayForMiniCarActivity extends BaseFragmentActivity {

    private CheckViolationInfo mCar;
    private EditText mEngineEt;
    private EditText mFrameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_pay_for_mini_car);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        String plate = getIntent().getStringExtra("platenumber");
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(TextUtils.isEmpty(plate) ? "" : plate);
        }
        mEngineEt = (EditText) findViewById(R.id.engine_et);
        mFrameEt = (EditText) findViewById(R.id.carframe_et);
        List<CheckViolationInfo> cars = CarDbManager.getInstance().getCarList();
        if (cars != null) {
            for (CheckViolationInfo car : cars) {
                if (TextUtils.equals(car.getPlateNumber(), plate)) {
                    mCar = car;
                }
            }
        }
        if (mCar == null) {
            mCar = new CheckViolationInfo();
            mCar.setPlateNumber(plate);
        }
        mEngineEt.setText(mCar.getEngineNumber());
        mFrameEt.setText(mCar.getFrameNumber());
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String engine = mEngineEt.getText().toString().trim();
        String frame = mFrameEt.getText().toString().trim();
        if (TextUtils.isEmpty(engine) || TextUtils.isEmpty(frame)) {
            ToastUtil.show(getString(R.string.appmod_fill_engine_frame));
            return;
        }
        mCar.setEngineNumber(engine);
        mCar.setFrameNumber(frame);
        CarDbManager.getInstance().save(mCar);
        EventBus.getDefault().post(new UseCarEvent.ViolationPayEditEvent(mCar.getPlateNumber()));
        finish();
    }
}
