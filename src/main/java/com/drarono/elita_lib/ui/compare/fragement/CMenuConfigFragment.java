/*
 * Builds a three-page ViewPager under a tab strip and keeps the two in step: tapping a tab moves
 * the pager, and swiping the pager selects the matching tab. initTabLayout creates every page
 * once. Page 0 is a ParamFragment and the rest are sticker pages made by the factory. Tapping the
 * tab that is already selected calls refresh instead of switching pages.
 */
package com.drarono.elita_lib.ui.compare.fragement;

import share.TabSelectedListener;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.HorizontalScrollViewTab;
import com.drarono.elita_lib.ui.base.fragment.ElitaBaseFragment;
import com.drarono.elita_lib.ui.sticker.adapter.StickerPagerAdapter;
import com.drarono.elita_lib.ui.sticker.fragment.StickerFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class CMenuConfigFragment extends ElitaBaseFragment implements TabSelectedListener {
	private static final String TAG = CMenuConfigFragment.class.getSimpleName();
	public static CMenuConfigFragment newInstance() {
		return new CMenuConfigFragment();
	}
	@BindView(R.id.horizontalScrollViewTab)
	com.drarono.elita_lib.common.widget.HorizontalScrollViewTab horizontalScrollViewTab;
	@BindView(R.id.elita_sticker_view_pager)
	ViewPager viewPager;

	/**
	 * The length of this array sets how many tabs and pages are built, and index 0 is the only one
	 * that gets a ParamFragment.
	 */
	private String[] titles = {"参数", "口碑", "经销商"};

	/**
	 * Holds the page index last reported by onPageSelected, whether the change came from a swipe
	 * or from a tab tap.
	 */
	private int currentPosition = 0;

	/**
	 * Filled by initTabLayout in tab order, so page i belongs to tab i, and the pager adapter
	 * reads pages from this list.
	 */
	private List<Fragment> fragments=new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.elita_fragment_config;
	}

	@Override
	protected void onInitViews(View inflate) {
		initTabLayout();
	}

	private void initTabLayout() {
		Log.e(TAG, "-----初始化菜单initTabLayout");
		for (int i = 0; i < titles.length; i++) {
			horizontalScrollViewTab.addTextTab(titles[i], i);
			// the first tab shows the parameters, the others a sticker page
			 if (i  == 0) {
			 	fragments.add(ParamFragment.newInstance());
			} else {
				// Each other tab passes its index as text, so tab 2 passes "2".
				fragments.add(StickerFragmentFactory.create("" + i));
			}
		}
		// The listener is attached only after this first selection, so any callback selectTab
		// makes now cannot reach a pager that has no adapter yet.
		horizontalScrollViewTab.selectTab(0);
		horizontalScrollViewTab.setSelectedTabListener(this);

		// The child fragment manager is used because these pages are nested inside this fragment.
		StickerPagerAdapter adapter = new StickerPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				NBSActionInstrumentation.onPageSelectedEnter(position, this);
				// Keeps the tab strip in step when the user swipes instead of tapping.
				horizontalScrollViewTab.selectTab(position);
				currentPosition = position;
				NBSActionInstrumentation.onPageSelectedExit();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onTabSelected(int position) {
		// A tab tap moves the pager, and the pager's onPageSelected then selects the same tab and
		// stores the index.
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onTabReselected() {
		refresh();
	}
}
