/*
 * Builds the tab labels for a car-model channel and a matching list of fragments, kept
 * index-aligned so label i belongs to fragment i. loadLabels adds a local "all" entry first, then
 * merges the tabs returned for the channel and city; a success, a failure and a reply without tabs
 * all end in onLabelsLoaded. Label analytics run only when the labels are loaded and the page is
 * visible, triggered by whichever of the two happens last. Visibility and page changes are
 * forwarded to the fragment at the index the view reports.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.fragment.CarModelNewsChildFragment;
import com.ralvadex.news.fragment.CarModelNewsSubFragment;
import com.ralvadex.news.fragment.CarModelNewsVideoFragment;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;
import com.ralvadex.news.model.itemmodel.NewsItemLabelDataBean;

import java.util.ArrayList;
import java.util.List;

public class CarModelTabPresenter extends BasePresenter2 implements
        NewsLabelContract.NewsLabelPresenter {
    public static final int TAB_DEFAULT_ID = 399;
    public static final int TAB_SECONDARY_ID = 388;
    public static final int TAB_ALL_ID = 3;
    public static final int TAB_VIDEO_ID = 5;
    private NewsLabelContract.NewsLabelView view;
    public static final int TAB_LIMIT = 30;
    private NewsRepository3 repository;
    private List<BaseNewsFragment> fragments;
    private String channelId;
    /**
     * Last tab id passed to onLabelSelected; getLabelIndex compares positions against it.
     */
    private int selectedTabId = TAB_DEFAULT_ID;
    private List<NewsItemLabelBean> labels;
    private boolean userVisible = false;
    /**
     * Together with userVisible this gates reportLabels, so labels are reported only after they
     * exist.
     */
    private boolean labelsLoaded = false;
    /**
     * Holds the last value passed to onPageChanged, so repeated calls with the same value are
     * skipped.
     */
    private int indicatorColor = 0x7FFFFFFF;

    public CarModelTabPresenter(NewsLabelContract.NewsLabelView view, String channelId) {
        this.view = view;
        this.repository = new NewsRepository3();
        this.channelId = channelId;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadLabels() {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        // Clearing both lists makes a repeat call rebuild them instead of stacking duplicate tabs.
        labels.clear();
        //add 全部 label
        NewsItemLabelBean labelAll = new NewsItemLabelBean();
        labelAll.setShowName("\u5168\u90e8");
        labelAll.setTableId(TAB_ALL_ID);
        labels.add(labelAll);
        //fragments 添加全部 fragment
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        // Fragment 0 always pairs with the local "all" label added above.
        fragments.add(CarModelNewsSubFragment.newInstance(channelId, TAB_ALL_ID));

        repository.getTabMenus(channelId, CityHelper.getCityId(), new NetCallback<HttpResult<NewsItemLabelDataBean>>() {
            @Override
            public void onSuccess(String url, HttpResult<NewsItemLabelDataBean> result) {
                handleLabels(url,result);
            }

            @Override
            public void onFail(String url, Throwable error) {
                onLabelsLoaded(channelId);
            }

            public void handleLabels(String url, HttpResult<NewsItemLabelDataBean> result) {
                // A reply without tabs still shows the local "all" tab, so the view is never left
                // without labels.
                if (result == null || result.data == null || result.data.getTab() == null) {
                    onLabelsLoaded(channelId);
                    return;
                }
                for (NewsItemLabelBean bean : result.data.getTab()) {
                    // The reply may also list the "all" tab; skipping it avoids a second copy next
                    // to the local one.
                    if (bean.getTableId() == TAB_ALL_ID) {
                        continue;
                    }
                    NewsItemLabelBean label = new NewsItemLabelBean();
                    label.setTableId(bean.getTableId());
                    label.setShowName(bean.getShowName());
                    label.setChilds(bean.getChilds());

                    labels.add(label);
                    // The video tab id gets a video fragment and every other id a child fragment;
                    // exactly one fragment is added per label to keep the indexes aligned.
                    if (bean.getTableId() == TAB_VIDEO_ID) {
                        fragments.add(CarModelNewsVideoFragment.newInstance(channelId, bean.getTableId(), bean.getChilds()));
                    } else {
                        fragments.add(CarModelNewsChildFragment.newInstance(channelId, bean.getTableId(), bean.getChilds()));
                    }

                }
                onLabelsLoaded(channelId);
            }
        });
    }

    private void onLabelsLoaded(String channelId) {
        if (view != null && view.isActive()) {
            view.showLabels(labels, fragments);
        }
        // Set even when the view is gone, so a later setEditable(true) can still report.
        labelsLoaded = true;
        if (userVisible) {
            reportLabels();
        }
    }

    private void reportLabels() {
        if (CollectionUtils.isEmpty(labels)) {
            return;
        }
        for (NewsItemLabelBean bean : labels) {
            // One event per label, the local "all" label included.
            NewsAnalytics2.reportCarEntry(channelId, bean.getTableId(), "erjitab");
        }
    }

    @Override
    public void onLabelSelected(int tabId) {
        selectedTabId = tabId;
        // Only the first CarModelNewsSubFragment is updated, which after loadLabels is the "all"
        // fragment at index 0.
        for (BaseNewsFragment fragment : fragments) {
            if (fragment instanceof CarModelNewsSubFragment) {
                ((CarModelNewsSubFragment) fragment).changeSortType(selectedTabId);
                break;
            }
        }
    }

    @Override
    public int getLabelIndex(int position) {
        // Returns the first colour value when position equals selectedTabId and the second
        // otherwise.
        return position == selectedTabId ? 0xFFFF4B3B : 0xFF222222;
    }

    @Override
    public void setEditable(boolean editable) {
        userVisible = editable;
        // Every later call with true reports all labels again.
        if (userVisible && labelsLoaded) {
            reportLabels();
        }
        if (CollectionUtils.isEmpty(fragments)) return;
        // The view's label count is used as the fragment index, with -1 meaning no target; a count
        // of 2 with three fragments reaches fragments.get(2), while a count of 3 or more matches
        // no index and nothing is forwarded.
        int currentTabPosition = view.getLabelCount();
        if (-1 == currentTabPosition) return;
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTabPosition) {
                fragments.get(i).onUserVisibility(editable);
                break;
            }
        }
    }

    @Override
    public void onPageChanged(int tabPosition) {
        if (tabPosition == indicatorColor) {
            return;
        }
        indicatorColor = tabPosition;
        if (CollectionUtils.isEmpty(fragments)) return;
        int currentTabPosition = view.getLabelCount();
        if (-1 == currentTabPosition) return;
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTabPosition) {
                // The stored value, now equal to tabPosition, is what the fragment receives.
                fragments.get(i).onTabChanged(indicatorColor);
                break;
            }
        }
    }



    @Override
    public void saveLabels() {
        // Disposes the presenter's work instead of saving anything.
        dispose();
    }

}
