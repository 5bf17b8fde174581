/*
 * Builds the service tab as a pull-to-refresh list whose sections all live in one vertical
 * LinearLayout added as the list header. initViews wires the list, creates a ServicePresenter with
 * this fragment as its view and starts it. The view-contract methods append one section view per
 * call, clear them, stop the refresh indicator, show the empty state and open links. Every section
 * click logs tracking events and then forwards the item to the presenter. A refresh starts on
 * pull-down, on a network change seen between resumes, on an EventBus tab event while visible, and
 * on a city change. The fragment registers with EventBus in onActivityCreated and unregisters in
 * onDestroy.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.usecar.contract.UseCarServiceContract;
import com.drarono.autoeasy.module.usecar.adapter.ServiceAdapter;
import com.drarono.autoeasy.module.usecar.presenter.ServicePresenter;
import com.drarono.autoeasy.module.usecar.model.GroupBuyingModel;
import com.drarono.autoeasy.module.usecar.model.HotSaleModel;
import com.drarono.autoeasy.module.usecar.model.SpecialPriceModel;
import com.drarono.autoeasy.module.usecar.model.SpecialSellingModel;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.module.usecar.source.SpecialPriceLoader;
import com.drarono.autoeasy.module.usecar.view.ServiceActivityAreaView;
import com.drarono.autoeasy.module.usecar.view.ServiceBuyCarView;
import com.drarono.autoeasy.module.usecar.view.ServiceGroupBuyingView;
import com.drarono.autoeasy.module.usecar.view.ServiceHotSaleView;
import com.drarono.autoeasy.module.usecar.view.ServiceLoanBuyCarView;
import com.drarono.autoeasy.module.usecar.view.ServiceOwnerChoiceView;
import com.drarono.autoeasy.module.usecar.view.ServiceSpecialPriceView;
import com.drarono.autoeasy.module.usecar.view.ServiceSpecialSellingView;
import com.drarono.autoeasy.module.usecar.view.FocusPhotoView;
import com.drarono.autoeasy.module.usecar.view.RecentUsedView;
import com.drarono.autoeasy.module.usecar.view.AdBannerView;
import com.drarono.autoeasy.module.usecar.view.OwnerChoiceView;
import com.drarono.autoeasy.module.usecar.view.ServiceEntryView;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务TAB
 */
public class ServiceFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, UseCarServiceContract.ServiceContractView {

    /**
     * Assigned by ServiceFragment_ViewBinding from R.id.pull_list, and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.pull_list)
    EndLoadListView mPtrView;

    /**
     * The ListView inside mPtrView, taken in initViews; its optional empty view is swapped with it
     * in refreshList, showEmpty and clearContent.
     */
    private ListView listView;
    /**
     * Created in initViews; setPresenter does not replace it, because bindPresenter has an empty
     * body.
     */
    private ServicePresenter presenter;

