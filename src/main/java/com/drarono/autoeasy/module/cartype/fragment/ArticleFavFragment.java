/*
 * Shows the user's favorited articles in a pull-to-refresh list and keeps the list, the local
 * favorite tables and the server in step. The fragment first fills the list from the local
 * database. When the network is up and the user is logged in, a refresh sends the local favorite
 * ids to the server (SynFavCallback) and then fetches pages of articles (FavListCallback), caching
 * each page locally. The shared pageIndex is reset to 1 by pull-down and advanced by every page
 * that returns items. Long-press deletion and EventBus events remove or add rows.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.NewsClickTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.user.adapter.FavArticleAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.FileUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 文章收藏列表<br>
 */
@NBSInstrumented
public class ArticleFavFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private EndLoadListView listView;

    /**
     * One-based number of the next page to load, shared by the local and server paths; a page that
     * comes back empty leaves it unchanged.
     */
    private int pageIndex = 1;

    private FavArticleAdapter adapter;

    /**
     * The favorite whose removal was last confirmed. Each CancelFavCallback copies it when created,
     * to finish the local delete once the server replies.
     */
    private NewsFav pendingFav;

    public static ArticleFavFragment newInstance() {
        return new ArticleFavFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can arrive whenever the
        // fragment exists, even while no view is attached.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        listView = (EndLoadListView) findViewById(R.id.pull_refresh_listview);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The same "25" value is passed to FavStateDbManager.insertState in onItemClick, and the
        // adapter's read-state list is updated alongside it.
        adapter = new FavArticleAdapter(mActivity, "25");
        listView.setAdapter(adapter);

        ResourceUtils.setEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.no_data_now));

        // Local rows are shown before any network work starts, so saved favorites appear even when
        // the refresh below never runs.
        loadLocalList();

        if (NetworkUtils.isNetworkAvailable(mActivity) && ResourceUtils.isLogin()) {
            listView.autoRefresh();
        } else {
            // Offline or logged out, the list stays with the local rows and its empty view changes
            // to the retry text.
            ResourceUtils.setEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.app_netword_try_again));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        final NewsFav fav = (NewsFav) parent.getItemAtPosition(position);
        if (fav != null) {
            // The read state is added to the adapter only when the database insert reports true,
            // so an item is not appended to the read list a second time.
            if (FavStateDbManager.getInstance().insertState(fav.newsId, fav.type, "25")) {
                adapter.getReadStateList().add(new FavStateDbManager.FavStateItem(fav.newsId, fav.type));
                adapter.notifyDataSetChanged();
            }

            // A favorite with a file path opens through ACTION_VIEW on that URI; if no activity
            // can handle it, the exception is only printed. Any other favorite opens in the news
            // detail screen.
            if (!TextUtils.isEmpty(fav.filePath)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fav.filePath));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                NewsDetailLauncher.launch(mActivity, fav, 21);
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("name", "文章");
            AnalyticsTracker.trackEvent("my_collect_detail", hashMap);
            NewsClickTracker.trackNewsClick(fav.newsId, position, fav.type, 21);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final NewsFav fav = (NewsFav) parent.getItemAtPosition(position);
        if (fav != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage("确定删除");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeFav(fav);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            ResourceUtils.showDialog(mActivity,builder.create());
        }
        // Returning true consumes the long press, so the item click handler does not also fire and
        // open the article.
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 1; the server path replaces the adapter list when
        // page 1 arrives.
        pageIndex = 1;
        listView.setRefreshTime(System.currentTimeMillis());
        if (NetworkUtils.isNetworkAvailable(mActivity) && ResourceUtils.isLogin()) {
            // The server sync callback continues to the page fetch whether the id sync succeeds or
            // fails.
            FavController.synFavNews(ArticleFavDao.getInstance().getFavIds(), new SynFavCallback());
        } else {
            loadLocalList();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(mActivity) && ResourceUtils.isLogin()) {
            FavController.getArticleFavorites(pageIndex, new FavListCallback());
        } else {
            // Without network or login, pull-up reads the next local page at the current
            // pageIndex.
            loadLocalList();
        }
    }

    /**
     * Loads local page pageIndex. Page 1 clears the DAO cache and replaces the adapter list; later
     * pages append. For example, 20 rows on page 1 set the list, move pageIndex to 2 and enable
     * load-more; 7 rows on page 2 are appended, move pageIndex to 3 and disable load-more.
     */
    private void loadLocalList() {
        if (pageIndex == 1) {
            NewsFavDao.getInstance().clearCache();
        }

        final List<NewsFav> list = NewsFavDao.getInstance().loadLocalPage(true, pageIndex);
        // The refresh indicator is stopped 200 ms later on the view's thread. Load-more stays
        // enabled only when a full 20 rows came back.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
                listView.setEndLoadEnable(!CollectionUtils.isEmpty(list) && list.size() >= 20);
            }
        }, 200);

        if (!CollectionUtils.isEmpty(list)) {
            if (pageIndex == 1) {
                adapter.setList(list);
            } else {
                adapter.updateMoreDataList(list);
            }
            pageIndex++;
        }
    }

    private void removeFav(NewsFav fav) {
        if (fav != null) {
            // Recorded before the request is built, because CancelFavCallback copies this field
            // while it is being constructed.
            pendingFav = fav;

            // Online, rows are only marked deleted until the server confirms, and
            // CancelFavCallback deletes them for good. Offline, they are deleted at once. In both
            // cases the row leaves the adapter immediately.
            if (NetworkUtils.isNetworkAvailable() && ResourceUtils.isLogin()) {
                ArticleFavDao.getInstance().markDeleted(fav.newsId, fav.type);
                NewsFavDao.getInstance().markDeleted(fav.newsId, fav.type);
                FavController.getAddRemoveArticleFavorite(fav.newsId, fav.type, 0, new CancelFavCallback());
            } else {
                ArticleFavDao.getInstance().deleteFav(fav.newsId, fav.type);
                NewsFavDao.getInstance().deleteFav(fav.newsId, fav.type);
            }
            adapter.removeListItem(fav);
        }
    }

    /**
     * 事件处理
     *
     * @param event 事件信息
     */
    public synchronized void onEvent(final NewsEvent.ArticleFavEvent event) {
        if (event != null) {
            // Work is posted to mHandler, so the adapter list is changed on that handler's thread,
            // not on the thread that posted the event.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 1 inserts the stored favorite at the top, unless the list already
                    // contains it. Status 0 removes the first row whose newsId and type both
                    // match. Any other status is ignored.
                    if (event.status == 1) {
                        NewsFav fav = NewsFavDao.getInstance().getFav(event.newsId, event.type);
                        if (fav != null) {
                            // A null adapter list means nothing has been shown yet, so a new
                            // one-item list is set rather than inserted into.
                            if (adapter.getList() == null) {
                                List<NewsFav> list = new ArrayList<NewsFav>();
                                list.add(fav);
                                adapter.setList(list);
                            } else if (!adapter.getList().contains(fav)) {
                                adapter.getList().add(0, fav);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (event.status == 0) {
                        if (adapter.getList() != null) {
                            Iterator<NewsFav> it = adapter.getList().iterator();
                            while (it.hasNext()) {
                                NewsFav fav = it.next();
                                if (fav != null
                                        && TextUtils.equals(fav.newsId, event.newsId)
                                        && TextUtils.equals(fav.type, event.type)) {
                                    it.remove();
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Replies to the favorite-id sync. A non-empty id list replaces every stored id and is also
     * written to a file; an empty or null reply leaves the local ids untouched. Both outcomes go
     * on to fetch page pageIndex.
     */
    private class SynFavCallback extends NetCallback<FavController.NewsFavIdModel> {
        @Override
        public void onSuccess(FavController.NewsFavIdModel data) {
            handleIdsResult(data);
        }

        public void handleIdsResult(FavController.NewsFavIdModel data) {
            super.onSuccess(data);
            if (data != null && !CollectionUtils.isEmpty(data.list)) {
                ArticleFavDao.getInstance().clearAll();
                ArticleFavDao.getInstance().saveFavIds(data.list);

                //保存到文件
                try {
                    FileUtil.saveList("article_fav_time_stamp.txt", data.list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //接着获取收藏文章
            FavController.getArticleFavorites(pageIndex, new FavListCallback());
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            //继续获取
            FavController.getArticleFavorites(pageIndex, new FavListCallback());
        }
    }

    /**
     * Replies to a page of favorite articles and always stops the refresh indicator.
     */
    private class FavListCallback extends NetCallback<FavController.NewsFavListModel> {
        @Override
        public void onSuccess(FavController.NewsFavListModel data) {
            handleListResult(data);
        }

        public void handleListResult(FavController.NewsFavListModel data) {
            super.onSuccess(data);
            listView.onRefreshComplete();
            if (data != null && !CollectionUtils.isEmpty(data.list)) {
                listView.setEndLoadEnable(data.list.size() >= 20);
                // Page 1 replaces the adapter list and resets the news favorite table before this
                // page is saved. Later pages are appended and saved on top.
                if (pageIndex == 1) {
                    adapter.setList(data.list);
                    NewsFavDao.getInstance().reset();
                } else {
                    adapter.updateMoreDataList(data.list);
                }
                NewsFavDao.getInstance().saveList(data.list, "1", "1");
                // Advanced only when items arrived, so after an empty page the next pull-up asks
                // for the same page again.
                pageIndex++;
            }
            ResourceUtils.setEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.app_netword_try_again));
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            listView.onRefreshComplete();
            ResourceUtils.setEmptyView(listView.getRefreshableView(), ResourceUtils.getString(R.string.app_netword_try_again));
        }
    }

    /**
     * Replies to the server removal of one favorite.
     */
    private class CancelFavCallback extends NetCallback<FavController.NewsFavResult> {
        /**
         * The initializer runs when the callback is created in removeFav, so each callback keeps
         * the favorite it was made for, even if another removal changes pendingFav before the
         * reply arrives.
         */
        private final NewsFav fav = pendingFav;

        @Override
        public void onSuccess(FavController.NewsFavResult data) {
            handleCancelResult(data);
        }

        public void handleCancelResult(FavController.NewsFavResult data) {
            super.onSuccess(data);

            ToastUtil.show("已取消收藏");
            // Rows are deleted only when the server reports success; otherwise they stay marked
            // deleted from removeFav.
            if (data != null && data.success) {
                ArticleFavDao.getInstance().deleteFav(fav.newsId, fav.type);
                NewsFavDao.getInstance().deleteFav(fav.newsId, fav.type);
            }
        }
    }
}
