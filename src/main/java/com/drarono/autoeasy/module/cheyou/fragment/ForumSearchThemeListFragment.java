/*
 * Shows forum topic search results for the current keyword in a pull-to-refresh list, and keeps
 * the shown items in step with changes made elsewhere in the app. Searches run through
 * CheyouHomeController.forumSerch with the shared searchCallback, which passes each reply to
 * showSearchResult. page counts from 1 and advances only after a non-empty page. restoreState can
 * hand in a ready result, which refreshList shows once instead of going to the network. The
 * fragment registers on the default EventBus in onCreate and unregisters in onDestroy; its
 * background-thread handlers patch matching items in the adapter's list and then refresh the
 * adapter.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.TouPiaoItem;
import com.drarono.autoeasy.module.cheyou.adapter.ForumThemeAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.parsemodel.CheyouParseModel.ParseShequSearch;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * Description: 话题搜索结果列表
 */
public class ForumSearchThemeListFragment extends ForumSearchListFragment {
    private ForumThemeAdapter adapter;

    /**
     * Tab-restore caches filled by restoreState. refreshList uses cachedSearch once and then nulls
     * both fields, so later calls go to the network.
     */
    private List<CheyouList> cachedList;
    private ParseShequSearch cachedSearch;

    /**
     * Created by restoreState and stopped in onDestroy; its listener tells the adapter that its
     * data changed.
     */
    private CheyouTabDataLoader themeBinder;

    public static ForumSearchThemeListFragment newInstance() {
        return new ForumSearchThemeListFragment();
    }

