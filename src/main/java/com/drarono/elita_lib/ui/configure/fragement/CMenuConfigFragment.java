/*
 * Builds a two-tab screen from a VoiceModel passed in the arguments. One tab is a parameter page
 * for the first style of the first car result, and the other is a dealer page. initViews reads the
 * model back from the Bundle. Only when that style exists does initTabLayout add one text tab per
 * title, create the matching child page in the same pass, and hand the page list to a pager
 * adapter. Tabs and pager stay in step both ways: a tab tap moves the pager through onTabSelected,
 * and a page change reselects the tab and records selectedIndex.
 */
package com.drarono.elita_lib.ui.configure.fragement;

import share.ActivityNavigator;
import share.TabSelectedListener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.HorizontalScrollViewTab;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.fragment.ElitaBaseFragment;
import com.drarono.elita_lib.ui.sticker.adapter.StickerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/***************
 * 包含两个页面：CMenu的参数和经销商
 *
 ***************/
public class CMenuConfigFragment extends ElitaBaseFragment implements TabSelectedListener {
    private static final String TAG = "CMenuConfigFragment";
    @BindView(R.id.horizontalScrollViewTab)
    HorizontalScrollViewTab horizontalScrollViewTab;
    @BindView(R.id.elita_sticker_view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_off)
    View view_off;//占位

    /**
     * 标签页标题
     */
    private String[] tabTitles = new String[]{"参数", "经销商"};
    /**
     * Index of the page last reported by the pager's onPageSelected; starts at 0 to match the tab
     * selected first in initTabLayout.
     */
    private int selectedIndex = 0;
    /**
     * Child pages in tab order: position i is shown for tabTitles[i], so tab indexes and adapter
     * positions line up only while each title gets exactly one page here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set from the arguments in initViews; stays null when no arguments were supplied, and then no
     * tabs are built.
     */
    VoiceModel voiceModel;

    /**
     * The model travels as a Parcelable under the key "voiceModel", which initViews reads back
     * with the same key.
     */
    public static CMenuConfigFragment newInstance(VoiceModel voiceModel) {
        CMenuConfigFragment fragment = new CMenuConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("voiceModel",voiceModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.elita_fragment_config;
    }

    @Override
    protected void initViews(View rootView) {
        // The colour lookup needs an Activity, so the status bar setup is skipped while the
        // fragment is detached.
        if (getActivity() != null) {
            ActivityNavigator.setStatusBar(view_off, getActivity(), ContextCompat.getColor(getActivity(), R.color.elita_color_white));//沉浸式状态栏代码
        }
        if (getArguments()!=null){
            voiceModel = getArguments().getParcelable("voiceModel");
        }
        // Tabs and pages are only built when the first car result carries a non-empty style list;
        // otherwise both stay empty.
        if (voiceModel==null || voiceModel.getData() == null || voiceModel.getData().getCarContent() == null
                || voiceModel.getData().getCarContent().getAllCarInfoResult() == null
                || voiceModel.getData().getCarContent().getAllCarInfoResult().isEmpty()
                || voiceModel.getData().getCarContent().getAllCarInfoResult().get(0).getStyleInfos() ==null
                || voiceModel.getData().getCarContent().getAllCarInfoResult().get(0).getStyleInfos().isEmpty()){
        }else {
            initTabLayout();
        }

    }

    /**
     * Must run after the views are bound, because it writes to the tab strip and the pager; for
     * example tapping tab 1 calls setCurrentItem(1), which shows the dealer page created at i ==
     * 1.
     */
    private void initTabLayout() {
        Log.e(TAG, "-----初始化菜单initTabLayout");
        for (int i = 0; i < tabTitles.length; i++) {
            horizontalScrollViewTab.addTextTab(tabTitles[i], i);
            if (i == 0) {
                // get(0) is used twice without further checks because initViews calls this only
                // after confirming the first car result and its style list are non-empty.
                fragments.add(CMenuParamFragment.newInstance(voiceModel.getData().getCarContent().getAllCarInfoResult().get(0).getStyleInfos().get(0)));//一进来默认只拿第一组数据
            } else if (i == 1) {
                fragments.add(CMenuDealerFragment.newInstance());
            }

        }
        // Tab 0 is selected before this fragment registers as listener, so this first selection
        // does not pass through onTabSelected.
        horizontalScrollViewTab.selectTab(0);
        horizontalScrollViewTab.setSelectedTabListener(this);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //NO Ops
            }

            @Override
            public void onPageSelected(int position) {
                // The selection work sits between matching enter and exit instrumentation calls,
                // so the exit call must stay after it.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Reselects the tab when the user swipes; a tab tap also ends here when
                // setCurrentItem changes the page, and this is the only place selectedIndex is
                // written.
                horizontalScrollViewTab.selectTab(position);
                selectedIndex = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onRetry() {
        reload();
    }

    /**
     * Called by the tab strip once it is registered in initTabLayout; the tab position is used
     * directly as the pager position.
     */
    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

}
