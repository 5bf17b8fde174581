/*
 * Lists every car-type forum in a pull-to-refresh list with pinned section headers and an alphabet
 * index. A pull-down asks AllCarForumDataSource for the forums, fills AllCarTypeAdapter and
 * rebuilds the letter index from the adapter's sections. Tapping a row tags the side list with
 * that forum id and starts its refresh, which reads the tag to fetch sub-forums through
 * CheyouController. Tapping a sub-forum either returns it to the calling activity (type 1) or
 * opens that forum's home page. The first load waits for LazyInitHelper unless the host is
 * ForumListActivity.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.ForumListActivity;
import com.drarono.autoeasy.module.cheyou.adapter.RecommendForumAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AllCarForumDataSource;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AllCarForumsDataSource;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.CheyouCommunityKeysModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCarTypeFragment extends NewBaseFragment implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2> {

    private PullToRefreshPinnedHeaderListView mPTRFatherSerialListView;
    private PinnedHeaderListView2 mFatherSerialListView;
    private AllCarTypeAdapter mAdapter;
    private TextView mLetter;
    private TextView mOverlay;
    private LetterListView mLetterListView;
    /**
     * Only 1 turns a sub-forum tap into returning a result; any other value opens the forum home
     * page.
     */
    private int mType; // 1 发帖中选车系使用

    /**
     * Created together with mLetter on the first letter touch and then reused to pop up the
     * touched letter.
     */
    private Toast mTs;

    private final List<AllForumItem> mCarTypeList = new ArrayList<AllForumItem>();

    private LazyInitHelper mLazyInitHelper;

    /**
     * lazyInitData starts the main list's auto-refresh, which leads to onPullDownToRefresh and the
     * first network load; restoreData does nothing.
     */
    private LazyInitHelper.LazyInitCallback mCallBack = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            mPTRFatherSerialListView.autoRefresh();
        }

        @Override
        public void restoreData(int restore) {}
    };

    /**
     * Type 0, the form AllForumFragment uses for its car-type tab.
     */
    public static AllCarTypeFragment newInstance() {
        return newInstance(0);
    }

    /**
     * @param type 0-默认类型，1-发帖中选车系使用
     */
    public static AllCarTypeFragment newInstance(int type) {
        // The type travels in the arguments bundle and is read back in initData, also after the
        // framework recreates the fragment.
        AllCarTypeFragment fragment = new AllCarTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AllCarTypeFragment() {
        // Built in the constructor because setUserVisibleHint forwards straight to the helper and
        // can be called before any view exists.
        mLazyInitHelper = new LazyInitHelper(mCallBack);
    }

    @Override
    protected void initData() {
        // Runs after initView, since it uses mSubSerialAdapter, mEmptyView and the pull list that
        // initView assigns; a missing "type" key gives 0.
        Bundle bundle = getArguments();
        mType = bundle.getInt("type", 0);
        mSubSerialAdapter.setType(mType);

        mDataSource = new AllCarForumDataSource();
        // The loading text stays until the first response; on failure it is replaced by a
        // network-error text.
        mEmptyView.showNoData("加载中...");

        // Inside ForumListActivity the list loads at once instead of waiting for the lazy helper's
        // visibility callback.
        if (mActivity instanceof ForumListActivity) {
            mPTRFatherSerialListView.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mLazyInitHelper.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that arrive before initView; hiding the tab closes the
        // sub-forum layer so it is not left open.
        if (!isVisibleToUser && mRightSlidingLayer != null) {
            mRightSlidingLayer.closeLayer(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLazyInitHelper.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitHelper.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLazyInitHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969042, container, false);
    }

    @Override
    protected void initView() {
        mPTRFatherSerialListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.listview);
        mPTRFatherSerialListView.setOnRefreshListener(this);
        mOverlay = (TextView) findViewById(R.id.tv_carseries);
        mLetterListView = (LetterListView) findViewById(R.id.car_series_lv);
        // Hidden at first; onScroll shows it once the list has scrolled past its first row and
        // sets it GONE again back at the top.
        mLetterListView.setVisibility(View.INVISIBLE);
        mLetterListView.setOnTouLetterListener(mTouchLetterListener);

        mPTRFatherSerialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mFatherSerialListView = mPTRFatherSerialListView.getRefreshableView();
        mFatherSerialListView.setOnItemClickListener(FatherOnItemClickListener);
        mFatherSerialListView.setOnScrollListener(new FatherOnScrollListener());
        mFatherSerialListView.setFastScrollEnabled(false);

        mAdapter = new AllCarTypeAdapter(mActivity);
        mFatherSerialListView.setAdapter(mAdapter);

        mRightSlidingLayer = (SlidingLayer) findViewById(R.id.sliding_layer);
        ViewGroup.LayoutParams layoutParams = mRightSlidingLayer.getLayoutParams();
        // The sub-forum layer takes 75% of the screen width, e.g. a 1080 px screen gives
        // (int)(1080 * 0.75) = 810 px.
        layoutParams.width = (int) (AutoEasyApplication.getDisplayMetrics2().widthPixels * 0.75f);
        mRightSlidingLayer.setLayoutParams(layoutParams);
        mRightSlidingLayer.setStickTo(-1);
        mRightSlidingLayer.setOffsetWidth(0);
        mRightSlidingLayer.setShadowWidth(0);
        mRightSlidingLayer.setShadowDrawable(null);

        // The sub-forum list and its adapter are looked up from the sliding layer; its pull-down
        // runs mSubListRefreshListener.
        mPTRSubSerialsListView = (PullToRefreshListViewNew) mRightSlidingLayer.findViewById(R.id.lv_side_list);
        mSubSerialsListView = mPTRSubSerialsListView.getRefreshableView();
        mPTRSubSerialsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSubSerialsListView.setDivider(null);
        mSubSerialsListView.setOnItemClickListener(mSubListViewClick);
        mSubSerialAdapter = new RecommendForumAdapter(mActivity);
        mSubSerialsListView.setAdapter(mSubSerialAdapter);
        mPTRSubSerialsListView.setOnRefreshListener(mSubListRefreshListener);

        mEmptyView = new CommonNoDataView(mActivity);
        // The empty view belongs to the main pull list, and this one instance carries the loading
        // and error texts.
        mPTRFatherSerialListView.setEmptyView(mEmptyView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // Both callbacks check isAvailable, so a response that arrives after the fragment has gone
        // is dropped, and each ends the refresh spinner first. On failure the current rows stay
        // and only the empty-view text changes.
        mDataSource.getAlLCarForums(new AllCarForumsDataSource.AllCarForumsCallback() {

            @Override
            public void onDataNotAvailable(String reason, Throwable e) {
                if (isAvailable()) {
                    mPTRFatherSerialListView.onRefreshComplete();
                    mEmptyView.showNoData("网络异常...");
                }
            }

            @Override
            public void onDataBack(List<AllForumItem> carTypes) {
                if (isAvailable()) {
                    mPTRFatherSerialListView.onRefreshComplete();
                    mAdapter.setList(carTypes);
                    mAdapter.notifyDataSetChanged();
                    // The letter index is rebuilt after the adapter gets its new list, so its
                    // letters come from the fresh sections.
                    refreshLetterView();
                }
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // ignore..
    }

    private void refreshLetterView() {
        // The index shows the adapter's section titles, and the position it reports in onTouLetter
        // is used as a section index.
        String[] str = mAdapter.getSections();
        mLetterListView.fillPrefixes(str);
    }

    private LetterListView.OnTouLetterListener mTouchLetterListener = new LetterListView.OnTouLetterListener() {

        @Override
        public void onTouLetter(String letter, int position) {
            // The toast and its text view are built on the first touch and reused, so a drag along
            // the index updates one toast.
            if (mLetter == null) {
                mTs = new Toast(mActivity);
                mLetter = (TextView) ResourceUtils.inflate(2130968992);
                mTs.setView(mLetter);
                mTs.setDuration(Toast.LENGTH_SHORT);
                mTs.setGravity(Gravity.CENTER, 0, 0);
            }
            mLetter.setText(letter);
            mTs.show();
            // "#" jumps to the top row; any other letter turns its section index into a flat list
            // row through getPositionForSection, e.g. section 2 becomes that section's starting
            // position.
            if (TextUtils.equals("#", letter)) {
                mFatherSerialListView.setSelection(0);
            } else {
                int pos = mAdapter.getPositionForSection(position);
                mFatherSerialListView.setSelection(pos);
            }
        }
    };

    class FatherOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A finger drag on the main list closes the sub-forum layer if it is open.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL && mRightSlidingLayer.isOpened()) {
                mRightSlidingLayer.closeLayer(true);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Runs on every scroll, so the index is GONE whenever the first row is at the top of
            // the list.
            mLetterListView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private PinnedHeaderListView2.OnItemClickListener FatherOnItemClickListener = new PinnedHeaderListView2.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, int rawPosition, long id) {
            // The listener receives a section and an in-section position, so the item is looked up
            // by both; a null item opens nothing.
            AllForumItem item = mAdapter.getItem(section, position);
            if (item != null) {
                // The numeric id becomes a string by concatenation, e.g. 42 becomes "42", because
                // the side list keeps it as a string tag.
                openSubSerialDrawer("" + item.getForumId());
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
        }

    };

    private PullToRefreshBase.OnRefreshListener2<ListView> mSubListRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The forum id comes from the tag that openSubSerialDrawer sets, so this refresh
            // depends on that call.
            String serialId = (String) refreshView.getTag(R.id.key_data);
            CheyouController.getCartypeForumList(new CartypeForumListDataBack(), serialId);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    /**
     * Handles the sub-forum response: an error and an empty result both clear the list and show
     * the no-data text, a non-empty result replaces the rows, and every path ends the refresh
     * spinner.
     */
    private class CartypeForumListDataBack extends NetCallback<List<AllForumItem>> {

        @Override
        public void onError(Throwable ex) {
            mSubSerialAdapter.clear();
            mPTRSubSerialsListView.onRefreshComplete();
            ResourceUtils.showEmptyView(mSubSerialsListView, "暂无数据");
        }

        @Override
        public void onSuccess(List<AllForumItem> forumList) {
            mPTRSubSerialsListView.onRefreshComplete();
            if (!CollectionUtils.isEmpty(forumList)) {
                mSubSerialAdapter.setList(forumList);
            } else {
                mSubSerialAdapter.clear();
                ResourceUtils.showEmptyView(mSubSerialsListView, "暂无数据");
            }

        }
    }

    private AdapterView.OnItemClickListener mSubListViewClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every path, including the early return for a null item, calls onItemClickExit after
            // onItemClickEnter, keeping the trace calls paired.
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            AllForumItem item = (AllForumItem) parent.getItemAtPosition(position);
            if (item == null) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            if (mType == 1) {
                // 发帖使用
                Intent intent = new Intent();
                // Returns the chosen forum to the activity that started this one, then finishes
                // it; the forum is sent both as separate extras and as a CheyouCommunityKeysModel.
                intent.putExtra("key_forum_id", item.getForumId());
                intent.putExtra("key_forum_name", item.getForumName());
                intent.putExtra("key_forum_type", item.getForumType());
                intent.putExtra("key_is_postable", item.isPostable);                // 发帖中选车系使用的
                intent.putExtra("arg_forum_bean", new CheyouCommunityKeysModel(item.getForumName(), item.getForumId()));
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else {
                // 社区列表页跳转到论坛首页
                AnalyticsTracker.trackEvent("community_carmodel_card",
                        ResourceUtils.toMap("communityid", item.getForumId()));
                // Logs the forum-entry event, then starts the forum home with the item's id, name
                // and type.
                AnalyticsLogger.forumEntry.record();
                CheyouForumHomeActivity.start(mActivity, item.getForumId(), item.getForumName(), item.getForumType());
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    };

    /**
     * Assigned in initView; initData and the listeners above rely on them being set first.
     */
    private ListView mSubSerialsListView;
    private PullToRefreshListViewNew mPTRSubSerialsListView;
    private SlidingLayer mRightSlidingLayer;
    private CommonNoDataView mEmptyView;
    private RecommendForumAdapter mSubSerialAdapter;
    private AllCarForumDataSource mDataSource;

    /**
     * Opens the layer only if it is closed, so tapping another row just reloads it. The id must be
     * tagged before autoRefresh because the pull-down listener reads it from that tag.
     */
    public void openSubSerialDrawer(String forumId) {
        if (!mRightSlidingLayer.isOpened()) {
            mRightSlidingLayer.openLayer(true);
        }
        mPTRSubSerialsListView.setTag(R.id.key_data, forumId);
        mPTRSubSerialsListView.autoRefresh();
    }
}
