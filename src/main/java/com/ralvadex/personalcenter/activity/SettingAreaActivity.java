package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;

import org.greenrobot.eventbus.EventBus;

import presenter.InputContract;
import presenter.LocationShowEvent;
import presenter.SettingsAreaPresenter;

/**
 * The user's area setting, opened from the city on their own profile: whether the city shows on
 * the profile, and the province and city the profile names. Switching posts LocationShowEvent so
 * the open profile follows at once.
 */
public class SettingAreaActivity extends BasePersonalCenterActivity implements InputContract.View2 {

    private SettingsAreaPresenter presenter;
    private Switch showSwitch;
    private TextView areaText;
    private TextView messageText;
    private boolean active;
    private String cityName = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAreaActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        showSwitch = new Switch(this);
        showSwitch.setText("在个人主页显示所在地区");
        showSwitch.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(showSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        areaText = new TextView(this);
        areaText.setPadding(0, padding, 0, 0);
        root.addView(areaText);

        messageText = new TextView(this);
        messageText.setPadding(0, padding, 0, 0);
        root.addView(messageText);
        setContentView(root);

        presenter = new SettingsAreaPresenter(this);
        presenter.onStart();
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setEnabled(isChecked);
            EventBus.getDefault().post(new LocationShowEvent(isChecked, cityName));
        }
    };

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return active && !isFinishing();
    }

    @Override
    public void showLoading() {
        messageText.setText("");
    }

    @Override
    public void showMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void showResult(String province, String city) {
        cityName = city;
        areaText.setText(province + " " + city);
    }

    @Override
    public void setVisible(boolean visible) {
        showSwitch.setOnCheckedChangeListener(null);
        showSwitch.setChecked(visible);
        showSwitch.setOnCheckedChangeListener(switchListener);
    }
}
