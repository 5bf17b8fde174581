/*
 * Hosts four community tabs, recommended, car type, theme and area, in a view pager driven by a
 * row of radio buttons built in code. A button click selects its page in onClick, and a page
 * change checks the matching button and logs an analytics event with the tab's name. The child
 * fragments, the buttons and the indices in both handlers share one order, 0 to 3. Skin changes
 * reach apply(), which reloads each button's background and text colors.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.module.cartype.view.IFScrollViewPager;
import com.drarono.autoeasy.module.cheyou.fragment.AreaForumFragment;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友 全部Fragment
 *
 */
@NBSInstrumented
public class AllForumFragment extends NewBaseFragment implements View.OnClickListener, SkinApplyImp, LazyViewPager.LazyViewPagerCallback {

    /**
     * Sizes the fragment list and sets the off-screen limit to 3, so all four pages stay attached
     * once created.
     */
    private static final int TAB_COUNT = 4; // 页卡总数

    private RadioGroup mRadioGroup;
    private RadioButton mLeftRadio, mMidRadio, mRightRadio;
    private RadioButton mAreaRadio;
    private RadioButton[] mRadioButtons;
    private IFScrollViewPager mViewPager;

    private AllForumAdapter mAdapter;

    HotForumFragment mHotForumFragment;
    AllCarTypeFragment mAllCarTypeFragment;
    ZhutiForumFragment mInterestForumFragment;
    AreaForumFragment mAreaForumFragment;

    /**
     * Defaults to true and stays so when the fragment is built without arguments, as newInstance()
     * does.
     */
    private boolean isLazyInit = true;

    private ArrayList<NewBaseFragment> mFragments = new ArrayList<NewBaseFragment>(TAB_COUNT);

    private LazyInitHelper mLazyInitHelper;
    private LazyInitHelper.LazyInitCallback mCallBack = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            // In lazy mode the helper's visibility callback sets the pager's adapter again.
            if (isLazyInit) {
                mViewPager.setAdapter(mAdapter);
            }
        }

        @Override
        public void restoreData(int restore) {}
    };

    public static AllForumFragment newInstance() {
        AllForumFragment fragment = new AllForumFragment();
        return fragment;
    }

    public static AllForumFragment newInstance(boolean isLazyInit) {
        AllForumFragment fragment = new AllForumFragment();
        Bundle args = new Bundle();
        args.putBoolean("lazy", isLazyInit);
        fragment.setArguments(args);
        return fragment;
    }

    public AllForumFragment() {
        mLazyInitHelper = new LazyInitHelper(mCallBack);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A missing bundle or key leaves lazy mode on.
        if (bundle != null) {
            isLazyInit = bundle.getBoolean("lazy", true);
        }
        mHotForumFragment = HotForumFragment.newInstance();
        mAllCarTypeFragment = AllCarTypeFragment.newInstance();
        mInterestForumFragment = ZhutiForumFragment.newInstance();
        mAreaForumFragment = AreaForumFragment.newInstance();

        // This order must match the radio buttons and the page indices in onClick and
        // onPageSelected.
        mFragments.add(mHotForumFragment);
        mFragments.add(mAllCarTypeFragment);
        mFragments.add(mInterestForumFragment);
        mFragments.add(mAreaForumFragment);

        // The child fragment manager ties the pages to this fragment, as they are nested inside
        // it.
        mAdapter = new AllForumAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);

        // Registers this fragment as a SkinApplyImp, whose apply() reloads the tab styles.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mLazyInitHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLazyInitHelper.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitHelper.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLazyInitHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        findViews();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                // The page index selects the button directly, so the pager must not have more
                // pages than mRadioButtons.
                mRadioButtons[i].setChecked(true);
                String position = null;
                if (i == 0)
                    position = "热门社区";
                else if (i == 1)
                    position = "车型社区";
                else if (i == 2)
                    position = "主题社区";
                else if (i == 3)
                    position = "地区社区";

                // Only indices 0 to 3 have a name; any other index logs no event.
                if (position != null) {
                    AnalyticsTracker.trackEvent("community_allcommunity_nav",
                            ResourceUtils.toMap("name", position));
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969043, container, false);
    }

    private void findViews() {

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main);
        mLeftRadio = getRadio();
        mLeftRadio.setText("推荐");
        mMidRadio = getRadio();
        mMidRadio.setText("车型");
        mRightRadio = getRadio();
        mRightRadio.setText("主题");
        mAreaRadio = getRadio();
        mAreaRadio.setText("地区");

        // Inserted at fixed indices 0 to 3, ahead of any children the layout already placed in the
        // group.
        mRadioGroup.addView(mLeftRadio, 0, getRadioParams());
        mRadioGroup.addView(mMidRadio, 1, getRadioParams());
        mRadioGroup.addView(mRightRadio, 2, getRadioParams());
        mRadioGroup.addView(mAreaRadio, 3, getRadioParams());

        mViewPager = (IFScrollViewPager) findViewById(R.id.viewpager);
        mViewPager.setIsScroll(false);
        mViewPager.setOffscreenPageLimit(TAB_COUNT - 1);
        mRadioButtons = new RadioButton[]{mLeftRadio, mMidRadio, mRightRadio, mAreaRadio};
        // Checks the first button to match the pager's initial page 0; later checks come from
        // onPageSelected.
        mRadioButtons[0].setChecked(true);
    }

    /**
     * One transparent drawable replaces the radio circle on every tab button.
     */
    private final ColorDrawable mNullDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * 创建导航页卡按钮
     */
    private RadioButton getRadio() {
        // Each tab button gets the skinned background, 15 sp text, no radio circle, centered text,
        // this fragment as click listener and a zero indicator width.
        RadioButton radio = new BoldRadioButton(mActivity);
        radio.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840676));
        radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        radio.setTextColor(ResourceUtils.getColor(2131624096));
        radio.setButtonDrawable(mNullDrawable);
        radio.setGravity(Gravity.CENTER);// 居中对齐
        radio.setOnClickListener(this);
        ((BoldRadioButton) radio).setIndicatorWidth(0);
        return radio;
    }

    /**
     * RadioButton LayoutParams
     */
    private RadioGroup.LayoutParams getRadioParams() {
        // Width 0 with weight 1 splits the row evenly, e.g. four buttons in a 1080 px group get
        // 270 px each.
        RadioGroup.LayoutParams layoutParmas = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParmas.weight = 1;
        return layoutParmas;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks are matched by identity against the four buttons; any other view does nothing.
        if (v == mLeftRadio) {
            mViewPager.setCurrentItem(0);
        } else if (v == mMidRadio) {
            mViewPager.setCurrentItem(1);
        } else if (v == mRightRadio) {
            mViewPager.setCurrentItem(2);
        } else if (v == mAreaRadio) {
            mViewPager.setCurrentItem(3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Serves pages straight from the shared list, so getItem hands back the same fragment
     * instances and getCount is the list size, four here.
     */
    public static class AllForumAdapter extends FragmentPagerAdapter {

        private List<NewBaseFragment> items;

        public AllForumAdapter(FragmentManager fm, List<NewBaseFragment> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

    @Override
    public void apply() {
        // apply() can arrive before findViews has built the buttons, so it returns early then.
        if (mRadioButtons == null) {
            return;
        }
        int length = mRadioButtons.length;
        for (int i = 0; i < length; i++) {
            RadioButton radioButton = mRadioButtons[i];
            radioButton.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840676));
            // Here the text color comes from a skin color state list, while getRadio sets a plain
            // resource color.
            radioButton.setTextColor(SkinManager.getInstance().getColorStateList(2131624868));
        }
    }
}
