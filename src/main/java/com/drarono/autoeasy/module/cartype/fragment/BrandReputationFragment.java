/*
 * Shows the user reviews for one car series in a view-pager tab: a score header, a pull-to-refresh
 * list that loads by pages, and a publish button. In onActivityCreated it first fills the list
 * from the HTTP cache and the header from the local database. The first time the tab becomes
 * visible, an auto refresh fetches the first page and the series score. Pull-up asks for the next
 * page, keyed by the last item's topic id. Both network callbacks update the shared adapter,
 * header holder and empty view. Visibility changes and pause/resume start and report a stay-time
 * timer, and EventBus publish events reload the first page.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.db.model.Reputation;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.inteface.ItemClickListener;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cartype.ReputationReportActivity;
import com.drarono.autoeasy.module.cartype.adapter.ReputationAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.event.ReputationTabEvent;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ImageBoxViewForKouBei;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.dao.PraiseReputationDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.PraiseReputation;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 口碑列表页面
 */
@NBSInstrumented
public class BrandReputationFragment extends BaseViewPagerFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, ItemClickListener<KouBeiDetail>, SkinApplyImp {

    /**
     * Read from the arguments in initViews. It keys every request, the cache URL, the database
     * lookups and the report screen, and it must parse as an int for the publish button to open
     * its screen.
     */
    private String serialId;//车系id
    private String serialName;
    private PullToRefreshListViewNew refreshListView;
    private ListView listView;
    /**
     * Set only from the cached response in initData. Network results go straight into the adapter
     * and never into this list.
     */
    private List<KouBeiDetail> reputationList;
    private ReputationAdapter adapter;
    /**
     * Wraps the list header. The header is hidden in initViews and shown once either callback or
     * the local summary has data.
     */
    private ReputationHeaderHolder headerHolder;
    private String lastTopicId = "0";
    /**
     * Used both as the request size and as the threshold in hasMoreData. A page shorter than this
     * turns pull-up loading off.
     */
    private int pageSize = 20;//分页加载个数
    private View sellButton;//发表口碑按钮
    /**
     * Lives inside the list header rather than being the ListView's empty view, so it scrolls
     * together with the score summary above it.
     */
    private View emptyView = null;
    /**
     * Guards the one-time auto refresh. Once it is true, it also allows stay-time reporting in
     * setUserVisibleHint.
     */
    private boolean dataLoaded = false;
    /**
     * Set whenever the tab becomes visible or resumes. The elapsed time is reported when it is
     * hidden or paused.
     */
    private long startTime;

