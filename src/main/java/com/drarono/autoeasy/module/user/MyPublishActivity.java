package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.domain.MyPublishConfigTabUsecase;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.changeskin.SkinManager;

/**
 * 我的发表 (route "a_user_mypublish", and the my-UGC entry of the user tab): the signed-in user's
 * posts in tabs; which tabs, MyPublishConfigTabUsecase works out from the kind of user.
 */
public class MyPublishActivity extends BaseFragmentActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final MyPublishConfigTabUsecase mTabUsecase = new MyPublishConfigTabUsecase();

    public static void open(Context context) {
        Intent intent = new Intent(context, MyPublishActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.user_activity_my_publish);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_my_publish);
        mTabLayout = (TabLayout) findViewById(R.id.my_publish_tabs);
        mViewPager = (ViewPager) findViewById(R.id.my_publish_pager);
        mTabUsecase.bindUser(UserInfo2.getUserMsg());
        mViewPager.setOffscreenPageLimit(mTabUsecase.getTabCount());
        mViewPager.setAdapter(new TabAdapter());
        mTabLayout.setupWithViewPager(mViewPager);
        SkinManager.getInstance().addSkinApplyImp(this, new MyPublishSkinApplier(this));
        applySkin();
    }

    /** The usecase's fragments under its titles. No anonymous class here: MyPublishSkinApplier is the skin hook. */
    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mTabUsecase.getFragments().get(position);
        }

        @Override
        public int getCount() {
            return mTabUsecase.getTabCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabUsecase.getTitles().get(position);
        }
    }

    /** Colours the tabs for the current skin (day or night). */
    void applySkin() {
        int selected = SkinManager.getInstance().getColor(R.color.user_tab_selected);
        mTabLayout.setTabTextColors(SkinManager.getInstance().getColor(R.color.user_tab_normal), selected);
        mTabLayout.setSelectedTabIndicatorColor(selected);
    }
}
