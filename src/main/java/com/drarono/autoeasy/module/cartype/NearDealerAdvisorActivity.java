package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.fragment.NearAdvisorFragment;
import com.drarono.autoeasy.module.cartype.fragment.NearTabFragment;

/**
 * Dealers near the user (list or map) and buying advisors near the user, one tab each.
 */
public class NearDealerAdvisorActivity extends BaseFragmentActivity {

    // filled from the intent by NearDealerAdvisorActivity$$ActivityRouter$$ParamInjector
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_appmod_tabs);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_near_dealers);
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.appmod_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.appmod_tab_dealers));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.appmod_tab_advisors));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        Fragment fragment = position == 1 ? NearAdvisorFragment.newInstance() : new NearTabFragment();
        replaceFragment(R.id.appmod_tab_container, fragment);
    }
}
