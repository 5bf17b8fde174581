package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;

/**
 * About the app: its name and version, and the list of component versions that the start-up
 * hands to the personal centre (setVersions).
 */
public class SettingAboutActivity extends BasePersonalCenterActivity {

    /**
     * The component versions, one per line; set at start-up through the personal.core route.
     */
    public static String versions;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding * 2, padding, padding);

        TextView nameView = new TextView(this);
        nameView.setText(getApplicationInfo().loadLabel(getPackageManager()));
        nameView.setTextSize(20);
        root.addView(nameView);

        TextView versionView = new TextView(this);
        versionView.setText(getString(R.string.personcenter_about_version, AppInfo2.getInstance().getVersionName()));
        versionView.setPadding(0, padding / 2, 0, padding);
        root.addView(versionView);

        if (!TextUtils.isEmpty(versions)) {
            TextView versionsView = new TextView(this);
            versionsView.setText(versions);
            versionsView.setTextSize(12);
            root.addView(versionsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_about));
    }
}
