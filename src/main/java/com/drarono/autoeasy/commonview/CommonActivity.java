package com.drarono.autoeasy.commonview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.inteface.FMHelper;

/**
 * A plain page under a title bar that shows the one fragment an FMHelper makes. The helper names
 * the page, unless it sets the title bar itself.
 */
public class CommonActivity extends BaseFragmentActivity {

    private static final String KEY_FM_HELPER = "fm_helper";

    public static void openActivity(Context context, FMHelper helper) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(KEY_FM_HELPER, helper);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        FMHelper helper = (FMHelper) getIntent().getSerializableExtra(KEY_FM_HELPER);
        if (!FMHelper.check(helper)) {
            finish();
            return;
        }
        TitleView titleView = (TitleView) findViewById(R.id.common_title_view);
        if (!helper.setActivityTitle(titleView)) {
            titleView.setCenterTitieText(helper.mTitle == null ? "" : helper.mTitle);
        }
        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            NewBaseFragment fragment = helper.getFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.common_fragment_container, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }
}
