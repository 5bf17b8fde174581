/*
 * Shows related cars as a swipeable pager with one fragment per car and a row of dots beneath it.
 * The constructor inflates the layout and caches the pager, the dot row and the gap view.
 * setViewPagerData then builds the dots, the fragments and an adapter. It also registers a page
 * listener that keeps the selected dot in step with the pager and switches the hosting activity's
 * swipe flag. The context must be a BaseFragmentActivity, because it is cast to one and its
 * fragment manager holds the pages.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.ralvadex.news.model.NetRelativeCar;
import com.drarono.autoeasy.module.news.fragment.RelativeCarInVideoFragment;
import com.drarono.autoeasy.tool.DensityUtil;
import com.drarono.autoeasy.tool.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RelativeCarView2 extends LinearLayout {

	private static final String TAG = "RelativeCarView2";
	private MeasureMaxViewPager mViewPager;
	private LinearLayout mDotsLayout;
	private BaseFragmentActivity mActivity;
	private View mGapView;
	/**
	 * True until the first onPageScrolled callback. It lets that first scroll keep the activity
	 * swipeable.
	 */
	private boolean mIsFirst = true;

	public RelativeCarView2(Context context) {
		super(context);
		// Throws ClassCastException if the view is created with any other kind of context.
		mActivity = (BaseFragmentActivity) context;
		LayoutInflater.from(context).inflate(R.layout.layout_relativecar_viewpager, this, true);
		initView();
	}

	private void initView() {
		mViewPager = (MeasureMaxViewPager) findViewById(R.id.respirator_viewpager);

		mDotsLayout = (LinearLayout) findViewById(R.id.ll_dot);
		mGapView = findViewById(R.id.rl_viewpager);
	}

	public void setViewPagerData(List<NetRelativeCar> data, String innewsid) {

		// Each call appends data.size() dots to the dot row. The first dot is marked selected.
		initDots(data);
		
		List<Fragment> mFragmentList = new ArrayList<Fragment>();
		
		for (int i = 0; i < data.size(); i++) {

			RelativeCarInVideoFragment fragment = new RelativeCarInVideoFragment();
			Bundle bundle = new Bundle();
			// Each fragment receives its own car and the shared news id in its arguments.
			bundle.putSerializable("netrelativecar", data.get(i));
			bundle.putString("innewsid", innewsid);
			fragment.setArguments(bundle);
			mFragmentList.add(fragment);
		}

		// Pages are managed by the activity's support fragment manager.
		RelativeCarPagerAdapter mAdapter = new RelativeCarPagerAdapter(mActivity.getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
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
				// Any change of scroll state, such as the drag ending, turns activity swiping back
				// on.
				mActivity.setWipeable(true);
				LogUtil.debug(TAG, "onPageScrollStateChanged");
			}

			@Override
			public void onPageSelected(int position) {
				NBSEventTraceEngine.onPageSelectedEnter(position, this);
				super.onPageSelected(position);
				changeDot(position);
				LogUtil.debug(TAG, "onPageSelected");
				NBSEventTraceEngine.onPageSelectedExit();

			}
		});
	}

	class RelativeCarPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> fragmentList = null;

		public RelativeCarPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			fragmentList = list;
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

	/**
	 * Selects the dot at the page position modulo the dot count and deselects all others. With 3
	 * dots, position 4 selects dot 1. With no dots, the modulo divides by zero and throws
	 * ArithmeticException.
	 */
	private void changeDot(int position) {

		int j = position % mDotsLayout.getChildCount();

		for (int i = 0; i < mDotsLayout.getChildCount(); i++) {

			View v = mDotsLayout.getChildAt(i);
			if (i == j) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
		}

	}

	/**
	 * With exactly one car, both the gap view and the dot row are hidden. With zero cars, no dots
	 * are added.
	 */
	private void initDots(List<NetRelativeCar> data) {

		if (data.size() == 1) {
			mGapView.setVisibility(View.GONE);
			// 如果只有1个相关车型，就不显示下面的圆点了
			mDotsLayout.setVisibility(GONE);
		}

		for (int i = 0; i < data.size(); i++) {

			View v = new View(mActivity);

			// Dots are 7dp squares. Every dot except the first gets a 9dp left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(7.0F), DensityUtil.dp2px(7.0F));

			if (i != 0) {
				params.leftMargin = DensityUtil.dp2px(9);
			}

			v.setLayoutParams(params);
			v.setBackgroundResource(R.drawable.dot_selector);

			mDotsLayout.addView(v);
			changeDot(0);
		}
	}

}
