/*
 * Hosts three ranking pages in a pager that does not swipe and is tied to a tab strip. Each page
 * is built with a type code from 1 to 3 and the current load key. Callers pass a new key through
 * updateLoadKey or refreshUserFragments, which hand it to each child page to reload. getShareBean
 * asks the child under the selected tab. The fragments list is shared state filled by
 * createFragments during initViews, so refreshes and share lookups reach children only after the
 * view has been created.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.RankMediaPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.BaseCarModelFragmentPagerAdapter;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.carmodel.widget.TabStyler;

import java.util.ArrayList;
import java.util.List;

public class RankDraroNoMediaFragment extends BaseCarModelFragment implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private CarModelNotDragViewPager viewPager;
    private BaseCarModelFragmentPagerAdapter pagerAdapter;

    /**
     * Indexed by tab position in setupTabs; its length also sets how many child pages
     * createFragments builds.
     */
    private String[] tabTitles = new String[]{"影响力榜", "视频榜", "评车大咖榜"};
    List<BaseCarModelFragment> fragments = new ArrayList<>();
    public static final String NO_LOAD_DATA = "NoLoadData";
    /**
     * Whatever value this holds when initViews runs is given to each child at creation; later
     * changes reach children only through refreshUserFragments.
     */
    private String loadKey = NO_LOAD_DATA;

    public RankDraroNoMediaFragment() {
        // The page title is looked up by the class's simple name, so renaming the class changes
        // the lookup key.
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.carmodel_fragment_rank_drarono_media, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void updateLoadKey(String loadKey){
        Activity parentActivity = getParentActivity();
        // Returns without storing the key when the host activity is missing, destroyed or
        // finishing.
        if(parentActivity==null || parentActivity.isDestroyed() || parentActivity.isFinishing()){
            return;
        }
        this.loadKey = loadKey;
        // Always asks the children for a refresh, passing true.
        refreshUserFragments(loadKey, true);
    }

    public void refreshUserFragments(String loadKey, boolean refresh){
        Activity parentActivity = getParentActivity();
        if(parentActivity==null || parentActivity.isDestroyed() || parentActivity.isFinishing()){
            return;
        }
        this.loadKey = loadKey;
        // Before initViews the list is empty, so the key is only stored here and is applied later
        // when the children are created.
        if(fragments!=null && fragments.size()>0){
            for (int i=0; i<fragments.size(); i++){
                BaseCarModelFragment baseCarModelFragment = fragments.get(i);
                if(baseCarModelFragment instanceof RankDraroNoMediaUserFragment){
                    ((RankDraroNoMediaUserFragment)baseCarModelFragment).reloadWithSearchTime(refresh, loadKey);
                }
            }
        }

    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.carmodel_view_pager);
        viewPager.setNoScroll(true);
        // A limit of 3 with three pages keeps every child alive, so reloads and share lookups
        // reach live fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = view.findViewById(R.id.carmodel_tablayout);
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new BaseCarModelFragmentPagerAdapter(getChildFragmentManager(), createFragments(loadKey));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so setupTabs must run after it or
        // it finds no tabs to style.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabStyler.setTabText(tab, tabTitles[i]);
            if (i == 0) {
                // The first tab is highlighted to match the pager's starting page 0.
                TabStyler.highlightTab(tab);
            } else {
                TabStyler.resetTab(tab);
            }
        }
    }

    private List<BaseCarModelFragment> createFragments(String loadKey) {
        // Clearing first keeps a recreated view from adding a second set of children to the list.
        fragments.clear();
        for(int i = 0; i < tabTitles.length; i++) {
            // Maps position to type: 0 gives 1, 1 gives 2, 2 gives 3.
            int type = 0;
            if(i == 0){
                type = 1;
            }else if(i==1){
                type = 2;
            }else if(i==2){
                type = 3;
            }
            RankDraroNoMediaUserFragment rankDraroNoMediaUserFragment = RankDraroNoMediaUserFragment.newInstance(type, loadKey);
            fragments.add(rankDraroNoMediaUserFragment);
        }
        return fragments;
    }

    public ShareBean getShareBean(){
        if(tabLayout!=null){
            int position = tabLayout.getSelectedTabPosition();
            // Only the page under the selected tab supplies share data; null comes back when the
            // views are not built.
            if(fragments!=null && fragments.size()>position){
                BaseCarModelFragment baseCarModelFragment = fragments.get(position);
                if(baseCarModelFragment!=null && baseCarModelFragment instanceof RankDraroNoMediaUserFragment){
                    return ((RankDraroNoMediaUserFragment)baseCarModelFragment).getShareBean();
                }
            }
        }
        return null;
    }

    public RankMediaPresenter createPresenter() {
        // The presenter receives this fragment as its view.
        return new RankMediaPresenter(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        TabStyler.setTabSelected(tab, true);
        if (viewPager != null) {
            // Passing false switches pages without a smooth scroll.
            viewPager.setCurrentItem(position, false);
        }

        // Each tab position sends its own click event title.
        if(position == 0){
            EventBuilder.create().setCtitle("yingxianglibangtab").sendClick();
        }else if(position==1){
            EventBuilder.create().setCtitle("shipinbangtab").sendClick();
        }else if(position==2){
            EventBuilder.create().setCtitle("pingchedakabangtab").sendClick();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the unselected style so only one tab appears selected.
        TabStyler.setTabSelected(tab, false);
    }

    /**
     * Request callbacks do nothing here; results are handled by the child pages, not this
     * container.
     */
    @Override
    public void onRequestStart(String requestCode) {

    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
