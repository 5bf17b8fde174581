/*
 * Shows a ranked list of forum topics in a pull-to-refresh list. On setup it fills the list from a
 * cached response when one exists, then asks the list to auto-refresh so fresh data is fetched.
 * Pull-down reloads from page one and pull-up appends the next page, and both share the page
 * counter. Every load path drops items with unsupported data versions and precomputes each item's
 * processed content. Results go into the one shared items list that the adapter and the tab data
 * loader read, and the list is redrawn on the UI thread.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithShareNews;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区首页-论坛排行榜界面
 */
@NBSInstrumented
public class CommunityRankingsFragment extends NewBaseListFragment {
    /**
     * Next page to request. Trace: pull-down sets it to 1, requests page 1, and success makes it
     * 2. A later pull-up requests page 2, and success makes it 3. It is bumped on every successful
     * response, even an empty one.
     */
    private int                                                            page    = 1;

    /**
     * Never reassigned, only cleared and refilled in place, so the adapter and the data loader,
     * which both hold this list, always see current contents.
     */
    private final List<CheyouList>                                         items   = new ArrayList<>();
    private RankingsAdapter                                                adapter = new RankingsAdapter();
    private CheyouTabDataLoader rankingsPresenter;
    private ForumItemBaseMVP.ForumItemEventStatistics                      eventStatistics;

    public static CommunityRankingsFragment newInstance() {
        return new CommunityRankingsFragment();
    }

    @Override
    protected void initData() {
        setModeStart();

        loadRankList();
        setAdapter(adapter);

        setCommonNoDataView();
        showCommonEmpty("加载中...");

        // An empty anonymous subclass, built from the activity, that every row view receives for
        // event reporting.
        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {};

        // The loader is handed the same items list, and its change callback only redraws the
        // adapter.
        rankingsPresenter = new CheyouTabDataLoader(items, new CheyouTabListeners.DataChangeListener() {
            @Override
            public void onDataChanged() {
                refreshAdapter();
            }
        });

        rankingsPresenter.start();

    }

