/*
 * Renders forum-post search results as RecyclerView rows and reports their exposure through
 * ExposureAdapter, which reads the same post list via getExposureItems. Callers fill the list with
 * setPosts or addPosts and should call setKeywords first, since binding highlights titles with
 * keywords and the click handlers send keyword to SearchEventTracker. Each bind fills the text
 * fields, picks a one-, two- or three-cover image layout from imgList, and wires row and
 * forum-name taps. Each tap logs a tracking event and then navigates through SearchRouter.
 */
package com.ralvadex.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchForumAdapter extends ExposureAdapter {

    /**
     * Used to inflate rows and, cast to Activity, to start navigation, so it must be an Activity
     * for taps to work.
     */
    private Context context;
    private List<SearchForumBean.Post> posts = new ArrayList<>();
    /**
     * Terms highlighted in titles; keyword below is the raw query sent with click tracking.
     */
    private String[] keywords;
    private String keyword;

    public SearchForumAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(String[] keywords, String keyword) {
        this.keywords = keywords;
        this.keyword = keyword;
    }

    /**
     * Appends a further page to the current list; a null page is ignored and triggers no refresh.
     */
    public void addPosts(List<SearchForumBean.Post> posts) {
        if (posts != null) {
            this.posts.addAll(posts);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list object itself, so later addPosts calls append into that same list.
     */
    public void setPosts(List<SearchForumBean.Post> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Hands over the live list so exposure reporting covers exactly the rows being shown.
     */
    @Override
    protected List<? extends ExposureItem> getExposureItems() {
        return posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

    public PostViewHolder createPostViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(DensityUtils2.inflate(context, R.layout.search_item_community, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPost((PostViewHolder) holder, position);
    }

    /**
     * position is captured by the listeners set below and later reported 1-based.
     */
    public void bindPost(PostViewHolder holder, final int position) {
        final SearchForumBean.Post post = posts.get(position);
        // Newlines in the title become spaces before the highlight spans are built over it.
        holder.titleView.setText(KeywordHighlighter.highlight(post.title.replaceAll("\n", " "), keywords));
        holder.authorView.setText(AuthorUtils.getAuthorName(post.user));

        // The forum name is shortened by StringUtils.truncate with a limit of 5, and the view is
        // hidden entirely when the name is empty.
        holder.forumNameView.setText(StringUtils.truncate(post.forumName, 5));
        holder.forumNameView.setVisibility(TextUtils.isEmpty(post.forumName) ? View.GONE : View.VISIBLE);
        // The reply label shows only for a positive count; zero replies hide it.
        holder.replyCountView.setText(String.format(Locale.getDefault(), "%d回复", post.repliesNum));
        holder.replyCountView.setVisibility(post.repliesNum > 0 ? View.VISIBLE : View.GONE);
        holder.dateView.setText(post.createTime);


        // With no images all three slots are GONE, while one or two images mark the unused slots
        // INVISIBLE so they keep their space in the row. Example: two images load into slots 1 and
        // 2, rounded on the outer left and right corners, and slot 3 stays blank.
        if (CollectionUtils.isEmpty(post.imgList)) {
            holder.cover1View.setVisibility(View.GONE);
            holder.cover2View.setVisibility(View.GONE);
            holder.cover3View.setVisibility(View.GONE);
        } else if (post.imgList.length == 1) {
            ImageLoader.load(post.imgList[0])
                .setCornerRadius(KeywordHighlighter.getCornerRadius())
                .into(holder.cover1View);
            holder.cover1View.setVisibility(View.VISIBLE);
            holder.cover2View.setVisibility(View.INVISIBLE);
            holder.cover3View.setVisibility(View.INVISIBLE);
        } else if (post.imgList.length == 2) {
            ImageLoader.load(post.imgList[0])
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                .into(holder.cover1View);

            ImageLoader.load(post.imgList[1])
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                .into(holder.cover2View);

            holder.cover1View.setVisibility(View.VISIBLE);
            holder.cover2View.setVisibility(View.VISIBLE);
            holder.cover3View.setVisibility(View.INVISIBLE);
        } else {
            // Three or more images use only the first three; the middle one gets no rounded
            // corners, so the rounding sits on the strip's outer left and right edges.
            ImageLoader.load(post.imgList[0])
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                .into(holder.cover1View);

            ImageLoader.load(post.imgList[1])
                .into(holder.cover2View);

            ImageLoader.load(post.imgList[2])
                .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                .into(holder.cover3View);

            holder.cover1View.setVisibility(View.VISIBLE);
            holder.cover2View.setVisibility(View.VISIBLE);
            holder.cover3View.setVisibility(View.VISIBLE);
        }
        // imgNum is a separate field from imgList, and the count label shows only above 3: imgNum
        // 5 shows it next to three covers, imgNum 3 hides it.
        holder.imageCountView.setText(String.format(Locale.getDefault(), "%d图", post.imgNum));
        holder.imageCountView.setVisibility(post.imgNum > 3 ? View.VISIBLE : View.GONE);

        // Both listeners are replaced on every bind, so a recycled holder never acts on the post
        // it showed before.
        holder.itemView.setOnClickListener(v -> openPostDetail(post, position, v));

        holder.forumNameView.setOnClickListener(v -> openForum(post, position, v));
    }

    /**
     * Logs the card click with a 1-based rank (position 0 reports 1), then opens the post;
     * Integer.parseInt throws NumberFormatException when forumId is not a decimal integer, and the
     * cast fails unless context is an Activity.
     */
    final void openPostDetail(SearchForumBean.Post post, int position, View view) {
        SearchEventTracker.trackSearchCard("tiezi", keyword, "luntan",
                post.id, DTypeEnum.getValueByKey(56),
                position + 1, "search");

        SearchRouter.openPostDetail((Activity) context, Integer.parseInt(post.forumId),
                post.id, post.postType, post.isDaily, false);
    }

    /**
     * Follows the same tracking pattern as openPostDetail but sends forumId as the item id, then
     * opens the forum page by id and name.
     */
    final void openForum(SearchForumBean.Post post, int position, View v) {
        SearchEventTracker.trackSearchCard("luntan", keyword, "luntan",
                post.forumId, DTypeEnum.getValueByKey(10007),
                position + 1, "teizi");

        SearchRouter.openForumDetail((Activity) context, Integer.parseInt(post.forumId), post.forumName);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for an empty list.
        return CollectionUtils.isEmpty(posts) ? 0 : posts.size();
    }

    /**
     * Looks up every child view once at creation, so each bind only sets content.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView titleView;
        private TextView authorView;
        private TextView forumNameView;
        private TextView replyCountView;
        private TextView dateView;
        private TextView imageCountView;
        private ImageView cover1View;
        private ImageView cover2View;
        private ImageView cover3View;

        private PostViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            titleView = (TextView) this.itemView.findViewById(R.id.tv_community_title);
            authorView = (TextView) this.itemView.findViewById(R.id.tv_community_author_name);
            forumNameView = (TextView) this.itemView.findViewById(R.id.tv_community_name);
            replyCountView = (TextView) this.itemView.findViewById(R.id.tv_community_comment_count);
            dateView = (TextView) this.itemView.findViewById(R.id.tv_community_date);

            imageCountView = (TextView) itemView.findViewById(R.id.community_image_count);
            cover1View = (ImageView) itemView.findViewById(R.id.community_cover1);
            cover2View = (ImageView) itemView.findViewById(R.id.community_cover2);
            cover3View = (ImageView) itemView.findViewById(R.id.community_cover3);
        }
    }
}
