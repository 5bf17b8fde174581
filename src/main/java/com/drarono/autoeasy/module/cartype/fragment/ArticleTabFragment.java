/*
 * Lazily builds the car-type news tabs the first time the fragment becomes visible to the user. It
 * fills seven titles and seven child fragments in matching order, so a tab position is also an
 * index into the fragment list. A child fragment is added to the container when its tab is first
 * selected; after that it is shown or hidden. The fragment starts with position 0 added.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.module.news.fragment.CarTypeNewsAllFragment;
import com.drarono.autoeasy.module.news.fragment.GeneralNewsFragment;
import com.drarono.autoeasy.module.news.view.TabViewInCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class ArticleTabFragment extends BaseViewPagerFragment implements TabViewInCar.OnCheckedChangeListener {

    public static final String ARG_SERIAL_ID = "serialid";
    private static final String ARG_SERIAL_NAME = "serialName";
    public static final String TAG = ArticleTabFragment.class.getSimpleName();


    /**
     * Read from the arguments when the tabs are first built, and passed to every child news
     * fragment.
     */
    private String serialId;

    private TabViewInCar tabView;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Index of the child fragment currently shown; onCheckedChanged uses it to know which fragment
     * to hide.
     */
    private int currentIndex;
    /**
     * Guards initTabs so that later visibility changes do not add the titles and fragments a
     * second time.
     */
    private boolean dataLoaded;

    public static ArticleTabFragment newInstance(String serialId, String serialName) {
        ArticleTabFragment fragment = new ArticleTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SERIAL_ID, serialId);
        args.putString(ARG_SERIAL_NAME, serialName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_articletab, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackPage(46, 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tabs are built on the first visible hint rather than when the view is created, so a
        // fragment that is never shown loads nothing.
        if (isVisibleToUser && !dataLoaded) {
            serialId = getArguments().getString(ARG_SERIAL_ID);

            initTabs();
            dataLoaded = true;
        }
    }

    private void initTabs() {
        tabTitles.add("全部");
        tabTitles.add("评测");
        tabTitles.add("导购");
        tabTitles.add("新闻");
        tabTitles.add("用车");
        tabTitles.add("科技");
        tabTitles.add("文化");

        tabView = (TabViewInCar) findViewById(R.id.tab_view);
        tabView.setData(tabTitles);
        tabView.setOnCheckedChangeListener(this);

        // Order must match tabTitles above, because onCheckedChanged uses the checked position to
        // index this list.
        tabFragments.add(CarTypeNewsAllFragment.newInstance("8", serialId));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "1", serialId, "from_cartype", false));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "2", serialId, "from_cartype", false));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "9", serialId, "from_cartype", false));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "4", serialId, "from_cartype", false));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "24", serialId, "from_cartype", false));
        tabFragments.add(GeneralNewsFragment.newInstance(-1, "25", serialId, "from_cartype", false));

        currentIndex = 0;
        tabView.setTabSeleted(0);
        // The first child is added directly because switchFragment needs a fragment to hide;
        // commitAllowingStateLoss lets the commit go through even after instance state was saved.
        getChildFragmentManager().beginTransaction().add(R.id.container_tab, tabFragments.get(0)).commitAllowingStateLoss();
    }

    /**
     * 切换
     *
     * @param fromFragment 上一个显示的FragmentV4
     * @param toFragment   要显示的Fragmentv4
     */
    public void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (fromFragment != null && toFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The fragment is added only once; later switches show the existing instance, so its
            // state and loaded data are kept.
            if (!toFragment.isAdded()) {    // 先判断是否被add过
                transaction.hide(fromFragment).add(R.id.container_tab, toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onCheckedChanged(int position) {
        // Reselecting the current tab does nothing, which also avoids hiding a fragment and then
        // showing that same fragment.
        if (currentIndex != position) {
            switchFragment(tabFragments.get(currentIndex), tabFragments.get(position));
            currentIndex = position;
        }
    }
}
