/*
 * Lets the user choose a topic for a publish screen, either from a paged list of hot topics
 * fetched over the network or as a new topic typed as search text. initViews shows a loading
 * animation and requests page 1. TopicListCallback hands each page to handleTopicList, which fills
 * hotAdapter, advances pageIndex and turns end-of-list loading on or off. onSearchTextChanged
 * switches the list between a one-item search adapter and the hot adapter. Tapping a topic returns
 * it to the calling activity as a result, and getTopicFromIntent reads it back.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouTopicController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.CheyouTopicModel;
import com.drarono.autoeasy.module.cheyou.adapter.TopicAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;

@NBSInstrumented
public class CheyouPublishTopicFragment extends BaseFragment implements AdapterView.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = CheyouPublishTopicFragment.class.getSimpleName();
    public static final int REQUEST_CODE = 2748;
    /**
     * Extra key under which onItemClick returns the chosen topic and getTopicFromIntent reads it.
     */
    private static final String ARG_TOPIC_MODEL = "arg_topic_model";

    private TextView titleView;
    private TextView emptyView;
    private ListView listView;
    /**
     * Next page to request. It stays 1 until a non-empty page arrives, and the value 1 is how the
     * code tells a first load from a later one.
     */
    private int pageIndex = 1;
    /**
     * Set from each loaded page, and reused to restore end loading when the search text is
     * cleared.
     */
    private boolean hasMore;

    private EndLoadListView pullListView;
    private TopicAdapter hotAdapter;
    private TopicAdapter searchAdapter;
    /**
     * One callback instance serves the first request, the end-of-list loads and the retry in
     * onSearchTextChanged, so all of them update the same pageIndex.
     */
    private TopicListCallback topicCallback;

    public static CheyouPublishTopicFragment newInstance() {
        return new CheyouPublishTopicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cheyou_publish_topic, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.text_view);
        titleView = (TextView) findViewById(R.id.hint);
        pullListView = (EndLoadListView) findViewById(R.id.pull_list_view);
        // Pull gestures are turned off; paging is switched on and off through setEndLoadEnable
        // instead.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        listView.setDivider(SkinManager.getInstance().getDrawable(R.drawable.feed_back_list_divider));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);
        hotAdapter = new TopicAdapter(mActivity);
        // Hot topics are shown first; searchAdapter is created now but is attached only once
        // search text is entered.
        listView.setAdapter(hotAdapter);
        searchAdapter = new TopicAdapter(mActivity);

        // The empty view doubles as a loading indicator until the first reply, when showList or
        // showEmpty replaces it.
        AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.loading_animation_drawable);
        if (null != drawable) {
            drawable.start();
            emptyView.setText("");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            emptyView.setVisibility(View.VISIBLE);
        }
        topicCallback = new TopicListCallback(this);
        CheyouTopicController.getTopicList(pageIndex, topicCallback);
    }

    /**
     * Static nested class that keeps an explicit owner reference and reaches the fragment's
     * private fields through it.
     */
    private static class TopicListCallback extends NetCallback {
        private CheyouPublishTopicFragment owner;

        public TopicListCallback(CheyouPublishTopicFragment owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        public void onSuccess(Object result) {
            // Casts the result to a topic list and passes it to onTopicsLoaded.
            ArrayList<CheyouTopicModel> list = (ArrayList<CheyouTopicModel>) result;
            onTopicsLoaded(list);
        }

        public void onTopicsLoaded(ArrayList<CheyouTopicModel> list) {
            // Ends any running refresh, then lets the fragment process the page.
            super.onSuccess(list);
            owner.pullListView.onRefreshComplete();
            owner.handleTopicList(list);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            owner.pullListView.onRefreshComplete();
            // A failed first page shows the empty state. A failed later page leaves the list and
            // pageIndex as they are, so the next end load asks for the same page again.
            if (1 == (owner.pageIndex)) {
                owner.showEmpty();
            }
        }
    }


    private void handleTopicList(ArrayList<CheyouTopicModel> list) {
        // hasMore comes from CollectionUtils.hasAtLeast(list, 20). For example, if page 1 returns
        // 20 topics, the list is set, pageIndex becomes 2 and end loading follows hasMore. A later
        // empty page turns end loading off and leaves pageIndex unchanged.
        hasMore = CollectionUtils.hasAtLeast(list, 20);
        if (!CollectionUtils.isEmpty(list)) {
            showList();
            if (1 == (pageIndex)) {
                hotAdapter.setList(list);
            } else {
                // Later pages are appended to the list instead of replacing it.
                hotAdapter.updateMoreDataList(list);
            }

            pageIndex++;
             pullListView.setEndLoadEnable(hasMore);
        } else if (1 == (pageIndex)) {
            showEmpty();
        } else {
            pullListView.setEndLoadEnable(false);
        }
    }

    private void showList() {
        // Changes visibility only while the list is hidden, so repeated calls do nothing.
        if (View.VISIBLE != pullListView.getVisibility()) {
            pullListView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        // Replaces the loading animation with the no-topic text and icon, and hides the list and
        // its title.
        emptyView.setText(R.string.no_topic_found);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, SkinManager.getInstance().getDrawable(R.drawable.empty_view_icon), null, null);
        pullListView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text becomes a single candidate topic built from the trimmed text. It is
        // shown in searchAdapter with end loading off, so tapping it returns that new topic.
        if (s.length() > 0) {
            // 文字转化成话题
            LogUtil.debug(TAG, "new topic length = " + s.toString());
            titleView.setText(R.string.new_topic);
            ArrayList<CheyouTopicModel> list = new ArrayList<>();
            list.add(new CheyouTopicModel(s.toString().trim()));
            searchAdapter.setList(list);
            listView.setAdapter(searchAdapter);
             pullListView.setEndLoadEnable(false);
            showList();
        } else {
            // 显示热点话题
            pullListView.setEndLoadEnable(hasMore);
            LogUtil.debug(TAG, "hot topic List");
            // Clearing the text puts hotAdapter back and restores end loading from hasMore.
            titleView.setText(R.string.hot_topic);
            listView.setAdapter(hotAdapter);
            // Requests page 1 again only when nothing has loaded yet, for example after a failed
            // first request.
            if (1 == (pageIndex) && 0 == hotAdapter.getCount()) {
                CheyouTopicController.getTopicList(pageIndex, topicCallback);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page at pageIndex; the callback appends it and advances the index.
        CheyouTopicController.getTopicList(pageIndex, topicCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // getItemAtPosition reads from whichever adapter is attached, so the item is either a hot
        // topic or the typed one.
        CheyouTopicModel topic = (CheyouTopicModel) parent.getItemAtPosition(position);
        if (null != topic) {
            Intent intent = new Intent();
            intent.putExtra(ARG_TOPIC_MODEL, topic);
            // Returns the topic with RESULT_OK and closes the activity; a null item does nothing.
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    public static CheyouTopicModel getTopicFromIntent(Intent intent) {
        CheyouTopicModel topic = null;
        // Returns null when the intent is null or has no topic extra.
        if (null != intent && intent.hasExtra(ARG_TOPIC_MODEL)) {
            topic = intent.getParcelableExtra(ARG_TOPIC_MODEL);
        }
        return topic;
    }
}
