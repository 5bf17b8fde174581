package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.BrandOnlyTypeFragment;
import com.drarono.autoeasy.module.cartype.fragment.BrandReputationFragment;
import com.drarono.autoeasy.module.cartype.fragment.SerialVideoFragment;

/**
 * One car series (serial): its models, its owners' reputation posts and its videos, one tab each.
 * Opened by series id and name, optionally on a named tab ("综述", "口碑", "视频").
 */
public class BrandActivity extends BaseFragmentActivity {

    public static final String TAB_SUMMARY = "综述";
    public static final String TAB_REPUTATION = "口碑";
    public static final String TAB_VIDEO = "视频";
    private static final String[] TABS = {TAB_SUMMARY, TAB_REPUTATION, TAB_VIDEO};

    // filled from the intent by BrandActivity$$ActivityRouter$$ParamInjector
    String id;
    String name;
    String from;
    String utmSrc;
    String source;
    String tag;
    String utmCampaign;
    int serialIndex;
    String isReputation;

    private TabLayout tabLayout;

    public static void start(Context context, String serialId, String serialName) {
        startWithTab(context, serialId, serialName, null);
    }

    public static void startWithTab(Context context, String serialId, String serialName, String tab) {
        if (context == null) return;
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("id", serialId);
        intent.putExtra("name", serialName);
        intent.putExtra("tag", tab);
        context.startActivity(intent);
    }

    /** Opens the series from a fragment, whose onActivityResult gets requestCode when it closes. */
    public static void startForResult(Fragment fragment, String serialId, String serialName, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), BrandActivity.class);
        intent.putExtra("id", serialId);
        intent.putExtra("name", serialName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BrandActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentViewWithTitleBar(R.layout.activity_brand);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(name == null ? "" : name);
        }
        tabLayout = (TabLayout) findViewById(R.id.brand_tabs);
        for (String title : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                showTab(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        int first = "1".equals(isReputation) ? 1 : 0;
        for (int i = 0; i < TABS.length; i++) {
            if (TextUtils.equals(TABS[i], tag)) {
                first = i;
            }
        }
        TabLayout.Tab firstTab = tabLayout.getTabAt(first);
        if (first == 0 || firstTab == null) {
            showTab(0);
        } else {
            firstTab.select();
        }
    }

    private void showTab(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = BrandReputationFragment.newInstance(id, name);
                break;
            case 2:
                fragment = SerialVideoFragment.newInstance(id);
                break;
            default:
                fragment = new BrandOnlyTypeFragment();
                Bundle args = new Bundle();
                args.putString("serialid", id);
                args.putString("serialName", name);
                fragment.setArguments(args);
                break;
        }
        // the shown tab is the visible page, as a pager tells its pages; the reputation and video tabs load on it
        fragment.setUserVisibleHint(true);
        replaceFragment(R.id.brand_container, fragment);
    }
}
