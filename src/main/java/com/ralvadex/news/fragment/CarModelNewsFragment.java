/*
 * Shows a car-model news screen as a row of label tabs over a pager of child news fragments, with
 * a sort popup reachable from a switch icon. Arguments from newInstance are read in onViewCreated,
 * and unless loading is deferred, loadData creates a CarModelTabPresenter for the serial id, which
 * then drives the view methods such as showLabels. Selecting a tab moves the pager, tells that
 * page it is shown, shows or hides the sort switch and sends an analytics event. The popup is
 * built once and its three entries forward fixed label ids to the presenter. Lifecycle overrides
 * wrap the base calls in NBS tracing calls.
 */
package com.ralvadex.news.fragment;

import presenter.CarModelTabPresenter;
import presenter.NewsLabelContract;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.adapter.NoCachePagerAdapter;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;
import com.ralvadex.news.widget.TabHelper;
import com.ralvadex.news.widget.UnScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class CarModelNewsFragment extends BaseNewsFragment implements NewsLabelContract.NewsLabelView , TabLayout.OnTabSelectedListener{
    @BindView(R2.id.carmodel_tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.carmodle_all_sort_switch)
    ImageView mIvAllTabSortSwitch;
    @BindView(R2.id.carmodel_vp_container_news)
    UnScrollViewPager mViewPager;
    @BindView(R2.id.carmodel_scroll_empty)
    NestedScrollView mEmptyLayout;
    @BindView(R2.id.carmodel_fl_empty_container)
    FrameLayout mEmptyContainer;

    /**
     * Built anew on each showLabels call; onTabSelected uses it, and that listener is only
     * registered inside showLabels, so the adapter exists by then.
     */
    private CarModelPagerAdapter pagerAdapter;

    private String serialId;
    /**
     * Set once loadData has run, so repeated loadData calls create no second presenter and send no
     * second request.
     */
    private boolean dataRequested;
    /**
     * Created only in loadData; the popup, sort, autoload and page-change methods call it, so they
     * expect loadData to have run first.
     */
    private CarModelTabPresenter presenter;
    /**
     * Built on the first showLoading call and reused afterwards; null until then.
     */
    private PopupWindow sortPopupWindow;
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Begin and end tracing calls bracket the inflation so it is measured, and both receive
        // the same name string.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsFragment", container);
        View inflateAndBind = inflateAndBind(R.layout.news_fragment_carmodel_news,inflater,container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsFragment");
        return inflateAndBind;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    @OnClick(R2.id.carmodle_all_sort_switch)
    public void onClick() {
        // Works as a toggle: a visible popup is closed through showEmpty, otherwise showLoading
        // builds or reuses it and shows it under the switch; the analytics event is sent on both
        // paths.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            showEmpty();
        } else {
            showLoading();
        }
        AnalyticsTracker.getInstance().setName("zixunshaixuan").setSerialId(serialId).pageType("car_model").send();
    }

    /**
     * Keys written here must match those read in readArguments; isControl true defers loading
     * until the host calls loadData itself.
     */
    public static CarModelNewsFragment newInstance(String serialId, boolean isControl) {
        CarModelNewsFragment newsFragment = new CarModelNewsFragment();
        Bundle args = new Bundle();
        args.putString("serialId", serialId);
        args.putBoolean("cacheControl", isControl);
        newsFragment.setArguments(args);
        return newsFragment;
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getString("serialId");
            // A null or empty id stops here, leaving presenter null and nothing loaded.
            if (TextUtils.isEmpty(serialId)) return;
            // with cacheControl set, loading waits for an explicit loadData() call
            if (arguments.getBoolean("cacheControl", false)) return;
            loadData();
        }
    }

    public void loadData() {
        // The flag is set after requestNews, which swallows exceptions from loadLabels, so even a
        // failed request marks data as requested and a later call does not send it again.
        if (!dataRequested) {
            presenter = new CarModelTabPresenter(this, serialId);
            requestNews();
            dataRequested = true;
        }
    }

    private void requestNews() {
        try {
            // Any exception from the presenter is printed and dropped rather than reaching the
            // caller.
            presenter.loadLabels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLabels(List<NewsItemLabelBean> labels, List<BaseNewsFragment> fragments) {
        // Tab i is paired with fragments.get(i) through the pager position, so both lists must
        // have the same order and length.
        mEmptyLayout.setVisibility(View.GONE);
        pagerAdapter = new CarModelPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Example: labels with table ids [5, 3] add two tabs, the second styled as selected and
        // the first as deselected, both through TabHelper.
        for (int i = 0; i < labels.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(labels.get(i));
            TabHelper.setTabText(tab, labels.get(i).getShowName());
            mTabLayout.addTab(tab);
            if (labels.get(i).getTableId() == 3) {
                TabHelper.selectTab(tab);
            } else {
                TabHelper.deselectTab(tab);
            }
        }
        // Registered after the loop, so the tab that TabLayout selects while tabs are being added
        // does not reach onTabSelected here.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void showLoading() {
        if (sortPopupWindow == null) {
            // Inflated once with no parent; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
            // height.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.news_pop_all_sort, null);
            sortPopupWindow = new PopupWindow(contentView, -1, -2);
            // A transparent background together with outside-touchable and focusable lets a touch
            // outside the popup or the back key close it.
            sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            sortPopupWindow.setOutsideTouchable(true);
            sortPopupWindow.setFocusable(true);
        }
        TextView tvPopAllSortRecommend = (TextView) sortPopupWindow.getContentView().findViewById(R.id.new_pop_all_sort_item_recommend);
        TextView tvPopAllSortLatest = (TextView) sortPopupWindow.getContentView().findViewById(R.id.new_pop_all_sort_item_latest);
        TextView tvPopPopular = (TextView) sortPopupWindow.getContentView().findViewById(R.id.new_pop_all_sort_item_popular);
        View dismissZone = sortPopupWindow.getContentView().findViewById(R.id.new_pop_all_dissmis_area);
        // Listeners are set again on every show, each one freshly built by the factory methods
        // below.
        tvPopAllSortRecommend.setOnClickListener(onRecommendClick());
        tvPopAllSortLatest.setOnClickListener(onLatestClick());
        tvPopPopular.setOnClickListener(onPopularClick());
        dismissZone.setOnClickListener(onDismissClick());
        // Each entry's text color is taken from the presenter for its fixed label id, 399, 30 or
        // 388.
        tvPopAllSortRecommend.setTextColor(presenter.getLabelIndex(399));
        tvPopAllSortLatest.setTextColor(presenter.getLabelIndex(30));
        tvPopPopular.setTextColor(presenter.getLabelIndex(388));
        sortPopupWindow.showAsDropDown(mIvAllTabSortSwitch);
    }

    /**
     * Each sort entry sends its label id to the presenter, closes the popup through showEmpty and
     * logs an event under its own name; the three factories differ only in id and name.
     */
    final View.OnClickListener onRecommendClick() {
        return view -> {
            presenter.onLabelSelected(399);
            showEmpty();
            trackSortEvent("tuijian");
        };
    }

    final View.OnClickListener onLatestClick() {
        return view -> {
            presenter.onLabelSelected(30);
            showEmpty();
            trackSortEvent("zuixin");
        };
    }

    final View.OnClickListener onPopularClick() {
        return view -> {
            presenter.onLabelSelected(388);
            showEmpty();
            trackSortEvent("redu");
        };
    }

    final View.OnClickListener onDismissClick() {
        // Closes the popup without telling the presenter or sending analytics, unlike the three
        // sort entries; the popup exists here because this listener is set only after it is built.
        return view -> sortPopupWindow.dismiss();
    }

    @Override
    public void showEmpty() {
        // Does nothing when the popup was never built or is already closed.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        // Called from onTabSelected for the tab whose table id is 3, making the sort switch
        // visible there.
        mIvAllTabSortSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError()
    {
        // Called from onTabSelected for every other tab, hiding the sort switch.
        mIvAllTabSortSwitch.setVisibility(View.GONE);
    }

    @Override
    public int getLabelCount() {
        // Returns the pager's current page index, or -1 when the pager field is null, as before
        // binding or after unbind.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position indexes both the pager and the adapter's list, matching the order built in
        // showLabels.
        int position = tab.getPosition();
        TabHelper.setTabSelectedStyle(tab, true);
        mViewPager.setCurrentItem(position);
        // Tells the page fragment it is now shown, since setCurrentItem alone does not invoke
        // onHiddenChanged.
        pagerAdapter.getItem(position).onHiddenChanged(false);
        NewsItemLabelBean newsItemLabelBean = (NewsItemLabelBean) tab.getTag();
        // A tab with no label bean skips the switch update and analytics, though the pager and tab
        // style have already changed.
        if (newsItemLabelBean == null) return;
        if (newsItemLabelBean.getTableId() == 3) {
            hideLoading();
        } else {
            showError();
        }
        AnalyticsTracker.getInstance().setTabId(newsItemLabelBean.getTableId()).setName("erjitab").setSerialId(serialId).pageType("car_model").send();
    }

    public void onDataEmpty() {

    }

    /**
     * Both toggles forward to presenter.setEditable, so they expect loadData to have created the
     * presenter.
     */
    public void disableAutoLoad() {
        presenter.setEditable(false);
    }

    public void enableAutoLoad() {
        presenter.setEditable(true);
    }

    @Override
    public void onTabChanged(int position) {
        // Forwards the page position to the presenter, which loadData must already have created.
        presenter.onPageChanged(position);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only the style is reset; paging and switch visibility are handled when the new tab is
        // selected.
        TabHelper.setTabSelectedStyle(tab, false);
    }

    private void trackSortEvent(String zuixin) {
        // Shared by the three sort entries: the category is fixed and only the event name varies.
        AnalyticsTracker.getInstance().setName(zuixin).setSerialId(serialId).pageType("car_model").setCategory("quanbuxuanxiang").send();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it change what the pager
     * sees; a position outside the list throws IndexOutOfBoundsException.
     */
    class CarModelPagerAdapter extends NoCachePagerAdapter {
        private List<BaseNewsFragment> fragments;

        CarModelPagerAdapter(FragmentManager fm, List<BaseNewsFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }



    @Override
    public void onCreate(Bundle paramBundle) {
        // Tracing starts before super.onCreate so the base creation is included, and is closed
        // right after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(paramBundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start are bracketed the same way, with begin before the base call and end
        // after it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CarModelNewsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsFragment");
    }

}