    private void refreshAdapter() {
        // Posting to the UI thread lets network callbacks and the loader's listener call this from
        // any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * A null source just empties the list, which is how callers clear it.
     */
    private void replaceItems(List<CheyouList> dataSource) {
        items.clear();
        if (dataSource != null) {
            items.addAll(dataSource);
        }
    }


    // Shows the cached ranking list first, then always triggers a network refresh.
    private void loadRankList() {

        // Only the cached copy is read here; the fresh request happens through the auto-refresh.
        String rankingsJson = HttpRequester.getCache(AutoEasyApplication.getInstance(), "http://forum-api.example/cheyou/TopicRankList");
        if (!TextUtils.isEmpty(rankingsJson)) {
            try {

                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(rankingsJson);
                String data = jsonObject.get("data").toString();

                CheyouForumhome cheyouForumhome = JSON.parseObject(data, CheyouForumhome.class);

                // The list is cleared before the null check, so a cached body with no usable
                // payload leaves nothing on screen.
                replaceItems(null);

                // Each early exit below calls autoRefresh itself and returns, so the trailing
                // autoRefresh runs only once on any path.
                if (cheyouForumhome == null) {
                    mListView.autoRefresh();
                    setModeStart();
                    return;
                }

                List<CheyouList> dataSource = cheyouForumhome.list;

                // Filtering happens before the size checks, so mode and emptiness reflect only the
                // items that are kept.
                removeInvalidItems(dataSource);

                replaceItems(dataSource);

                if (CollectionUtils.isEmpty(dataSource)) {
                    mListView.autoRefresh();
                    return;
                }

                int size = dataSource.size();
                for (int i = 0; i < size; i++) {
                    CheyouList item = dataSource.get(i);
                    // The try/catch is per item, so one item that fails processing keeps a null
                    // processedContent without dropping the rest of the list.
                    try {
                        item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // More than 10 items enables pull-up paging, while 10 or fewer allows only
                // pull-down. For example, 12 kept items gives both modes and 10 gives start only.
                if (dataSource.size() > 10) {
                    setModeBoth();
                } else {
                    setModeStart();
                }
                refreshAdapter();

            } catch (JSONException e) {
                e.printStackTrace();
                mListView.autoRefresh();
                return;
            }

        }

        mListView.autoRefresh();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the trace enter and exit hooks run; no navigation happens on a click here.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        requestFirstPage();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging is skipped while the list is empty, since there is nothing to continue from.
        if (!items.isEmpty()) {
            CheyouForumhomeController.getClickRankings(page, new NetCallback(this) {
                @Override
                public void onSuccess(Object entity) {
                    super.onSuccess(entity);
                    final CheyouParseModel.ParseShequList shequList = (CheyouParseModel.ParseShequList) entity;

                    // The refresh spinner is stopped before any early return, so it never stays
                    // visible after a response.
                    onRefreshComplete();

                    page++;

                    // A null or empty page ends paging by switching back to pull-down only.
                    if (shequList == null) {
                        setModeStart();
                        return;
                    }

                    if (CollectionUtils.isEmpty(shequList.list)) {
                        setModeStart();
                        return;
                    }


                    List<CheyouList> entities = shequList.list;

                    // This filters the response list in place; the size test below uses what
                    // remains.
                    removeInvalidItems(entities);

                    if (entities.size() > 10) {
                        setModeBoth();
                    } else {
                        setModeStart();
                    }

                    int size = entities.size();
                    for (int i = 0; i < size; i++) {
                        CheyouList item = entities.get(i);
                        try {
                            item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // New rows are appended after the existing ones rather than replacing them.
                    appendItems(entities);
                    refreshAdapter();

                }

                @Override
                public void onError(Throwable error) {
                    // On failure the page counter and items are left as they were, so the next
                    // pull-up retries the same page.
                    onRefreshComplete();
                }
            });
        }
    }

    private void appendItems(List<CheyouList> dataSource) {
        if (dataSource != null) {
            items.addAll(dataSource);
        }


    }

    private void requestFirstPage() {
        CheyouForumhomeController.getClickRankings(page, new NetCallback(this) {
            @Override
            public void onSuccess(Object entity) {
                super.onSuccess(entity);
                final CheyouParseModel.ParseShequList entity1 = (CheyouParseModel.ParseShequList) entity;

                onRefreshComplete();
                page++;
                // Updates the last-refresh time shown by the list; this happens only on a
                // successful first-page load.
                mListView.setRefreshTime(System.currentTimeMillis());

                replaceItems(null);


                // An empty first page shows the "no posts" text, and the list is cleared and
                // redrawn so stale rows disappear.
                if (entity1 == null || CollectionUtils.isEmpty(entity1.list)) {
                    showCommonEmpty("暂无帖子");
                    setModeStart();
                    replaceItems(null);
                    refreshAdapter();
                    return;
                }

                List<CheyouList> dataSource = entity1.list;

                removeInvalidItems(dataSource);
                // When filtering removes every item, the empty text is shown, but flow continues
                // and installs the empty list.
                if (CollectionUtils.isEmpty(dataSource)) {
                    showCommonEmpty("暂无帖子");
                }

                if (dataSource.size() > 10) {
                    setModeBoth();
                } else {
                    setModeStart();
                }

                int size = dataSource.size();
                for (int i = 0; i < size; i++) {
                    CheyouList item = dataSource.get(i);
                    try {
                        item.processedContent = CheyouContentProcessor.processContent(item, 2452);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                replaceItems(dataSource);
                refreshAdapter();


            }

            @Override
            public void onError(Throwable error) {
                onRefreshComplete();
                // Keeps the current rows and shows an error text taken from resources.
                showCommonEmpty(ResourceUtils.getString(2131363042));
            }
        });
    }

    /**
     * Mutates the given list through its iterator, so the list must support removal. A null or
     * empty list is left untouched.
     */
    public static void removeInvalidItems(List<CheyouList> dataSource) {
        if (!CollectionUtils.isEmpty(dataSource)) {
            Iterator<CheyouList> iterator = dataSource.iterator();
            while (iterator.hasNext()) {
                CheyouList next = iterator.next();
                if (DataVersionUtils.isUnsupported(next.dataVersion)) {
                    iterator.remove();
                }
            }

        }
    }



    public class RankingsAdapter extends BaseAdapter {

        public static final int TYPE_BASE       = 0;
        public static final int TYPE_VOTE       = 1;
        public static final int TYPE_SHARE_NEWS = 2;

        @Override
        public int getCount() {
            // Reads the fragment's shared list directly, so counts follow every replace or append.
            return items == null ? 0 : items.size();

        }

        /**
         * Returns null instead of throwing for an out-of-range position, because the lookup
         * exception is caught.
         */
        public CheyouList getItemAt(int position) {
            CheyouList cheyouList = null;
            try {
                cheyouList = items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cheyouList;
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {

            CheyouList item = getItemAt(position);
            // Vote takes precedence: an item carrying both a vote and share info is shown as a
            // vote row.
            if (item.vote != null) {
                return TYPE_VOTE;
            } else if (item.shareInfo != null) {
                return TYPE_SHARE_NEWS;
            }
            return TYPE_BASE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list recycles views per view type, so a non-null convertView here already has
            // the class this branch casts it to.
            switch (getItemViewType(position)) {
                case TYPE_BASE:
                    ForumItemBaseMVP forumItemBase;
                    if (convertView == null) {
                        forumItemBase = new ForumItemBaseMVP(parent.getContext(), mSelf, eventStatistics);
                        // The argument evaluates to 33, the same value the other two branches
                        // pass. The presenter is not stored here; the row later reaches it through
                        // getPresenter().
                        new ForumItemPresenter(forumItemBase, 2452 - 2419);
                        convertView = (View) forumItemBase;
                    } else {
                        forumItemBase = (ForumItemBaseMVP) convertView;
                    }
                    // A recycled view is rebound with the item at the new position, so each row
                    // shows current data.
                    forumItemBase.getPresenter().bindData(getItemAt(position), position);
                    break;
                case TYPE_VOTE:
                    ForumItemBaseWithVote withVote;
                    if (convertView == null) {
                        withVote = new ForumItemBaseWithVote(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(withVote, 33);
                        convertView = (View) withVote;
                    } else {
                        withVote = (ForumItemBaseWithVote) convertView;
                    }
                    withVote.getPresenter().bindData(getItemAt(position), position);
                    break;
                case TYPE_SHARE_NEWS:
                    ForumItemBaseWithShareNews withShareNews;
                    if (convertView == null) {
                        withShareNews = new ForumItemBaseWithShareNews(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(withShareNews, 33);
                        convertView = (View) withShareNews;
                    } else {
                        withShareNews = (ForumItemBaseWithShareNews) convertView;
                    }
                    withShareNews.getPresenter().bindData(getItemAt(position), position);
                    break;
            }

            // Rows are created once per recycled view and then only rebound.
            return convertView;
        }
    }
}
