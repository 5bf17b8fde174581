/*
 * Shows a paged list of forum posts for a category type read from the arguments. initData sets the
 * adapter and starts an automatic refresh on the list. A pull down loads the first page with
 * cursor 0 and replaces the items; a pull up requests the page after the last item's orderId and
 * appends it. Both loads turn load-more on only when the server returns a full page. Rows are
 * ForumItemBaseWithVote views whose presenter binds the item at each position.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;
import com.drarono.autoeasy.widget.item.ForumItemBaseWithVote;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**投票帖子列表Fragment.*/
@NBSInstrumented
public class CheyouVoteListFragment extends NewBaseListFragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String TYPE_KEY = "type";

    public static CheyouVoteListFragment newInstance(String type) {
        CheyouVoteListFragment fragment = new CheyouVoteListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /*************************** Properties *****************************/
    private String categoryType = "";

    /*************************** Fragment Controller *****************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments lack the key, getString returns null and categoryType becomes null
            // instead of its default "".
            categoryType = getArguments().getString(TYPE_KEY);
        }
    }

    @Override
    public void initData() {
        setCommonNoDataView();
        showCommonEmpty("加载中...");

        // adapter is created with the fragment instance, so it is never null here.
        setAdapter(adapter);
        setModeStart();

        mListView.autoRefresh();
    }

    /*************************** Adapter *****************************/
    private final int PAGE_SIZE = 20;

    /**
     * The one list the adapter reads. It is only cleared and filled in place, never replaced, so
     * the adapter always sees the current contents.
     */
    private List<CheyouList> items = new ArrayList<CheyouList>();

    public class VoteListAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            // Counts the shared list directly, so every change must be followed by
            // notifyDataSetChanged.
            return items == null ? 0 : items.size();
        }

        /**
         * An out-of-range position is caught and logged and gives null, which is then passed on to
         * bindData.
         */
        public CheyouList getItemAt(int position) {
            CheyouList item = null;
            try {
                item = items.get(position);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ForumItemBaseWithVote itemView = null;
            if (convertView == null) {
                // A new row view, with its presenter, is created only when no recycled view is
                // offered. The cast in the other branch works because the adapter has one row
                // type.
                itemView = new ForumItemBaseWithVote(parent.getContext(), mSelf, eventStatistics);
                // the presenter attaches itself to the item view
                new ForumItemPresenter(itemView, 40);
                convertView = itemView;
            } else {
                itemView = (ForumItemBaseWithVote) convertView;
            }

            // Rebinds on every call, so a recycled row shows the item at its new position.
            itemView.getPresenter().bindData(getItemAt(position), position);
            return convertView;
        }
    }

    private VoteListAdapter adapter = new VoteListAdapter();

    /**
     * Replaces the contents and notifies the adapter.
     */
    private void setItems(List<CheyouList> items) {
        // Clearing first means null or empty input leaves the list empty.
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /*************************** Item Click *****************************/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are only traced; no detail screen is opened from this list.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    /*************************** Refresh *****************************/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page is requested after the last item's orderId, so with no items there is no
        // cursor and the refresh is just ended.
        if (items.isEmpty()) {
            onRefreshComplete();
            return;
        }

        // Requests the next page of categoryType after the cursor. For example, with 20 items
        // loaded, the request uses the 20th item's orderId.
        CheyouForumhomeController
                .getForumInRecommendPosition(mActivity, new NetCallback(this) {
                    @Override
                    public void onSuccess(Object data) {
                        onForumhomeLoaded((CheyouForumhome) data);
                    }

                    public void onForumhomeLoaded(CheyouForumhome forumhome) {
                        super.onSuccess(forumhome);
                        onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());

                        if (forumhome != null) {
                            List<CheyouList> items = forumhome.list;

                            // The full-page test runs before removeInvalidPosts, so a full page of
                            // 20 keeps load-more on even if some posts are then filtered out.
                            mListView.setEndLoadEnable(canLoadMore(items));
                            CheyouHotPostListFragment.removeInvalidPosts(items);

                            appendItems(items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRefreshComplete();
                    }
                }, categoryType, items.get(items.size() - 1).orderId);
    }

    /** 将{@code items}添加到列表中，并更新ListView. */
    private void appendItems(List<CheyouList> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cursor 0 requests the first page; the result replaces the current items.
     */
    private void loadFirstPage() {
        CheyouForumhomeController
                .getForumInRecommendPosition(mActivity, new NetCallback(this) {
                    @Override
                    public void onSuccess(Object data) {
                        onForumhomeLoaded((CheyouForumhome) data);
                    }

                    public void onForumhomeLoaded(CheyouForumhome forumhome) {
                        super.onSuccess(forumhome);
                        onRefreshComplete();
                        mListView.setRefreshTime(System.currentTimeMillis());

                        // The old items are cleared before the response is checked, so a null
                        // response leaves the list empty.
                        setItems((List<CheyouList>) null);

                        if (forumhome == null) {
                            // items here is the fragment's field, because the local list of the
                            // same name is declared only in the else branch.
                            if (CollectionUtils.isEmpty(items)) {
                                ResourceUtils.showEmptyView(mListView.getRefreshableView(), "暂无帖子");
                            }
                        } else {
                            List<CheyouList> items = forumhome.list;
                            // The load-more state comes from the raw page size, before invalid
                            // posts are removed.
                            mListView.setEndLoadEnable(canLoadMore(items));
                            CheyouHotPostListFragment.removeInvalidPosts(items);
                            setItems(items);
                            if (CollectionUtils.isEmpty(items)) {
                                showCommonEmpty("暂无帖子");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRefreshComplete();
                        // A failed first load leaves the old items in place and shows the network
                        // error text.
                        showCommonEmpty(ResourceUtils.getString(R.string.str_net_status_error_back));
                    }
                }, categoryType, 0);
    }

    /**
     * True only for an exactly full page. For example, 20 gives true, 13 gives false, 0
     * gives false.
     */
    private boolean canLoadMore(List<CheyouList> items) {
        return !CollectionUtils.isEmpty(items) && items.size() == PAGE_SIZE;
    }

    /*************************** MVP Event *****************************/
    private final ForumItemBaseMVP.ForumItemEventStatistics eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {
        @Override
        public void goDetail(int position, int rawPosition) {
        }

        @Override
        public void clickUserHeadImage(int position, int rawPosition) {
        }
    };
}
