package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.PreferenceHelper;

/**
 * The sound setting: one switch, stored under the key that personal.core's getVoiceSetting reads
 * (on until the user turns it off).
 */
public class SettingVoiceActivity extends BasePersonalCenterActivity {

    static final String KEY_SETTING_VOICE = "key_setting_voice";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingVoiceActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        Switch voiceSwitch = new Switch(this);
        voiceSwitch.setText(R.string.personcenter_setting_voice);
        voiceSwitch.setChecked(PreferenceHelper.getBoolean(KEY_SETTING_VOICE, true));
        voiceSwitch.setOnCheckedChangeListener((button, checked) -> PreferenceHelper.putBoolean(KEY_SETTING_VOICE, checked));
        root.addView(voiceSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_setting_voice_title));
    }
}
