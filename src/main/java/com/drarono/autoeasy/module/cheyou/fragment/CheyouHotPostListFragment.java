/*
 * Shows a paged list of hot forum posts for one post type, which is passed in through the fragment
 * arguments. initData first fills the list from a cached HTTP response and then calls autoRefresh
 * on the list view. A pull-down (refreshPosts) fetches from cursor 0 and replaces the list. A
 * pull-up fetches the page after the last post's orderId and appends it. Every path writes into
 * the single posts list, which PostAdapter renders and CheyouTabDataLoader also receives, and all
 * UI updates go through notifyDataChanged. Before display, posts whose dataVersion is unsupported
 * are dropped, and the rest have their content preprocessed.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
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
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.presenter.ForumItemPresenter;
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

@NBSInstrumented
public class CheyouHotPostListFragment extends NewBaseListFragment {
    /**
     * Argument key under which newInstance stores the post type and onCreate reads it back.
     */
    private static final String TYPE_KEY = "type";

    /**
     * Stays empty when the fragment has no arguments, and is sent as the type in every request and
     * in the cache URL.
     */
    private String postType = "";
    private final int pageSize = 20;
    /**
     * This one list instance is shared by the adapter and topicLoader, so it is only cleared and
     * refilled, never reassigned; reassigning would leave those readers holding a stale list.
     */
    private final List<CheyouList> posts = new ArrayList<CheyouList>();
    private PostAdapter adapter = new PostAdapter();
    /**
     * Handed to every row view the adapter creates.
     */
    private ForumItemBaseMVP.ForumItemEventStatistics eventStatistics;
    private CheyouTabDataLoader topicLoader;

    /**
     * Storing the type in the arguments Bundle lets it survive the fragment being re-created by
     * the system, because onCreate reads it from there instead of from a field.
     */
    public static CheyouHotPostListFragment newInstance(String type) {
        CheyouHotPostListFragment fragment = new CheyouHotPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) postType = getArguments().getString(TYPE_KEY);
    }

    @Override
    public void initData() {
        // Starts in start-only mode; a page with more than 10 posts later switches to setModeBoth,
        // which allows pull-up paging.
        setModeStart();
        // Runs before setAdapter, which works because adapter is already created in its field
        // initializer.
        loadHotPosts();
        setAdapter(adapter);
        setCommonNoDataView();
        // Placeholder text that reads "Loading..." until data arrives or a refresh replaces it.
        showCommonEmpty("加载中...");
        eventStatistics = new ForumItemBaseMVP.ForumItemEventStatistics(mActivity) {
        };
        // The loader is given the same posts list, so anything it changes is shown once it calls
        // back into notifyDataChanged.
        topicLoader = new CheyouTabDataLoader(posts, new CheyouTabListeners.DataChangeListener() {
            @Override
            public void onDataChanged() {
                notifyDataChanged();
            }
        });
        topicLoader.start();
    }

    /**
     * Posts the notification to the UI thread, because notifyDataSetChanged must run there and
     * this method is also reached from callbacks.
     */
    private void notifyDataChanged() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Renders posts with one of three row classes, picked per position: vote, shared news, or
     * plain text.
     */
    public class PostAdapter extends BaseAdapter {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_VOTE = 1;
        public static final int TYPE_SHARE_NEWS = 2;
        @Override
        public Object getItem(int position) {
            return getPost(position);
        }

        @Override
        public int getCount() {
            // Reads the outer posts list directly, so any reset or append becomes visible at the
            // next notifyDataSetChanged.
            return CheyouHotPostListFragment.this.posts == null ? 0 : CheyouHotPostListFragment.this.posts.size();
        }

        /**
         * Returns null instead of throwing when position is outside the list, because the
         * exception is caught and only printed.
         */
        public CheyouList getPost(int position) {
            CheyouList cheyouList = null;
            try {
                cheyouList = CheyouHotPostListFragment.this.posts.get(position);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return cheyouList;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView only requires this count to be larger than every value getItemViewType
            // returns, which is 0 to 2 here.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            CheyouList post = getPost(position);
            // A vote is checked first, so a post with both a vote and shareInfo is shown as
            // TYPE_VOTE.
            return post.vote != null ? TYPE_VOTE : post.shareInfo != null ? TYPE_SHARE_NEWS : TYPE_TEXT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView recycles a row only into a position of the same view type, so in each
            // branch the cast of convertView matches the class built in that branch.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_TEXT:
                    ForumItemBaseMVP mvpView;
                    if (convertView == null) {
                        mvpView = new ForumItemBaseMVP(parent.getContext(), mSelf, eventStatistics);
                        // No field here keeps the new presenter; binding later reaches it through
                        // the view's getPresenter().
                        new ForumItemPresenter(mvpView, 33);
                        convertView = mvpView;
                    } else {
                        mvpView = (ForumItemBaseMVP) convertView;
                    }
                    mvpView.getPresenter().bindData(getPost(position), position);
                    break;
                case TYPE_VOTE:
                    ForumItemBaseWithVote voteView;
                    if (convertView == null) {
                        voteView = new ForumItemBaseWithVote(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(voteView, 33);
                        convertView = voteView;
                    } else {
                        voteView = (ForumItemBaseWithVote) convertView;
                    }
                    voteView.getPresenter().bindData(getPost(position), position);
                    break;
                case TYPE_SHARE_NEWS:
                    ForumItemBaseWithShareNews shareNewsView;
                    if (convertView == null) {
                        shareNewsView = new ForumItemBaseWithShareNews(parent.getContext(), mSelf, eventStatistics);
                        new ForumItemPresenter(shareNewsView, 33);
                        convertView = shareNewsView;
                    } else {
                        shareNewsView = (ForumItemBaseWithShareNews) convertView;
                    }
                    shareNewsView.getPresenter().bindData(getPost(position), position);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Refills the shared list in place. A null argument just empties it.
     */
    private void resetPosts(List<CheyouList> newPosts) {
        posts.clear();
        if (newPosts != null)
            posts.addAll(newPosts);
    }

    /**
     * Reads only the cached response for this type. The posts list is replaced with its "data"
     * object only when it parses to a non-empty list.
     */
    private void loadHotPosts() {
        final String source = HttpRequester.getCache(mActivity, "http://api.example/cheyou/hottopiclist/?TYPE=" + postType);
        if (!TextUtils.isEmpty(source)) {
            try {
                CheyouForumhome forumhome = JSON.parseObject(NBSJSONObjectInstrumentation.init(source).get("data").toString(), CheyouForumhome.class);
                // Clears the old posts first, so a cache entry holding no usable page leaves the
                // list empty instead of stale.
                resetPosts(null);
                if (forumhome == null) {
                    mListView.autoRefresh();
                    setModeStart();
                    return;
                }
                List<CheyouList> list = forumhome.list;

                // Filtering happens before resetPosts, so unsupported posts never reach the
                // adapter.
                removeInvalidPosts(list);

                resetPosts(list);
                if (CollectionUtils.isEmpty(list)) {
                    mListView.autoRefresh();
                    return;
                }
                // Runs after resetPosts, yet still changes what is shown, because posts holds
                // these same objects. A post whose processing throws keeps its previous
                // processedContent.
                for (int i = 0, N = list.size(); i < N; i++) {
                    CheyouList cyl = list.get(i);
                    try {
                        cyl.processedContent = CheyouContentProcessor.process(cyl, 0x994);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With 11 posts paging is enabled; with exactly 10 it stays start-only.
                if (list.size() > 10) {
                    setModeBoth();
                } else setModeStart();
                notifyDataChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after a cached page is shown, when there is no cache, and when parsing throws
        // JSONException. In every one of these cases a refresh follows the cached display.
        mListView.autoRefresh();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only reports the click to the instrumentation engine; tapping a row does nothing else
        // here.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshPosts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging needs at least one post, because the cursor is the last post's orderId; with an
        // empty list no request is made.
        if (!posts.isEmpty())
            CheyouForumhomeController.getForumInRecommendPosition(mActivity, new NetCallback<CheyouForumhome>(this) {
                @Override
                public void onSuccess(CheyouForumhome topic) {
                    super.onSuccess(topic);
                    onRefreshComplete();
                    mListView.setRefreshTime(System.currentTimeMillis());
                    // An empty or missing page ends paging by returning to start-only mode and
                    // leaves the current posts untouched.
                    if (topic == null || CollectionUtils.isEmpty(topic.list)) {
                        setModeStart();
                        return;
                    }
                    List<CheyouList> list = topic.list;
                    // Filtering comes before the size check, so the more-than-10 rule counts only
                    // the posts that are kept.
                    removeInvalidPosts(list);

                    if (list.size() > 10) {
                        setModeBoth();
                    } else setModeStart();
                    for (int i = 0, N = list.size(); i < N; i++) {
                        CheyouList cyl = list.get(i);
                        try {
                            cyl.processedContent = CheyouContentProcessor.process(cyl, 0x994);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // New posts go after the existing ones, matching the cursor taken from the
                    // last post.
                    appendPosts(list);
                    notifyDataChanged();
                }

                @Override
                public void onError(Throwable e) {
                    onRefreshComplete();
                }
            }, postType, posts.get(posts.size() - 1).orderId);
    }

    private void appendPosts(List<CheyouList> receivedList) {
        if (receivedList != null)
            CheyouHotPostListFragment.this.posts.addAll(receivedList);
    }

    /**
     * Fetches the first page, using cursor 0, and replaces the whole list, whether the result is
     * full, filtered to nothing, or empty.
     */
    private void refreshPosts() {
        CheyouForumhomeController.getForumInRecommendPosition(mActivity, new NetCallback<CheyouForumhome>(this) {
            @Override
            public void onSuccess(CheyouForumhome topic) {
                super.onSuccess(topic);
                onRefreshComplete();
                mListView.setRefreshTime(System.currentTimeMillis());
                // Clears immediately, so the list is never left showing the previous posts once a
                // successful response arrives.
                resetPosts(null);
                if (topic != null && !(CollectionUtils.isEmpty(topic.list))) {
                    List<CheyouList> list = topic.list;
                    removeInvalidPosts(list);

                    // If filtering removed every post, the "no posts yet" message is shown. The
                    // list then has size 0, so the mode falls to start-only and an empty list is
                    // installed.
                    if (CollectionUtils.isEmpty(list)) {
                        showCommonEmpty("暂无帖子");
                    }
                    if (list.size() > 10) {
                        setModeBoth();
                    } else setModeStart();
                    for (int i = 0, N = list.size(); i < N; i++) {
                        CheyouList cyl = list.get(i);
                        try {
                            cyl.processedContent = CheyouContentProcessor.process(cyl, 0x994);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    resetPosts(list);
                    notifyDataChanged();
                } else {
                    showCommonEmpty("暂无帖子");
                    setModeStart();
                    resetPosts(null);

                    notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the current posts are kept, and only the refresh indicator and the
                // empty-view text change.
                onRefreshComplete();
                showCommonEmpty(ResourceUtils.getString(R.string.load_error_hint));
            }
        }, postType, 0);
    }

    /**
     * 清除无效的帖子。
     */
    public static void removeInvalidPosts(List<CheyouList> list) {
        // Removes entries from the caller's list in place through the iterator, which avoids a
        // ConcurrentModificationException. A null or empty list is left as is.
        if (!CollectionUtils.isEmpty(list)) {
            Iterator<CheyouList> it = list.iterator();
            while (it.hasNext()) {
                CheyouList cyl = it.next();
                if (DataVersionUtils.isUnsupported(cyl.dataVersion))
                    it.remove();
            }
        }
    }
}
