package com.drarono.autoeasy.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.address.view.CarCityChooseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Asks the user to check the city: "go to city settings" opens the city list, confirm keeps
 * the city.
 */
public class ChooseCityDialogActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_city);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_go_city_settings, R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_go_city_settings) {
            startActivity(CarCityChooseActivity.createIntent(this, "", "chooseCity", CarCityChooseActivity.TYPE_APP_CITY));
        }
        finish();
    }
}