    /**
     * Header that holds every section view; clearContent empties it so the next add calls can
     * rebuild the page.
     */
    private LinearLayout container;
    /**
     * Network state taken in onActivityCreated and updated only when refreshOnNetworkChange sees
     * it differ, so each change triggers one refresh.
     */
    private boolean lastNetworkAvailable;
    /**
     * Mirrors onHiddenChanged; it starts false, so the tab event handler counts the fragment as
     * visible until it is first hidden.
     */
    private boolean hidden;
    /**
     * False until the first onResume, so the resume that follows creation does not run a network
     * comparison.
     */
    private boolean resumed;

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any other presenter type, and the call itself
        // stores nothing.
        bindPresenter((UseCarServiceContract.ServiceContractPresenter) presenter);
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_service, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the presenter must exist before registering, because both event handlers call
        // mPtrView.autoRefresh.
        initViews();
        // The check keeps a second onActivityCreated on the same instance from registering it
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Baseline for refreshOnNetworkChange; without it, the field's default of false would make
        // the first online resume look like a change.
        lastNetworkAvailable = ResourceUtils.isNetworkAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume only marks the fragment; later ones refresh if the network state changed
        if(resumed){
            refreshOnNetworkChange();
        }else{
            resumed = true;
        }
    }

    /**
     * Example: online at creation (true), the user leaves, then returns while offline (false), so
     * the values differ, the field becomes false and the list refreshes once; a later resume that
     * is still offline does nothing.
     */
    private void refreshOnNetworkChange() {
        boolean networkAvailable = ResourceUtils.isNetworkAvailable();
        if (lastNetworkAvailable != networkAvailable) {
            lastNetworkAvailable = networkAvailable;
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than on view destruction means events can still arrive while
        // no view exists; the handlers check isAdded before touching mPtrView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        // Only the pull-down gesture is enabled and end loading is off, so refreshing goes through
        // onPullDownToRefresh.
        mPtrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrView.setEndLoadEnable(false);
        mPtrView.setOnRefreshListener(this);
        listView = mPtrView.getRefreshableView();
        container = new LinearLayout(mActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        // The header must be added before setAdapter, because older Android versions throw if a
        // header is added after the adapter is set.
        listView.addHeaderView(container);
        listView.setAdapter(new ServiceAdapter());

        // Started last, once the list, header container and listener exist, because the presenter
        // reports back through this fragment's view methods.
        presenter = new ServicePresenter(this, new SpecialPriceLoader());
        presenter.start();
    }

    @Override
    public void refreshList() {
        mPtrView.autoRefresh();

        // If an empty view was shown by an earlier showEmpty, it is hidden so the refreshing list
        // is visible; with no empty view, only the refresh starts.
        View empty = listView.getEmptyView();
        if (empty != null) {
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counterpart is finishRefresh, which stops the indicator that this pull started.
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void finishRefresh() {
        mPtrView.onRefreshComplete();
    }

    @Override
    public void showEmpty() {
        // With no empty view attached, a connection-failed toast is the only feedback, and the
        // list stays as it is.
        View emptyView = listView.getEmptyView();
        if (emptyView == null) {
            ResourceUtils.showToast(listView, getString(R.string.connect_failed));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearContent() {
        // Removes every section, so a reload does not stack duplicates, and undoes any empty state
        // from showEmpty.
        container.removeAllViews();
        View emptyView = listView.getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addFocusMap(UseCarServiceModel model, float aspectRatio) {
        // The view reports 0-based positions; tracking uses 1-based ones, so the first photo logs
        // "YC-focusphoto1-click" and position 1.
        FocusPhotoView pictureFlow = new FocusPhotoView(mActivity, model, aspectRatio, new FocusPhotoView.FocusPhotoListener() {
            @Override
            public void onClick(UseCarItem itemModel, int position) {
                EventTracker.onEvent(mActivity, String.format("YC-focusphoto%1$s-click", position + 1));
                trackFocusClick(itemModel, position + 1);
                presenter.onFocusItemClick(itemModel);
            }
        });
        container.addView(pictureFlow);
    }

    /**
     * Shared by focus photos and ad banners; callers pass a position that is already 1-based, so
     * the two are logged under the same event name.
     */
    private void trackFocusClick(UseCarItem itemModel, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        map.put("name", itemModel.title);
        AnalyticsTracker.trackEvent("service_focusmap", map);
    }

    @Override
    public void addAdBanner(final UseCarItem itemMap, float aspectRatio,final int position) {
        AdBannerView adBanner = new AdBannerView(mActivity, itemMap, aspectRatio);
        adBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the whole click body, so the tracking and
                // presenter calls fall between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.onEvent(mActivity, String.format("YC-hf-ad%1$s-click", position + 1));
                trackFocusClick(itemMap, position + 1);
                presenter.onFocusItemClick(itemMap);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        container.addView(adBanner);
    }

    @Override
    public void addBuyCarService(final UseCarServiceModel model) {
        ServiceBuyCarView buyCarModule = new ServiceBuyCarView(mActivity, model, new ServiceBuyCarView.CarClickListener() {
            @Override
            public void onMoreClicked(UseCarServiceModel model) {
                EventTracker.onEvent(mActivity, "YC-icon-more-click");
                Map<String, Object> map = new HashMap<>();

                // Position -1 and the link text mark the "more" button instead of an item.
                map.put("position", -1);
                map.put("link", "更多");
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_buycarservice", map);
                presenter.onBuyCarMoreClick(model);
            }

            @Override
            public void onItemSelected(UseCarItem item, int position) {
                // Incremented once, so both the event name and the map carry the 1-based position;
                // the second item logs "YC-icon2-click".
                position++;
                EventTracker.onEvent(mActivity, String.format("YC-icon%1$s-click", position));
                Map<String, Object> map = new HashMap<>();
                map.put("position", position);
                map.put("link", item.title);
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_buycarservice", map);
                presenter.onBuyCarItemClick(item);
            }
        });
        container.addView(buyCarModule);
    }

    @Override
    public void addOwnerChoice(final UseCarServiceModel model) {
        // The section is skipped when CollectionUtils reports tagslist empty, so no empty choice
        // group is added.
        if (!CollectionUtils.isEmpty(model.tagslist)) {
            ServiceOwnerChoiceView choiceGroup = new ServiceOwnerChoiceView(mActivity, model, new OwnerChoiceView.OwnerChoiceListener() {
                @Override
                public void onItemClick(UseCarItem itemModel, int position) {
                    EventTracker.onEvent(mActivity, String.format("YC-mc-activity%1$s-click", position + 1));
                    // EventTracker parameter maps take String values, unlike the Object maps
                    // passed to AnalyticsTracker.
                    Map<String, String> map = new HashMap<>();
                    map.put("title", itemModel.title);
                    EventTracker.onEventWithParams(mActivity, "YC-mc-activity-click", map);
                    presenter.onOwnerChoiceItemClick(itemModel);
                }
            });
            container.addView(choiceGroup);
        }
    }

    @Override
    public void addServiceEntries(final UseCarServiceModel model) {
        ServiceEntryView entryView = new ServiceEntryView(mActivity, model, new ServiceEntryView.ServiceEntryListener() {
            @Override
            public void onMoreClicked(UseCarServiceModel model) {
                // add tracker
                EventTracker.onEvent(mActivity, "YC-Icon-all");
                Map<String, Object> map = new HashMap<>();
                map.put("position", -1);
                map.put("link", "更多");
                map.put("entry", 1);
                // "step" appears only in this section's events, both for the more click and for
                // item clicks.
                map.put("step", 1);
                AnalyticsTracker.trackEvent("service_yongchefuwu", map);

                presenter.onServiceEntryMoreClick(model);
            }

            @Override
            public void onItemClicked(UseCarItem item, int position) {
                // Logs the per-title icon event before the position-based analytics event.
                trackIconClick(item.title);
                Map<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                map.put("link", item.title);
                map.put("entry", 1);
                map.put("step", 1);
                AnalyticsTracker.trackEvent("service_yongchefuwu", map);
                presenter.onServiceEntryItemClick(item);
            }
        });
        container.addView(entryView);
    }

    /**
     * Maps a known title to its own event name, then always logs the generic "YC-Icon" event with
     * the raw title. A null or empty title logs nothing. A title not in the switch keeps
     * trackEvent as the empty string, and that string is still passed to onEvent. "全部分类" shares
     * "YC-Icon-all" with the more click in addServiceEntries.
     */
    private void trackIconClick(String title) {
        if (!TextUtils.isEmpty(title)) {
            String trackEvent = "";
            switch (title) {
                case "全部分类":
                    trackEvent = "YC-Icon-all";
                    break;
                case "加油":
                    trackEvent = "YC-icon-jiayou";
                    break;
                case "查违章":
                    trackEvent = "YC-Icon-chaweizhang";
                    break;
                case "汽车保险":
                    trackEvent = "YC-Icon-qichebaoxian";
                    break;
                case "驾校报名":
                    trackEvent = "YC-Icon-jiaxiaobaoming";
                    break;
                case "汽车问诊":
                    trackEvent = "YC-Icon-carwenzhen";
                    break;
                case "二手车":
                    trackEvent = "YC-Icon-ershoucar";
                    break;
                case "油卡充值":
                    trackEvent = "YC-icon-youkachongzhi";
                    break;
                case "保养优惠":
                    trackEvent = "YC-Icon-baoyangyouhui";
                    break;
                case "优惠洗车":
                    trackEvent = "YC-Icon-youhuixiche";
                    break;
                case "高价卖车":
                    trackEvent = "YC-Icon-gaojiamaiche";
                    break;
                case "违章代缴":
                    trackEvent = "YC-Icon-weizhangdaijiao";
                    break;
                case "爱车估值":
                    trackEvent = "YC-Icon-aicheguzhi";
                    break;
                case "找代驾":
                    trackEvent = "YC-Icon-zhaodaijia";
                    break;
                case "代驾":
                    trackEvent = "YC-Icon-daijia";
                    break;
            }
            EventTracker.onEvent(mActivity, trackEvent);
            Map<String, String> map = new HashMap<>();
            map.put("title", title);
            EventTracker.onEventWithParams(mActivity, "YC-Icon", map);
        }
    }

    @Override
    public void addActivityArea(final UseCarServiceModel model) {
        ServiceActivityAreaView activityView = new ServiceActivityAreaView(mActivity, model, new ServiceActivityAreaView.ServiceAreaListener() {
            @Override
            public void onLogoClicked(UseCarServiceModel model) {
                // A logo click counts as this section's "more" action and goes to
                // onActivityMoreClick.
                EventTracker.onEvent(mActivity, "YC-activity1-more-click");
                presenter.onActivityMoreClick(model);
            }

            @Override
            public void onTagSelected(UseCarItem item, int position) {
                // Unlike most other item events in this class, this name has no "-click" suffix;
                // the first tag logs "YC-activity1".
                EventTracker.onEvent(mActivity, String.format("YC-activity%1$s", position + 1));
                presenter.onActivityItemClick(item);
            }
        });
        container.addView(activityView);
    }

    @Override
    public void addSpecialSelling() {
        ServiceSpecialSellingView sellingView = new ServiceSpecialSellingView(mActivity, new ServiceSpecialSellingView.SellingClickListener() {
            @Override
            public void onClick(SpecialSellingModel itemModel) {
                EventTracker.onEvent(mActivity, "YC_mc_meizhoutemai_click");
                presenter.onSpecialSellingClick(itemModel);
                // add tracker
                AnalyticsTracker.onEvent("service_drarono_benefit");
            }
        });
        container.addView(sellingView);
    }

    @Override
    public void addSpecialPrice(UseCarServiceModel model) {
        ServiceSpecialPriceView priceView = new ServiceSpecialPriceView(mActivity, model, new ServiceSpecialPriceView.PriceClickListener() {
            @Override
            public void onMoreClick(UseCarServiceModel model) {
                // In both callbacks the presenter is called before the analytics event is logged,
                // the reverse of most other sections.
                presenter.onSpecialPriceMoreClick(model);

                HashMap<String, Object> map = new HashMap<>();
                map.put("position", -1);
                AnalyticsTracker.trackEvent("service_offer_activity", map);
            }

            @Override
            public void onItemClick(SpecialPriceModel itemModel, int position) {
                EventTracker.onEvent(mActivity, "YC_mc_youhuijiangjia_click");
                presenter.onSpecialPriceItemClick(itemModel);

                HashMap<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                AnalyticsTracker.trackEvent("service_offer_activity", map);
            }
        });
        container.addView(priceView);
    }

    @Override
    public void addRecentUsed(final UseCarServiceModel model) {
        // Only analytics is logged here; no EventTracker event is sent for recent items.
        RecentUsedView recentView = new RecentUsedView(mActivity, model, new RecentUsedView.RecentUsedListener() {
            @Override
            public void onItemClick(UseCarItem itemModel, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                map.put("link", itemModel.title);
                AnalyticsTracker.trackEvent("service_recentused", map);
                presenter.onRecentUsedItemClick(itemModel);
            }
        });
        container.addView(recentView);
    }

    @Override
    public void addHotSale(UseCarServiceModel model) {
        ServiceHotSaleView hotSaleView = new ServiceHotSaleView(mActivity, model, new ServiceHotSaleView.HotSaleListener() {
            // Hot sale and group buying hand a URL to the presenter for "more", not a model.
            @Override
            public void onMoreClick(String url) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", -1);
                map.put("link", "更多");
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_salesrank", map);
                presenter.onHotSaleMoreClick(url);
            }

            @Override
            public void onItemClick(HotSaleModel.Item item, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                map.put("link", item.title);
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_salesrank", map);
                presenter.onHotSaleItemClick(item);
            }
        });
        container.addView(hotSaleView);
    }

    @Override
    public void addGroupBuying(UseCarServiceModel model) {
        ServiceGroupBuyingView groupBuyingView = new ServiceGroupBuyingView(mActivity, model, new ServiceGroupBuyingView.GroupBuyingListener() {
            @Override
            public void onMoreClick(String url) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", -1);
                map.put("link", "更多");
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_brandbuy", map);
                presenter.onGroupBuyingMoreClick(url);
            }

            @Override
            public void onItemClick(GroupBuyingModel.Item item, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                map.put("link", item.title);
                map.put("entry", 1);
                AnalyticsTracker.trackEvent("service_brandbuy", map);
                presenter.onGroupBuyingItemClick(item);
            }
        });
        container.addView(groupBuyingView);
    }

    @Override
    public void addLoanBuyCar(UseCarServiceModel model) {
        ServiceLoanBuyCarView loanBuyCarView = new ServiceLoanBuyCarView(mActivity, model, new ServiceLoanBuyCarView.LoanBuyCarListener() {
            @Override
            public void onMoreClick(UseCarServiceModel model) {
                // This section logs "name" and "source" keys instead of the "link" and "entry"
                // keys used by the other analytics events.
                Map<String, Object> map = new HashMap<>();
                map.put("position", -1);
                map.put("name", model.title);
                map.put("source", 1);
                AnalyticsTracker.trackEvent("service_loanbuycar", map);
                presenter.onLoanBuyCarMoreClick(model);
            }

            @Override
            public void onTagClick(UseCarItem item, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("position", position + 1);
                map.put("name", item.title);
                map.put("source", 1);
                AnalyticsTracker.trackEvent("service_loanbuycar", map);
                presenter.onLoanBuyCarItemClick(item);
            }
        });
        container.addView(loanBuyCarView);
    }

    @Override
    public void openServiceUrl(UseCarServiceModel itemModel) {
        // Both scheme openers pass the same arguments: this fragment, the item's login flag and
        // the constant 13. They differ only in the model type they read.
        SchemeJumpUtils.openScheme(mActivity, itemModel.urlschema, this, itemModel.isneedlogin, 13);
    }

    @Override
    public void openItemUrl(UseCarItem itemModel) {
        SchemeJumpUtils.openScheme(mActivity, itemModel.urlschema, this, itemModel.isneedlogin, 13);
    }

    @Override
    public void openUrl(String url) {
        // The four typed open methods below all delegate here, so a null or empty URL on any of
        // them opens nothing.
        if (!TextUtils.isEmpty(url)) {
            MobileSiteActivity.openUrl(mActivity, url);
        }
    }

    @Override
    public void openSpecialSelling(SpecialSellingModel itemModel) {
        openUrl(itemModel.carUrl);
    }

    @Override
    public void openSpecialPrice(SpecialPriceModel itemModel) {
        openUrl(itemModel.url);
    }

    @Override
    public void openHotSale(HotSaleModel.Item item) {
        openUrl(item.carUrl);
    }

    @Override
    public void openGroupBuying(GroupBuyingModel.Item item) {
        openUrl(item.Url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions call this, so the flag is not changed by resume or
        // pause.
        this.hidden = hidden;
    }

    public void onEventMainThread(UseCarEvent.TabEvent tabEvent) {
        // Tab events refresh only a visible, attached fragment. City changes below refresh even a
        // hidden one, so its data matches the new city.
        if(!hidden && isAdded()){
            mPtrView.autoRefresh();
        }
    }

    public void onEventMainThread(CityEvent.CityChangeEvent cityChangeEvent) {
        if (isAdded()) {
            mPtrView.autoRefresh();
        }
    }

    @Override
    public boolean isActive() {
        // Tied to attachment, so it turns false once the fragment is removed from its activity.
        return isAdded();
    }

    /**
     * Empty body; setPresenter calls it, and it leaves the presenter field created in initViews
     * unchanged.
     */
    public void bindPresenter(UseCarServiceContract.ServiceContractPresenter presenter) {
    }

}