    /**
     * The argument keys must match the ones initViews reads; a different key would leave serialId
     * or serialName null.
     */
    public static BrandReputationFragment newInstance(String serialId, String serialName) {
        BrandReputationFragment fragment = new BrandReputationFragment();
        Bundle args = new Bundle();
        args.putString("serialid", serialId);
        args.putString("serialName", serialName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The time passed in is milliseconds, taken from System.currentTimeMillis differences.
     */
    private void reportStayTime(long time) { // 上报停留时长
        HashMap<String, Object> map = new HashMap<>();
        map.put("carmodelid", serialId);
        map.put("tlsc", time);
        AnalyticsTracker.trackEvent("car_models_evaluation_staytime", map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reputation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews must run before initData, because initData writes into the adapter, header
        // holder and refresh view that initViews creates.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        // The isRegistered check avoids a second EventBus registration if this method runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy means publish events are not handled while
        // the view does not exist, so onEvent never touches released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        serialId = getArguments().getString("serialid");
        serialName = getArguments().getString("serialName");
        refreshListView = (PullToRefreshListViewNew) findViewById(R.id.refreshListView);
        listView = refreshListView.getRefreshableView();
        View headerView = ResourceUtils.inflate(mActivity, R.layout.activity_reputation_head, listView, false);
        // Added as a non-selectable header, so list positions seen by the adapter exclude it. The
        // header also holds the empty view.
        listView.addHeaderView(headerView, null, false);
        headerHolder = new ReputationHeaderHolder(headerView.findViewById(R.id.headerContainer));
        headerHolder.setSerialId(serialId);
        // Kept hidden until a callback or the local summary confirms there is something to show.
        headerHolder.rootView.setVisibility(View.GONE);
        emptyView = headerView.findViewById(R.id.empty_contaner);
        adapter = new ReputationAdapter(mActivity, false, this);
        listView.setAdapter(adapter);
        sellButton = findViewById(R.id.reputation_button);
        sellButton.setOnClickListener(this);
    }

    /**
     * Reads only the cached response for this series and does no network call. It returns null
     * when nothing is cached or when parsing reports failure. A failed parse also deletes the
     * cache entry, so the bad copy is not parsed again on the next start.
     */
    public CarTypeController.CarsReputation fetchReputations() {
        String reputationUrl = "http://carapi.example/koubei/GetTopicListByServiceId" + serialId;
        String json = HttpRequester.getCache(mActivity, reputationUrl);
        if (!TextUtils.isEmpty(json)) {
            ParsedResult<CarTypeController.CarsReputation> result = ParsedResult.parse(json, new TypeReference<CarTypeController.CarsReputation>() {
            });
            if (result.isSuccess()) {
                return result.response.data;
            } else {
                HttpRequester.clearCache(AutoEasyApplication.getInstance(), reputationUrl);
            }
        }
        return null;
    }

    private void initData() {

        CarTypeController.CarsReputation reputations = fetchReputations();
        // The cache is used only when it holds at least one item; otherwise the adapter keeps
        // whatever it had.
        if (reputations != null && !CollectionUtils.isEmpty(reputations.result)) {
            reputationList = reputations.result;
            adapter.setList(reputationList);
        }

        refreshListView.setOnRefreshListener(this);
        // Local summary stats let the header appear before the network score arrives. When no row
        // exists for the series, the header stays hidden until a callback shows it.
        PraiseReputation summary = PraiseReputationDao.getInstance().queryBySerialId(serialId);
        if (summary != null) {
            headerHolder.bindStats(summary.getPraise_score(), summary.getPk_result(), summary.getRecord_good(), summary.getRecord_bad(), summary.getRecord_count(), true);
            headerHolder.setSummaryVisible(true);
            headerHolder.setReportVisible(TextUtils.equals(summary.getIsexistsreport(), "true"));
            View countLabel = headerHolder.rootView.findViewById(R.id.count);
            countLabel.setVisibility(View.VISIBLE);
        }
        // Registers for skin changes; apply() then redraws the list rows.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onActivityCreated, when refreshListView is still null. In
        // that case dataLoaded stays false, and onResume performs the first refresh instead.
        if (isVisibleToUser && !dataLoaded) {
            if (refreshListView != null) {
                refreshListView.autoRefresh();
                dataLoaded = true;
            }
            updateSellButton();
        }
        // Only runs once data loading has started. On the first visible hint this sets startTime
        // right after the refresh; becoming invisible reports the time since the last start.
        if (dataLoaded) {
            if (isVisibleToUser) {
                startTime = System.currentTimeMillis();
            } else {
                long timeDelta = (System.currentTimeMillis() - startTime);
                reportStayTime(timeDelta);
            }
        }
    }

    private void updateSellButton() {

        if (sellButton != null) {
            Serial serial = SerialDao.getInstance().querySerial(serialId);
            // The button is shown only when a series row exists locally and its sale status is not
            // "0". A missing row also hides it.
            if (serial != null && !TextUtils.equals(serial.saleStatus, "0")) {
                sellButton.setVisibility(View.VISIBLE);
            } else {
                sellButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleToUser is inherited from the base fragment. This covers the case where the tab
        // was already visible before the views existed.
        if (visibleToUser && !dataLoaded) {
            refreshListView.autoRefresh();
            dataLoaded = true;
            updateSellButton();
        }
        if (visibleToUser) { // 统计停留时间
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计停留时间
        if (visibleToUser) {
            // Pausing while visible reports the current stay. onResume then restarts the timer, so
            // a pause/resume pair splits one visit into two reports.
            long timeDelta = (System.currentTimeMillis() - startTime);
            reportStayTime(timeDelta);
        }
    }

    /**
     * Called by EventBus. isAdded keeps a late event from starting a request for a detached
     * fragment.
     */
    public void onEvent(CarTypeEvent.PublishReputationEvent event) {
        if (event.mModel != null && isAdded()) {
            //更新口碑列表
            if (event.mModel.topicId > 0 && event.mModel.state == 2) {
                // Only a positive topic id with state 2 triggers a reload. It asks for the first
                // page as a refresh and passes the new topic id as an extra argument.
                CarTypeController.getReputationsContent3(new ReputationListCallback(this, true), serialId, 0, pageSize, event.mModel.topicId);

            }
        }
    }

    private void loadSerialScore() {
        CarTypeController.getSerialscore(mActivity, new SerialScoreCallback(), serialId);
    }


    @Override
    public void apply() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTopicClick(KouBeiDetail detail) {
        if (detail == null || detail.topicInfo == null) {
            return;
        }
        EventTracker.onEvent(getContext(), "car-model-koubeidianping-click");
        reportEvaluateClick(detail.topicInfo.getId(), detail.topicInfo.getSerialId(), detail.topicInfo.getTrimId());

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + detail.topicInfo.serialId);
        AnalyticsTracker.track(18, 12, map);
        EventBus.getDefault().post(new ReputationTabEvent("口碑"));
    }

    @Override
    public void onUserClick(KouBeiDetail detail) {
        if (detail == null || detail.user == null) {
            return;
        }
        String nickName = UserMsg.getNickName(detail.user);
        ReputationDetailActivity.reportUserClick("car_models_evaluation", nickName);

    }

    @NBSInstrumented
    public static class ReputationItemView extends RelativeLayout implements View.OnClickListener {

        private View contentView;
        private CircleImageView avatarView;
        private ScaledNameView nameView;
        private TextView trimView;
        private TextView titleView;
        private EmojiconTextView contentText;
        private ImageBoxViewForKouBei imageBox;
        private TextView timeView;
        private TextView commentCountView;
        private RatingBar ratingBar;
        private TextView ratingText;
        private KouBeiDetail detail;
        /**
         * When true, details open through start; when false, through openWithSource with this
         * screen's source value.
         */
        private boolean clickOpensDetail = true;
        /**
         * When true, avatar and name clicks open the user's personal center; when false, they open
         * the review detail and fire the same analytics as onTopicClick.
         */
        private boolean isPersonalCenter = true;
        private ItemClickListener<KouBeiDetail> listener;

        public ReputationItemView(Context context, boolean clickOpensDetail, boolean isPersonalCenter) {
            super(context);
            // Inflates into this layout itself (attach true), so findViews can look up children
            // right away.
            LayoutInflater.from(context).inflate(R.layout.view_reputation, this, true);
            findViews();
            this.clickOpensDetail = clickOpensDetail;
            this.isPersonalCenter = isPersonalCenter;
            // The container and avatar are wired here; tv_name shares the avatar's case in
            // onClick.
            contentView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        public ReputationItemView(Context context) {
            this(context, true, true);
        }

        public ReputationItemView(Context context, boolean clickOpensDetail, boolean isPersonalCenter, ItemClickListener<KouBeiDetail> listener) {
            this(context, clickOpensDetail, isPersonalCenter);
            this.listener = listener;
        }

        private void findViews() {
            contentView = findViewById(R.id.item_container);
            avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
            nameView = (ScaledNameView) findViewById(R.id.tv_name);
            trimView = (TextView) findViewById(R.id.tv_car_type);
            ratingBar = (RatingBar) findViewById(R.id.rating_bar);
            ratingText = (TextView) findViewById(R.id.rating_text);
            titleView = (TextView) findViewById(R.id.tv_title);
            contentText = (EmojiconTextView) findViewById(R.id.tv_content);
            imageBox = (ImageBoxViewForKouBei) findViewById(R.id.image_view);
            // Turned off so taps on the images do not take the click and the row stays clickable.
            imageBox.setClickable(false);
            timeView = (TextView) findViewById(R.id.tv_time);
            commentCountView = (TextView) findViewById(R.id.tv_reply_count);
        }

        /**
         * Needs detail.topicInfo to be non-null, since it is read unconditionally. Title and
         * rating show only for full reviews; short ones hide all three views.
         */
        public void setData(KouBeiDetail detail) {

            if (detail.isFullKoubei()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(detail.topicInfo.getTitle());

                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(detail.topicInfo.rating);

                // The rating number is followed by a unit suffix, for example 4.5 becomes "4.5分".
                ratingText.setText(detail.topicInfo.rating + "分");
                ratingText.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                ratingText.setVisibility(View.GONE);
            }
            // trimText also stores detail, which onClick relies on. Before the first setData call
            // both click cases return early.
            trimText(detail);
            contentText.setText(detail.topicInfo.getContent());
            avatarView.setData(detail.user);
            nameView.setData(detail.user, this);
            List<String> images = detail.getProcessPicsNew();
            // An empty or null image list hides the image box, so no stale images stay from a
            // recycled row.
            if (CollectionUtils.isEmpty(images)) {
                imageBox.setVisibility(GONE);
            } else {
                imageBox.setVisibility(VISIBLE);
                imageBox.setImages(images, detail.topicInfo.getId(), images.size(), 1, detail);
            }
            commentCountView.setText(detail.topicInfo.getPostCount() + "");
            timeView.setText(TimeFormatter.formatTime(detail.topicInfo.getCreateTime()));
        }

        private void trimText(KouBeiDetail detail) {
            // This is the only place the row's detail field is assigned.
            this.detail = detail;
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the text as the trim year, the year suffix and a space, then the trim name.
            stringBuilder.append(detail.topicInfo.getTrimYear()).append("款 ");
            stringBuilder.append(detail.topicInfo.getTrimName());
            trimView.setText(stringBuilder.toString());
        }

        @Override
        public void onClick(View view) {
            // Every return path calls onClickEventExit, so the enter/exit trace calls stay paired.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.item_container:
                    if (detail == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (clickOpensDetail) {
                        ReputationDetailActivity.start(getContext(), detail.topicInfo.getId() + "");
                    } else {
                        // Detail screen opened with a source value that marks it as launched from
                        // the series review list.
                        ReputationDetailActivity.openWithSource(getContext(), detail.topicInfo.getId() + "", VALUE_FROM_SERIAL_REPUTATION);
                    }
                    if (listener != null) {
                        listener.onTopicClick(detail);
                    }
                    break;
                case R.id.iv_avatar:
                case R.id.tv_name:
                    //点击进入个人中心页
                    if (detail == null) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (!isPersonalCenter) {
                        if (clickOpensDetail) {
                            // Here the context is cast to Activity, so this branch expects the row
                            // to have been built with an Activity context.
                            ReputationDetailActivity.start((Activity) getContext(), detail.topicInfo.getId() + "");
                        } else {
                            ReputationDetailActivity.openWithSource(getContext(), detail.topicInfo.getId() + "", VALUE_FROM_SERIAL_REPUTATION);
                        }

                        EventTracker.onEvent(getContext(), "car-model-koubeidianping-click");
                        // reportEvaluateClick is static on the fragment, so the row can call it
                        // without a fragment instance.
                        reportEvaluateClick(detail.topicInfo.getId(), detail.topicInfo.getSerialId(), detail.topicInfo.getTrimId());

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", "" + detail.topicInfo.serialId);
                        AnalyticsTracker.track(18, 12, map);
                        EventBus.getDefault().post(new ReputationTabEvent("口碑"));

                    } else {
                        PersonalCenterActivity.start(getContext(), detail.user);
                    }

                    if (listener != null) {
                        listener.onUserClick(detail);
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    /**
     * True only when a full page came back. With pageSize 20, a page of 20 keeps pull-up enabled,
     * while 19 or a null result turns it off.
     */
    private boolean hasMoreData(CarTypeController.CarsReputation reputations) {
        return reputations != null && reputations.result != null && reputations.result.size() >= pageSize;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //header中的得分接口
        loadSerialScore();
        //获取刷新的数据
        CarTypeController.getReputationsContent3(new ReputationListCallback(this, true), serialId, 0, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //获取下一页的数据
        if (adapter != null && adapter.getLastItem() != null) {
            // The last loaded topic id works as the paging cursor. The next request asks for
            // pageSize items after it.
            int topicId = adapter.getLastItem().topicInfo.getId();
            CarTypeController.getReputationsContent3(new ReputationListCallback(this, false), serialId, topicId, pageSize);
        } else {
            // With nothing loaded there is no cursor, so the pull-up indicator is simply closed.
            finishRefresh();
        }

    }

    private void finishRefresh() {
        // onRefreshComplete runs 200 ms later on the view's message queue instead of right away.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }

        }, 200);
    }

    /**
     * Handles list responses. isRefresh picks between replacing the adapter's list (first page)
     * and appending to it (next page).
     */
    private class ReputationListCallback extends NetCallback {
        boolean isRefresh;

        @Override
        public void onSuccess(Object t) {
            // The success payload is cast straight to the list response type.
            handleResult((CarTypeController.CarsReputation) t);
        }

        public ReputationListCallback(CallBacackAvailableListener viewSwitcher, boolean isRefresh) {
            super(viewSwitcher);
            this.isRefresh = isRefresh;
        }

        public void handleResult(CarTypeController.CarsReputation reputations) {//  初始化列表
            // Paging and the indicator are updated before any content change, so the spinner
            // closes even when the result is null.
            boolean hasMoreData = hasMoreData(reputations);
            finishRefresh();
            refreshListView.setPullLoadEnable(hasMoreData);
            refreshListView.setRefreshTime(System.currentTimeMillis());
            // The adapter count is read before the new data is applied, so this means "nothing was
            // showing yet".
            boolean hasErrorData = adapter.getCount() == 0;
            boolean isEmpty = reputations == null || CollectionUtils.isEmpty(reputations.result);
            // Empty results show the empty message only if the list was already empty. A failed
            // next page keeps the rows that are already loaded.
            if (isEmpty && hasErrorData) {
                showEmptyView(true);
            } else if (reputations != null) {
                emptyView.setVisibility(View.GONE);
                headerHolder.rootView.setVisibility(View.VISIBLE);
                ArrayList<KouBeiDetail> reputationArrayList = reputations.result;

                // A refresh with items replaces the list and the count. A refresh with no items
                // clears the list, shows the empty message and sets the count to 0.
                if (isRefresh) {
                    if (!CollectionUtils.isEmpty(reputationArrayList)) {
                        headerHolder.setCount(reputations.recordCount);
                        refreshListView.setRefreshTime(System.currentTimeMillis());
                        adapter.setList(reputationArrayList);
                    } else {
                        adapter.setList(new ArrayList<KouBeiDetail>());
                        showEmptyView(true);
                        headerHolder.setCount(0);
                    }
                } else {
                    // Appends to the rows already loaded. An empty next page still reaches here
                    // when earlier rows exist.
                    adapter.updateMoreDataList(reputationArrayList);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Closes the indicator and shows the service-error text only when no rows are loaded;
            // existing rows stay visible.
            super.onError(e);
            finishRefresh();
            if (adapter != null && adapter.getCount() == 0) {
                showEmptyView(false);
            }
        }

    }

    private class SerialScoreCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object t) {
            showScore((Reputation) t);

        }

        /**
         * Each step runs inside a try block, so a view or parse problem while binding only prints
         * a stack trace.
         */
        public void showScore(Reputation info) {//口碑统计数据
            try {
                if (info == null) {
                    return;
                }

                // The response can arrive after the user has left, so binding stops if the
                // activity is finishing or the fragment is detached.
                if (mActivity.isFinishing() || !isAdded()) {
                    return;
                }
                headerHolder.rootView.setVisibility(View.VISIBLE);
                // The count argument here is a full label built from TopicCount, such as 35
                // becoming "共35条口碑". This matches the text setCount produces from a number.
                headerHolder.bindStats(info.AverageRating, info.RatingVariance, info.good, info.bad, "共" + info.TopicCount + "条口碑", true);
                View summaryView = headerHolder.rootView.findViewById(R.id.ll_summary_content);
                summaryView.setVisibility(View.VISIBLE);
                headerHolder.setReportVisible(TextUtils.equals(info.isexistsreport, "true"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            // showEmptyView shows the error only when the list has no rows, so a failed score
            // request does not hide loaded reviews.
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Handles the publish button set up in initViews.
        switch (view.getId()) {
            case R.id.reputation_button:
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("carmodelid", serialId);
                    // The analytics event is sent before the id is parsed. A null or non-numeric
                    // serialId throws NumberFormatException, which is caught, so the event is
                    // recorded but the publish screen does not open.
                    AnalyticsTracker.trackEvent("car_evaluation", map);

                    PublishReputationActivity.start(mActivity, Integer.parseInt(serialId), serialName);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @NBSInstrumented
    private static class ReputationHeaderHolder implements View.OnClickListener {

        private View rootView, reportButton;
        private String serialId;
        private TextView countView;

        public ReputationHeaderHolder(View rootView) {
            this.rootView = rootView;
            reportButton = rootView.findViewById(R.id.reputation_report);
            reportButton.setOnClickListener(this);
            countView = (TextView) rootView.findViewById(R.id.count);
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.reputation_report:
                    EventTracker.onEvent(rootView.getContext(), "car-model-koubeibaogao-click");
                    Intent intent = new Intent(rootView.getContext(), ReputationReportActivity.class);
                    // serialId comes from setSerialId, which initViews calls right after the
                    // holder is built; without it this extra would be null.
                    intent.putExtra("serialid", serialId);
                    rootView.getContext().startActivity(intent);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Takes every value as text. The score is parsed for the rating bar and also shown as-is.
         * hasScore false hides the report button, while true leaves its current visibility
         * unchanged.
         */
        private void bindStats(String score, String resultDescription, String good, String bad, String count, boolean hasScore) {

            RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.score_rating_bar);
            try {
                //先设为4.51，再设为实际分数
                ratingBar.setRating(4.51f);
                // A null or non-numeric score throws here and the catch sets the bar to 0, while
                // the score text view still shows the raw string.
                ratingBar.setRating(Float.parseFloat(score));
            } catch (Exception e) {
                ratingBar.setRating(0);
            }
            countView.setText(count);

            if (!hasScore) {
                //隐藏举报按钮
                reportButton.setVisibility(View.GONE);
            }

            TextView scoreView = (TextView) rootView.findViewById(R.id.score);
            TextView resultView = (TextView) rootView.findViewById(R.id.result_description);
            TextView goodView = (TextView) rootView.findViewById(R.id.good);
            TextView badView = (TextView) rootView.findViewById(R.id.bad);
            scoreView.setText(score);
            resultView.setText(resultDescription);
            if (TextUtils.isEmpty(good)) {
                goodView.setText("暂无数据");
            } else {
                // Space-separated keywords are joined with the 、 mark, so "a b" becomes "a、b". The
                // text is trimmed first, but repeated inner spaces each become a mark, for example
                // "a  b" becomes "a、、b".
                good = good.trim().replace(" ", "、");
                goodView.setText(good);
            }

            // An empty or null value shows the no-data text instead.
            if (TextUtils.isEmpty(bad)) {
                badView.setText("暂无数据");
            } else {
                bad = bad.trim().replace(" ", "、");
                badView.setText(bad);
            }

        }

        public void setSummaryVisible(boolean visible) {
            rootView.findViewById(R.id.ll_summary_content).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setReportVisible(boolean visible) {
            reportButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setCount(int count) {
            // Builds the count label, for example 12 becomes "共12条口碑".
            countView.setText("共" + count + "条口碑");
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }
    }

    private void showEmptyView(boolean isEmpty) {
        // Does nothing while rows are loaded. isEmpty chooses the no-reviews message; false
        // chooses the service-error string.
        if (adapter == null || adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            TextView v = (TextView) emptyView.findViewById(R.id.tv_empty);
            v.setVisibility(View.VISIBLE);
            if (isEmpty) {
                v.setText("该车型暂无口碑信息~");
                updateEmptyViewPosition(emptyView);
            } else {
                v.setText(ResourceUtils.getString(R.string.service_error));
                updateEmptyViewPosition(emptyView);
            }
        }
    }

    private void updateEmptyViewPosition(View emptyView) {
        // With the score summary visible, the icon sits 20 dp below it. Otherwise it is pushed
        // down by half the list height minus 50 px. For example, a height of 400 gives 150 px,
        // while a height of 150 gives 25, which is not above 50, so a fixed 150 (px, not dp) is
        // used. The check is done in whole numbers.
        if (headerHolder.rootView.findViewById(R.id.ll_summary_content).getVisibility() == View.VISIBLE) {
            setEmptyViewMargin(emptyView, 20, true);
        } else if ((listView.getHeight() / 2 - 50) > 50) {
            setEmptyViewMargin(emptyView, listView.getHeight() / 2 - 50, false);
        } else {
            setEmptyViewMargin(emptyView, 150, false);
        }
    }

    private static final String VALUE_FROM_SERIAL_REPUTATION = "value_from_serial_reputation";


    private void setEmptyViewMargin(View emptyView, int marginValue, boolean isDpValue) {
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.cm_default_icon_id);
        // A new LayoutParams object replaces the icon's old one. Only the top margin is set and
        // both sizes become wrap_content. The LinearLayout type means the icon's parent is
        // expected to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isDpValue) {
            // Only the summary case passes dp; dip2px converts it for this screen. The half-height
            // and 150 values are used as raw pixels.
            layoutParams.setMargins(0, ResourceUtils.dip2px(mActivity, marginValue), 0, 0);
        } else {
            layoutParams.setMargins(0, marginValue, 0, 0);
        }
        emptyImage.setLayoutParams(layoutParams);
    }

    /**
     * Public and static so the row view can report the same event. The ids are sent as integers
     * under the model, style and evaluation keys.
     */
    public static void reportEvaluateClick(int id, int serialId, int trimId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("carmodelid", serialId);
        map.put("carstyleid", trimId);
        map.put("evaluateid", id);
        AnalyticsTracker.trackEvent("car_models_evaluation_click", map);
    }
}
