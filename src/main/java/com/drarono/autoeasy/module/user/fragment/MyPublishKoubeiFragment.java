/*
 * Shows the user's published car reviews in a pull-to-refresh list, with a floating button that
 * opens the review publishing screen. A presenter loads the pages and pushes whole lists through
 * showItems and refreshItems, while a lazy-init helper gives the presenter its user only once the
 * page is visible. While its view exists, the fragment is subscribed on EventBus. When a newly
 * published review arrives, it is converted and upserted into the adapter's list, either replacing
 * the entry with the same topic id or being inserted at the top.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cartype.fragment.BrandReputationFragment;
import com.drarono.autoeasy.module.user.contract.MyPublishKoubeiContract;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.module.user.presenter.MyPublishKoubeiPresenterImpl;
import com.drarono.autoeasy.tool.KouBeiDetailCache;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户口碑列表页面
 */
@NBSInstrumented
public class MyPublishKoubeiFragment extends NewBaseListFragment implements MyPublishKoubeiContract.MyPublishKoubeiView {

    private static final String TAG = "MyPublishKoubeiFragment";
    private KoubeiAdapter adapter;
    private MyPublishKoubeiContract.MyPublishKoubeiPresenter presenter;

    /**
     * lazyInitData passes the argument user to the presenter; restoreData ignores the state value
     * and only asks the presenter to restore.
     */
    private LazyInitHelper.LazyInitCallback lazyLoadCallback = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            loadUserMsg();
            logWarnMsg("lazzzzy 口碑-lazyInitData");
        }

        @Override
        public void restoreData(int mLazyState) {
            presenter.restore();
            logWarnMsg("lazzzzy 口碑-restoreData");
        }
    };

    /**
     * The presenter is constructed with the new fragment; the field gets its value when
     * setPresenter is called with it.
     */
    public static MyPublishKoubeiFragment newInstance(UserMsg msg) {
        MyPublishKoubeiFragment fragment = new MyPublishKoubeiFragment();
        Bundle args = new Bundle();
        args.putParcelable("um", msg);
        fragment.setArguments(args);
        new MyPublishKoubeiPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (MyPublishKoubeiContract.MyPublishKoubeiPresenter) presenter;
    }

    /**
     * Declared after lazyLoadCallback, so the callback is already assigned when this initializer
     * runs.
     */
    private LazyInitHelper lazyLoadHelper = new LazyInitHelper(lazyLoadCallback);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadHelper.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A system-recreated fragment skips newInstance, so a presenter is created here if none
        // arrived.
        if (presenter == null) {
            new MyPublishKoubeiPresenterImpl(this);
        }
        lazyLoadHelper.onCreateView();
        // Registration here is paired with unregistering in onDestroyView, giving one subscription
        // per view lifetime; events published while no view exists are not received.
        EventBus.getDefault().register(this);
        return super.onCreateView(
                inflater, container, savedInstanceState
        );
    }

    @Override
    public void onDestroyView() {
        lazyLoadHelper.onDestroyView();
        // Unregisters before the base tears the view down, so no event can reach upsertDetail
        // during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mPublishButton.setVisibility(View.VISIBLE);
        mPublishButton.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.post_entry_yk));
        mPublishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PublishReputationActivity.start(mActivity);
                // Two analytics events are sent per tap: one with only a source, and one with the
                // same source plus a post type.
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("source", 9);
                AnalyticsTracker.trackEvent("community_post", properties);
                Map<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("source", 9);
                objectHashMap.put("posttype", 6);
                AnalyticsTracker.trackEvent("community_post_type", objectHashMap);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadMore();
    }

    @Override
    protected void initData() {
        setCommonNoDataView();
        // The adapter starts with no list, so getCount is 0 until the presenter delivers items.
        adapter = new KoubeiAdapter();
        setAdapter(adapter);
    }

    private void loadUserMsg() {
        View view = new View(mActivity);
        view.setMinimumHeight(ResourceUtils.dp2px(10));
        view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.t6));
        UserMsg mUserMsg = getArguments().getParcelable("um");
        if (mUserMsg != null) {
            presenter.setUserMsg(mUserMsg);
        }
    }


    @Override
    public void onTryAgain(LoadStateFragment fragment) {

    }

    @Override
    public void showItems(ArrayList<KouBeiDetail> items) {
        // Replaces the adapter's list reference; setItems itself notifies the list view.
        adapter.setItems(items);
    }

    @Override
    public void refreshItems(ArrayList<KouBeiDetail> items) {
        adapter.setItems(items);
    }

    /**
     * The EventBus method name makes this run on the main thread. A conversion that yields null is
     * dropped.
     */
    public void onEventMainThread(CarTypeEvent.PublishReputationEvent event) {
        KouBeiDetail kouBeiDetail = KouBeiDetailCache.getInstance().convert(event.mModel);
        if (kouBeiDetail != null) {
            upsertDetail(kouBeiDetail);
        }
    }

    /**
     * Returns without change if the detail, its topicInfo or the adapter is missing, and skips
     * details whose topic id is 0. The adapter's list is edited in place, being the same object
     * last passed to setItems. For example, with list ids [7, 4], an incoming id 4 replaces index
     * 1, while an incoming id 9 gives [9, 7, 4].
     */
    protected void upsertDetail(KouBeiDetail kouBeiDetail) {
        if (kouBeiDetail == null || kouBeiDetail.topicInfo == null || adapter == null) {
            return;
        }
        LogUtil.debug("mylog", "kouBeiDetail.Id " + kouBeiDetail.topicInfo.getId());
        if (kouBeiDetail.topicInfo.getId() != 0) {
            kouBeiDetail.topicInfo.setDataType(1);
            List<KouBeiDetail> list = adapter.getItems();
            // A missing list is created and attached first, so that the insert below has somewhere
            // to go.
            if (list == null) {
                list = new ArrayList<>();
                adapter.setItems(list);
            }
            boolean hasDetail = false;
            int sameIndex = -1;
            // A linear scan that stops at the first entry with the same topic id; null entries and
            // entries without topicInfo are skipped.
            for (int i = 0, len = list.size(); i < len; i++) {
                KouBeiDetail saved = list.get(i);
                if (saved != null && saved.topicInfo != null && saved.topicInfo.getId() == kouBeiDetail.topicInfo.getId()) {
                    hasDetail = true;
                    sameIndex = i;
                    break;
                }
            }
            if (hasDetail) { // 有重复则覆盖
                list.set(sameIndex, kouBeiDetail);
            } else {
                list.add(0, kouBeiDetail);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row's id is its position, and getItem returns the review at that position or null when
     * no list is set.
     */
    public static class KoubeiAdapter extends BaseAdapter {
        private List<KouBeiDetail> items;

        /**
         * Registers the observer once at construction, so it hears every later
         * notifyDataSetChanged.
         */
        public KoubeiAdapter(DataSetObserver observer) {
            registerDataSetObserver(observer);
        }

        public KoubeiAdapter() {
        }

        public void setItems(List<KouBeiDetail> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<KouBeiDetail> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public KouBeiDetail getDetail(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getDetail(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled view is cast straight to the review row type, so every row in this list must
         * be that type. A null item leaves a recycled row showing its previous data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandReputationFragment.ReputationItemView reputationItemView;
            if (convertView == null) {
                reputationItemView = new BrandReputationFragment.ReputationItemView(parent.getContext());
            } else {
                reputationItemView = (BrandReputationFragment.ReputationItemView) convertView;
            }
            KouBeiDetail item = getDetail(position);
            if (item != null) {
                reputationItemView.setData(item);
            }
            return reputationItemView;
        }
    }
}
