/*
 * Renders a forum card in search results: a header with a keyword-highlighted title, the forum
 * name and poster and topic counts, above a vertical list of posts bound through
 * CommunityViewHolder. setSource and setData write fields that the click handlers and the inner
 * PostAdapter read later, so the values in place when a row is bound or tapped are the ones sent
 * to SearchEventTracker. Taps on the header and on each post row go through listener objects that
 * hold a reference to this view or its adapter, and the handlers open forum or post detail through
 * SearchRouter.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitypeview.CommunityViewHolder;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;

import java.util.List;

public class HotForumPostView extends RelativeLayout {

    private RecyclerView postRecycler;
    private PostAdapter postAdapter;

    private String sourcePage;
    private String sourceModule;

    /**
     * Search terms from the last setData call; the adapter reads this field at bind time to
     * highlight post text.
     */
    private String[] keywords;

    private TextView titleView;
    private TextView forumNameView;
    private TextView talkNumView;
    private TextView topicNumView;
    private LinearLayout headLayout;

    /**
     * Header bean from the most recent non-null setData; onTitleClick does nothing while it is
     * null.
     */
    private SearchInformationBean currentBean;

    public HotForumPostView(Context context) {
        this(context, null);
    }

    public HotForumPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // LinearLayout.LayoutParams with full width and wrap-content height, so the card spans its
        // parent and grows with the post list.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_item_hot_forum_post, this, true);
        postRecycler = findViewById(R.id.hot_post_recycler);
        postRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the rows scroll with the enclosing search page rather than
        // inside this list.
        postRecycler.setNestedScrollingEnabled(false);
        postAdapter = new PostAdapter();
        postRecycler.setAdapter(postAdapter);
        titleView = findViewById(R.id.forum_tv_title);
        forumNameView = findViewById(R.id.forum_name);
        talkNumView = findViewById(R.id.forum_talk_text);
        topicNumView = findViewById(R.id.forum_num_text);
        headLayout = findViewById(R.id.ll_forum_head);
        findViewById(R.id.forum_title_content).setOnClickListener(new HotForumPostClickListener(this));
    }

    /**
     * Logs a card click with position fixed at 1, then opens forum detail; getContext() must be an
     * Activity or the cast throws ClassCastException, and forumId is narrowed to int for the
     * router.
     */
    final void onTitleClick(View view) {
        if (currentBean != null) {
            SearchEventTracker.trackSearchCard("luntan", this.sourceModule, this.sourcePage,
                    currentBean.forumId, DTypeEnum.getValueByKey(10007), 1, "luntanjingxuan");
            SearchRouter.openForumDetail((Activity) getContext(),
                    (int) currentBean.forumId, currentBean.forumName);
        }
    }

    public void setData(SearchInformationBean bean, List<SearchInformationBean> posts, String[] keywords) {
        // Stored before the adapter is refreshed, because rows are bound after
        // notifyDataSetChanged and read this field then.
        this.keywords = keywords;
        // A null or empty post list hides the recycler, but the adapter keeps its previous list.
        if (!CollectionUtils.isEmpty(posts)) {
            postAdapter.setPosts(posts);
            postRecycler.setVisibility(VISIBLE);
        } else {
            postRecycler.setVisibility(GONE);
        }
        // Without a header bean, the title and the forum head row are both hidden, and currentBean
        // keeps its earlier value.
        if (bean == null) {
            titleView.setVisibility(GONE);
            headLayout.setVisibility(GONE);
        } else {
            currentBean = bean;
            if (!TextUtils.isEmpty(bean.title)) {
                titleView.setText(KeywordHighlighter.highlight(bean.title, keywords));
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(bean.forumName)) {
                forumNameView.setText(bean.forumName);
                headLayout.setVisibility(VISIBLE);
            } else {
                headLayout.setVisibility(GONE);
            }

            // The count is placed into a fixed sentence; for example, uniquePosterNum "25" gives
            // "已有25车友参与讨论". When the field is empty, the text view keeps what it showed before.
            if (!TextUtils.isEmpty(bean.uniquePosterNum)) {
                talkNumView.setText("已有" + bean.uniquePosterNum + "车友参与讨论");
            }
            if (!TextUtils.isEmpty(bean.topicNum)) {
                topicNumView.setText("累计主贴数" + bean.topicNum);
            }
        }
    }

    /**
     * Both click handlers and the bound rows read these two fields, so they should be set before
     * the user can tap.
     */
    public void setSource(String sourcePage, String sourceModule) {
        this.sourcePage = sourcePage;
        this.sourceModule = sourceModule;
    }

    /**
     * A non-static inner adapter, so it can read the outer view's keywords and source fields each
     * time a row is bound or clicked.
     */
    class PostAdapter extends RecyclerView.Adapter {

        private List<SearchInformationBean> posts;

        private PostAdapter() {}

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // The cast holds because onCreateViewHolder creates a CommunityViewHolder for every
            // view type.
            bindCommunityViewHolder((CommunityViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            return createCommunityViewHolder(parent, viewType);
        }

        public void setPosts(List<SearchInformationBean> posts) {
            // Keeps the caller's list reference and redraws every row.
            this.posts = posts;
            notifyDataSetChanged();
        }

        public CommunityViewHolder createCommunityViewHolder(ViewGroup parent,
                                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_community, parent, false);
            return new CommunityViewHolder((Activity) parent.getContext(), view);
        }

        public void bindCommunityViewHolder(CommunityViewHolder holder, int position) {
            SearchInformationBean item = posts.get(position);
            holder.bind(item,
                    keywords, sourceModule, sourcePage, position);
            // A new listener is attached on each bind with that bind's item and position, so a
            // recycled row reports the post it now shows.
            holder.itemView.setOnClickListener(new HotForumPostItemClickListener(this, item, position));
        }

        /**
         * Tracking uses a 1-based position, so the third row (position 2) reports 3. forumId is
         * narrowed to int and the id is passed as a string to open post detail.
         */
        final void onPostClick(SearchInformationBean item, int position, View v) {
            SearchEventTracker.trackSearchCard("tiezi", sourceModule, sourcePage,
                    item.id, DTypeEnum.getValueByKey(56), position + 1, "luntanjingxuan");
            SearchRouter.openPostDetail((Activity) getContext(),
                    (int) item.forumId, String.valueOf(item.id), item.postType,
                    item.isDaily, false);
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a non-empty list is set, so onBindViewHolder never reads a null
            // list.
            return CollectionUtils.isEmpty(posts) ? 0 : posts.size();
        }
    }
}
