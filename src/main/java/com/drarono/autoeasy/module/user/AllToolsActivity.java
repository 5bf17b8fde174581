package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import butterknife.BindView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.news.fragment.AllToolFragment;

/**
 * 全部工具 (route "activity_news_alltoos"): the title bar over the tool grid of AllToolFragment.
 */
public class AllToolsActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar_layout)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.user_activity_all_tools);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_all_tools);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.all_tools_container, AllToolFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}
