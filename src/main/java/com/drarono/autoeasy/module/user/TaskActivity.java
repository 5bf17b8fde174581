package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.MissionFragment;

/**
 * 每日任务 (route "a_user_task"): the title bar over MissionFragment (credits, monthly sign-in and
 * the novice and daily tasks).
 */
public class TaskActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.user_activity_fragment_container);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_task);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_fragment_container, MissionFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}
