package com.ralvadex.personalcenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.PushUtils;

/**
 * Push settings: whether the system lets the app notify (a tap opens the system's notification
 * settings of the app) and the app's own push switch.
 */
public class SettingPushActivity extends BasePersonalCenterActivity {

    private TextView systemStateView;
    private Switch pushSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingPushActivity.class));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        systemStateView = new TextView(this);
        systemStateView.setPadding(0, 0, 0, padding);
        systemStateView.setOnClickListener(v -> PushUtils.requestPushSetting(this)
                .subscribe(intent -> refresh(), throwable -> refresh()));
        root.addView(systemStateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        pushSwitch = new Switch(this);
        pushSwitch.setText(R.string.personcenter_setting_push_switch);
        root.addView(pushSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_setting_push_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        boolean systemOn = PushUtils.isNotificationEnabled(this);
        systemStateView.setText(getString(systemOn ? R.string.personcenter_setting_push_system_on
                : R.string.personcenter_setting_push_system_off));
        pushSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setChecked(PushUtils.isAppPushOn());
        pushSwitch.setOnCheckedChangeListener((button, checked) -> PushUtils.setPushEnabled(checked));
    }
}
