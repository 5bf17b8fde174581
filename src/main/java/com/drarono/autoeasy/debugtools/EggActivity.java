package com.drarono.autoeasy.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ralvadex.libcommon.tools.CacheManager;

/**
 * Debug tool page (route "ralvadex.debugtool"): switches the statistics SDK's debug mode, which
 * takes effect at the next start.
 */
public class EggActivity extends Activity {
    private static final String EGG_SETTING_KEY = "egg_setting";

    /**
     * Whether the statistics SDK runs in debug mode.
     */
    public static boolean getEggSetting() {
        return CacheManager.getInstance().getBoolean(EGG_SETTING_KEY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        Switch eggSwitch = new Switch(this);
        eggSwitch.setText("统计调试模式");
        eggSwitch.setChecked(getEggSetting());
        eggSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheManager.getInstance().putBoolean(EGG_SETTING_KEY, isChecked);
            }
        });
        root.addView(eggSwitch);
        setContentView(root);
    }
}
