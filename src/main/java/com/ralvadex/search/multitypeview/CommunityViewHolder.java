/*
 * Shows a forum-post search result and handles taps on its forum name. bind fills the title,
 * author, forum name, reply count, date and up to three covers, then attaches a new
 * CommunityClickListener that carries the item and position. That listener calls back into
 * onForumClick, which reports the tap through SearchEventTracker and opens the forum page using
 * the activity stored at construction.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.Locale;

public class CommunityViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed to SearchRouter when a forum name is tapped.
     */
    private Activity activity;

    private TextView titleView;
    private TextView authorView;
    private TextView forumNameView;
    private TextView commentCountView;
    private TextView dateView;
    private TextView imageCountView;
    private ImageView cover1View;
    private ImageView cover2View;
    private ImageView cover3View;


    public CommunityViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.tv_community_title);
        authorView = (TextView) itemView.findViewById(R.id.tv_community_author_name);
        forumNameView = (TextView) itemView.findViewById(R.id.tv_community_name);
        commentCountView = (TextView) itemView.findViewById(R.id.tv_community_comment_count);
        dateView = (TextView) itemView.findViewById(R.id.tv_community_date);
        imageCountView = (TextView) itemView.findViewById(R.id.community_image_count);
        cover1View = (ImageView) itemView.findViewById(R.id.community_cover1);
        cover2View = (ImageView) itemView.findViewById(R.id.community_cover2);
        cover3View = (ImageView) itemView.findViewById(R.id.community_cover3);
    }

    public void bind(final SearchInformationBean item, String[] keywords, final String sourcePage, final String moduleName, final int position) {
        // Line breaks in the title become spaces before highlighting. item.title must not be null.
        titleView.setText(KeywordHighlighter.highlight(item.title.replaceAll("\n", " "), keywords));
        authorView.setText(AuthorUtils.getAuthorName(item.user));

        // The name is shortened by StringUtils.truncate with limit 5 and hidden when empty.
        forumNameView.setText(StringUtils.truncate(item.forumName, 5));
        forumNameView.setVisibility(TextUtils.isEmpty(item.forumName) ? View.GONE : View.VISIBLE);
        // The text is always set, but the view is shown only for a positive count.
        commentCountView.setText(String.format(Locale.getDefault(), "%d回复", item.commentCount));
        commentCountView.setVisibility(item.commentCount > 0 ? View.VISIBLE : View.GONE);
        dateView.setText(item.publishTime);

        // With no covers, all three views are GONE and the row collapses. With one or two covers,
        // the unused slots are INVISIBLE, so they keep their space.
        if (CollectionUtils.isEmpty(item.coverImgs)) {
            cover1View.setVisibility(View.GONE);
            cover2View.setVisibility(View.GONE);
            cover3View.setVisibility(View.GONE);
        } else if (item.coverImgs.length == 1) {
            // A single cover has all its corners rounded.
            ImageLoader.load(item.coverImgs[0])
                    .setCornerRadius(KeywordHighlighter.getCornerRadius())
                    .into(cover1View);
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.INVISIBLE);
            cover3View.setVisibility(View.INVISIBLE);
        } else if (item.coverImgs.length == 2) {
            // With two covers, only the outer sides are rounded: left on the first, right on the
            // second.
            ImageLoader.load(item.coverImgs[0])
                    .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                    .into(cover1View);
            ImageLoader.load(item.coverImgs[1])
                    .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                    .into(cover2View);
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.VISIBLE);
            cover3View.setVisibility(View.INVISIBLE);
        } else {
            // Three or more covers fill all slots, with the outer corners rounded. Entries past
            // the third are ignored.
            ImageLoader.load(item.coverImgs[0])
                    .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT)
                    .into(cover1View);
            ImageLoader.load(item.coverImgs[1])
                    .into(cover2View);
            ImageLoader.load(item.coverImgs[2])
                    .setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT)
                    .into(cover3View);
            cover1View.setVisibility(View.VISIBLE);
            cover2View.setVisibility(View.VISIBLE);
            cover3View.setVisibility(View.VISIBLE);
        }

        // The text is always set, but the view is visible only when imgCount is above 3.
        imageCountView.setText(String.format(Locale.getDefault(), "%d图", item.imgCount));
        imageCountView.setVisibility(item.imgCount > 3 ? View.VISIBLE : View.GONE);

        // A new listener is created on every bind, so a recycled row reports the item and position
        // it was last bound with.
        forumNameView.setOnClickListener(new CommunityClickListener(this, sourcePage, moduleName, item, position));
    }

    /**
     * The report uses a 1-based position, so index 0 is sent as 1, and then forum detail opens.
     * forumId goes to the tracker unchanged but is narrowed to int for the router.
     */
    final void onForumClick(String sourcePage, String moduleName, SearchInformationBean item, int position, View view) {
        SearchEventTracker.trackSearchCard("luntan", sourcePage, moduleName, item.forumId,
                DTypeEnum.getValueByKey(10007), position + 1, "teizi");
        SearchRouter.openForumDetail(activity, (int) item.forumId, item.forumName);
    }
}
