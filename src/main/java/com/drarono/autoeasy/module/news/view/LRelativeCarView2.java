/*
 * Builds a horizontally paged strip of related-car cards with a row of indicator dots.
 * setViewPagerData is the single entry point. It creates one dot and one RelativeCarFragment per
 * car, sizes the pager from the first car that passes measureViewPager, and wires a page listener.
 * That listener moves the selected dot and toggles the hosting activity's wipeable flag while the
 * user drags. The view must be created with a BaseFragmentActivity context, because both the
 * constructor's cast and the adapter's fragment manager depend on it.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.ralvadex.news.model.NetRelativeCar;
import com.drarono.autoeasy.module.news.fragment.RelativeCarFragment;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LRelativeCarView2 extends LinearLayout {


    /**
     * Pager height in dp, applied at most once by measureViewPager.
     */
    private static final int HEIGHT = 140;
    private static final String TAG = "RelativeCarView2";
    private ChildViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private BaseFragmentActivity mActivity;
    /**
     * Set on the first setViewPagerData call; later calls return without touching the dots,
     * fragments or listener, so the data cannot be replaced afterwards.
     */
    private boolean isInit;
    /**
     * Lets the very first onPageScrolled callback keep the wipeable flag on; every later one turns
     * it off.
     */
    private boolean mIsFirst = true;
    private View mGapView;
    /**
     * Once true, measureViewPager ignores further cars, so only the first qualifying car decides
     * the height.
     */
    private boolean mIsAlradyMeasure;

    public LRelativeCarView2(Context context) {
        super(context);
        // Throws ClassCastException if the context is not a BaseFragmentActivity.
        mActivity = (BaseFragmentActivity) context;
        LayoutInflater.from(context).inflate(R.layout.new_relative_car_view2, this, true);
        initView();
    }


    private void initView() {
        mViewPager = (ChildViewPager) findViewById(R.id.viewPager);
        mDotsLayout = (LinearLayout) findViewById(R.id.dotLayout);
        mGapView = findViewById(R.id.dot_gap_view);
    }


    public void setViewPagerData(List<NetRelativeCar> carList, String newsId) {
        if (!isInit) {
            isInit = true;
            initDots(carList);
            List<Fragment> fragments = new ArrayList<>();
            // Each car gets its own fragment, with the news id and the car itself passed as
            // arguments under fixed keys.
            for (int i = 0; i < carList.size(); i++) {
                NetRelativeCar netRelativeCar = carList.get(i);
                // Called for every car, but after the first car that passes the checks it does
                // nothing.
                measureViewPager(netRelativeCar);
                Fragment fragment = new RelativeCarFragment();
                Bundle bundle = new Bundle();
                bundle.putString("innewsid", newsId);
                bundle.putSerializable("relativecar_param", netRelativeCar);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            RelativeCarPagerAdapter adapter = new RelativeCarPagerAdapter(mActivity.getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // During a drag, later callbacks switch the flag off. onPageScrollStateChanged
                    // sets it back to true at each state change, so it is true again once the
                    // scroll state last changes.
                    if (mIsFirst) {
                        mActivity.setWipeable(true);
                        mIsFirst = false;
                    } else {
                        mActivity.setWipeable(false);
                    }
                    LogUtil.debug(TAG, "onPageScrolled");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    mActivity.setWipeable(true);
                    LogUtil.debug(TAG, "onPageScrollStateChanged");
                }

                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    super.onPageSelected(position);
                    // Keeps exactly one dot selected, matching the page now shown.
                    changeDot(position);
                    LogUtil.debug(TAG, "onPageSelected");
                    NBSEventTraceEngine.onPageSelectedExit();
                }
            });
        }


    }

    /**
     * 根据实物车调整viewPager高度
     */
    private void measureViewPager(NetRelativeCar netRelativeCar) {
        // A car qualifies when its price is non-empty and is neither of the two listed strings,
        // and its model's sale state is non-empty and differs from the listed value. A null
        // carModel leaves saleState empty, so that car is skipped. The first qualifying car sets
        // the pager height to HEIGHT dp converted to pixels, changing the existing layout params
        // object in place.
        if (netRelativeCar != null && !mIsAlradyMeasure) {
            String saleState = "";
            if (netRelativeCar.carModel != null) {
                saleState = netRelativeCar.carModel.saleState;
            }
            if (!(TextUtils.equals("未上市", netRelativeCar.getPrice()) || TextUtils
                    .equals("暂无报价", netRelativeCar.getPrice()))
                    && !TextUtils.isEmpty(saleState)
                    && !TextUtils.equals("待销", saleState)
                    ){
                if (!TextUtils.isEmpty(netRelativeCar.getPrice())) {
                    mIsAlradyMeasure = true;
                    LayoutParams rlp = (LayoutParams) mViewPager
                            .getLayoutParams();
                    rlp.height = ResourceUtils.dp2px(HEIGHT);
                }
            }
        }
    }

    private void changeDot(int position) {
        // There is one dot per page, so the modulo maps a position straight to its own dot; for
        // example, with 3 dots, page 2 selects dot 2. It is called only once at least one dot
        // exists.
        int current = position % mDotsLayout.getChildCount();
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            mDotsLayout.getChildAt(i).setSelected(i == current);
        }
    }

    private void initDots(List<NetRelativeCar> carList) {
        // A single car needs no indicator, so the dots and the gap view are hidden, though the one
        // dot is still created below.
        if (carList.size() == 1) {
            mGapView.setVisibility(View.GONE);
            mDotsLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < carList.size(); i++) {
            View view = new View(mActivity);
            // Each dot is 7 dp square; every dot after the first gets a 9 dp left margin, so
            // neighbouring dots sit 9 dp apart.
            LayoutParams lp = new LayoutParams(DensityUtil.dp2px(7),
                    DensityUtil.dp2px(7));
            if (i == 0) {
            } else {
                lp.leftMargin = DensityUtil.dp2px(9);
            }
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.relative_car_dot);
            mDotsLayout.addView(view);
            // Runs after each dot is added, so when the loop ends the first dot is the selected
            // one.
            changeDot(0);
        }
    }

    /**
     * Serves the prebuilt fragments by index, with one page per car; instantiateItem and
     * destroyItem only defer to the base adapter.
     */
    class RelativeCarPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = null;

        public RelativeCarPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }
    }
}