    /**
     * 所有的Event不需要放在主线程中
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering to this fragment
        // once it is destroyed. themeBinder exists only if restoreState ran.
        EventBus.getDefault().unregister(this);
        if (themeBinder !=null) {
            themeBinder.stop();
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The adapter is given this fragment. The comment, agree and vote handlers below skip
        // events whose itemListener is this fragment.
        adapter = new ForumThemeAdapter(mActivity, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected ForumSearchType getSearchType() {
        return ForumSearchType.TYPE_THEME;
    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(2131363386);
    }

    @Override
    protected void loadIfVisible() {
        // Loads only once the view exists and the tab is visible, since refreshList works on the
        // list views.
        if (isViewCreated && isVisibleToUser) {
            refreshList(true);
        }
    }

    /**
     * Reads the field isVisibleToUser, not the parameter. If a keyword is set and a restored
     * result is waiting, that result is shown as page 1, which moves page to 2 when it has items.
     * Otherwise a keyword that differs from the one the adapter last showed triggers a pull-down
     * refresh, and so does the same keyword with an empty adapter. The same keyword with rows
     * already shown does nothing.
     */
    @Override
    protected void refreshList(boolean isVisibleToUser) {
        if (this.isVisibleToUser) {
            if (!TextUtils.isEmpty(keyword) && cachedSearch != null) {
                page = 1;
                showSearchResult(cachedSearch, page > 1);
                cachedSearch = null;
                cachedList = null;
            } else if (!TextUtils.equals(adapter.getKeyword(), keyword)) {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullListView.autoRefresh();
            } else if (TextUtils.equals(adapter.getKeyword(), keyword) && adapter.getCount() == 0){
                pullListView.autoRefresh();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts at page 1, so showSearchResult treats the reply as a first page.
        page = 1;
        CheyouHomeController.forumSerch(keyword, page, searchCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current page, which is already one past the last page shown because
        // showSearchResult advanced it.
        CheyouHomeController.forumSerch(keyword, page, searchCallback);
    }

    //Whole Search result
    private NetCallback<ParseShequSearch> searchCallback = new NetCallback<ParseShequSearch>() {
        // One callback serves both pull directions. page > 1 is read when the reply arrives, and
        // since page grows only on a non-empty reply, it is false only while a first page is being
        // fetched.
        @Override
        public void onSuccess(ParseShequSearch search) {
            handleSearch(search);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            // showError puts up the empty view only when a first page failed; a failed load-more
            // keeps the rows already shown.
            showError(page > 1);
        }

        public void handleSearch(ParseShequSearch search) {
            showSearchResult(search, page > 1);
        }
    };



    public void showSearchResult(ParseShequSearch search, boolean isLoadMore) {
        // The adapter's keyword is recorded before the result is checked, so refreshList's keyword
        // comparison counts this search as shown even when it returned nothing.
        pullListView.onRefreshComplete();
        pullListView.setRefreshTime(System.currentTimeMillis());
        adapter.setKeyword(keyword);
        // A null or empty result on a first page clears the rows and lets the user pull down
        // again. On a load-more it only turns off end loading.
        if (search == null || search.list == null || search.list.isEmpty()) {
            if (!isLoadMore) {
                adapter.getList().clear();
                adapter.notifyDataSetInvalidated();
                ResourceUtils.showEmptyView(listView, getEmptyHint());
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullListView.setEndLoadEnable(false);
            }
        } else {
            adapter.setWords(search.words);
            List<CheyouList> tempList = search.list;
            // End loading is decided from the list as received, before DataVersionUtils.filter
            // runs. So a page that filtering empties still allows the next page to load.
            pullListView.setEndLoadEnable(hasListData(tempList));
            DataVersionUtils.filter(tempList);
            adapter.setData(tempList, isLoadMore);
            // A first page reattaches the adapter, scrolls to the top and disables pulling; later
            // pages arrive through end loading.
            if (!isLoadMore) {
                listView.setAdapter(adapter);
                listView.setSelection(0);
                pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Advances only on a non-empty page. A first page moves page from 1 to 2, so the next
            // pull-up asks for page 2.
            page++;
        }
    }


    public void showError(boolean isLoadMore) {
        pullListView.onRefreshComplete();
        ToastUtil.show(ResourceUtils.getString(2131363712));
        if (!isLoadMore) {
            ResourceUtils.showEmptyView(listView, getEmptyHint());
        }
    }


    /**
     * Inside showSearchResult this is reached only with a non-empty list, so it returns true
     * there.
     */
    private boolean hasListData(List<CheyouList> tempList) {
        return !CollectionUtils.isEmpty(tempList);
    }


    // ------------------------- Handle background thread events -----------------------------


    //Handle JoinForum -> followed
    public void onEventBackgroundThread(CheyouEvent.JoinForumEvent event) {
        // Every item of the forum is updated, not just the first. The adapter refreshes once,
        // whether or not any item matched.
        if (!adapter.getList().isEmpty()) {
            for (CheyouList item : adapter.getList()) {
                if (item.forum != null && item.forum.forumId == event.forumID) {
                    item.forum.followed = event.followed;
                    item.tempShowShequGuanZhu = true;
                }
            }
            adapter.refresh();
        }
    }

    //Handle CommentAdd -> commentCount
    public void onEventBackgroundThread(CheyouEvent.CommentAddEvent event) {
        // Events raised by this fragment are skipped. Only the first item with the topic id gets
        // one more comment.
        if (!adapter.getList().isEmpty() && (event.itemListener == null || event.itemListener != this)) {
            for (CheyouList item : adapter.getList()) {
                if (item.topicId == event.topicID) {
                    item.commentCount += 1;
                    adapter.refresh();
                    break;
                }
            }
        }
    }

    //Handle Agree(Cancel) -> agreeCount & agreed
    public void onEventBackgroundThread(CheyouEvent.AgreeEvent event) {
        if (!adapter.getList().isEmpty() && (event.itemListener == null || event.itemListener != this)) {
            for (CheyouList item : adapter.getList()) {
                if (item.topicId == event.topicId) {
                    // The event carries the new total and state, so they are copied rather than
                    // counted up.
                    item.agreeCount  = event.agreeCount;
                    item.agreed = event.agreed;
                    adapter.refresh();
                    break;
                }
            }
        }
    }

    //Handle Best Answer set -> bestAnswer
    public void onEventBackgroundThread(CheyouEvent.SetBestAnswerEvent event) {
        // Unlike the comment and agree handlers, this one applies events from any source.
        if (!adapter.getList().isEmpty()) {
            for (CheyouList item : adapter.getList()) {
                if (item.topicId == event.topicID) {
                    item.bestAnswer = event.bestAnswer;
                    adapter.refresh();
                    break;
                }
            }
        }
    }

    //Handle TouPiao -> vote
    public void onEventBackgroundThread(CheyouEvent.TouPiaoEvent event) {
        if (!adapter.getList().isEmpty() && (event.itemListener == null || event.itemListener != this)) {
            for (CheyouList item : adapter.getList()) {
                if (item.topicId == event.topicID) {
                    // A vote is counted only while checkOptionOrder is 0. The chosen option's
                    // count goes up and checkOptionOrder stores its 1-based position; for example,
                    // a match at index 2 stores 3, so a repeat event for the topic changes
                    // nothing. The adapter refreshes even when no vote applies.
                    if (item.vote != null && item.vote.checkOptionOrder == 0) {
                        item.vote.allCount += 1;
                        int size = item.vote.voteOptions.size();
                        for (int i = 0; i < size; i++) {
                            TouPiaoItem innerItem = item.vote.voteOptions.get(i);
                            if (innerItem.id == event.touPiaoID) {
                                innerItem.voteCount += 1;
                                item.vote.checkOptionOrder = i + 1;
                            }
                        }
                    }
                    adapter.refresh();
                    break;
                }
            }
        }
    }

    //Handle Update Topic Delete -> list
    public void onEventBackgroundThread(CheyouEvent.DeleteTopicEvent event) {
        if (!adapter.getList().isEmpty()) {
            int topicID = event.topicID;
            // The explicit iterator lets the matching entry be removed while walking the list;
            // removing inside an enhanced for loop would throw ConcurrentModificationException.
            for (Iterator<CheyouList> iterator = adapter.getList().iterator(); iterator.hasNext();) {
                CheyouList cheyouList = iterator.next();
                if (cheyouList.topicId == topicID) {
                    iterator.remove();
                    adapter.refresh();
                    break;
                }
            }
        }
    }

    public void onEventBackgroundThread(UserEvent.UserCarEvent event) {
        if (!adapter.getList().isEmpty()) {
            for (CheyouList cheyouList : adapter.getList()) {
                // Every item written by the logged-in user gets the new car id. Integer.parseInt
                // throws NumberFormatException if masterId is not a decimal integer.
                if (cheyouList.getUser().userId == LoginUtils.getUserId()) {
                    cheyouList.getUser().bindCar.masterId = Integer.parseInt(event.masterId);
                }
            }
           adapter.refresh();
        }
    }

    public void onEventBackgroundThread(UserEvent.UserAvatarEvent event) {
        if (!adapter.getList().isEmpty()) {
            for (CheyouList cheyouList : adapter.getList()) {
                // Same pattern as the car handler: all of the logged-in user's items take the new
                // avatar, followed by one refresh.
                if (cheyouList.getUser().userId == LoginUtils.getUserId()) {
                    cheyouList.getUser().userAvatar = event.avatarUrl;
                }
            }
            adapter.refresh();
        }
    }

    public void onEventBackgroundThread(UserEvent.UserNameEvent event) {
        if (!adapter.getList().isEmpty()) {
            for (CheyouList cheyouList : adapter.getList()) {
                // Renames the logged-in user on every item they wrote.
                if (cheyouList.getUser().userId == LoginUtils.getUserId()) {
                    cheyouList.getUser().nickName = event.newUserName;
                }
            }
            adapter.refresh();
        }
    }


    /**
     * 用于Tab恢复
     */
    public void restoreState(String keyword, ParseShequSearch search, List<CheyouList> itemList) {
        // The caches are set before refreshList, so a visible tab shows the restored result at
        // once; a hidden tab keeps them until loadIfVisible calls refreshList. The data loader is
        // then built from cachedList as it stands after that call, and started.
        setKeyword(keyword);
        setListCache(itemList);
        setSearchCache(search);
        refreshList(isVisibleToUser);
        this.themeBinder = new CheyouTabDataLoader(cachedList, new CheyouTabListeners.DataChangeListener() {

            @Override
            public void onDataChanged() {
                adapter.notifyDataSetChanged();
            }
        });
        themeBinder.start();
    }


    private void setListCache(List<CheyouList> cheyouLists) {
        this.cachedList = cheyouLists;
    }


    private void setSearchCache(ParseShequSearch search) {
        this.cachedSearch = search;
    }
}
