package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.module.cartype.fragment.NearAdvisorFragment;
import com.drarono.autoeasy.module.cartype.fragment.NearTabFragment;
import com.drarono.autoeasy.tool.LocationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Dealers near the user (list or map) and buying advisors near the user, one tab each.
 */
public class NearDealerAdvisorActivity extends BaseFragmentActivity implements LocationHelper.LocationListener {

    // filled from the intent by NearDealerAdvisorActivity$$ActivityRouter$$ParamInjector
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_appmod_tabs);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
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
        LocationHelper.getInstance(this).addListener(this);
        LocationHelper.getInstance(this).locate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocationHelper.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    /** A tab's locate button asks for a new fix. */
    @Subscribe
    public void onEvent(CarTypeEvent.RefreshLocationEvent event) {
        LocationHelper.getInstance(this).locate();
    }

    @Override
    public void onLocationSuccess(double longitude, double latitude, String province, String city, String district) {
        showLocation(true, String.valueOf(longitude), String.valueOf(latitude), province, city);
    }

    @Override
    public void onLocationFailed() {
        showLocation(false, "", "", "", "");
    }

    private void showLocation(boolean located, String longitude, String latitude, String province, String city) {
        // A finishing screen ignores fixes that arrive before onDestroy removes its listener
        if (isFinishing()) return;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.appmod_tab_container);
        if (fragment instanceof NearTabFragment) {
            ((NearTabFragment) fragment).updateLocation(located, longitude, latitude, province, city, city);
        } else if (fragment instanceof NearAdvisorFragment) {
            ((NearAdvisorFragment) fragment).loadNearbySalers(located, latitude, longitude, province, city, city);
        }
    }

    private void showTab(int position) {
        Fragment fragment = position == 1 ? NearAdvisorFragment.newInstance() : new NearTabFragment();
        replaceFragment(R.id.appmod_tab_container, fragment);
    }
}
