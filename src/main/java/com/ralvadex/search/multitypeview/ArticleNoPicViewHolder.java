/*
 * Shows an article search result that has no picture. The constructor looks up the four text views
 * once, and bind fills them from one SearchInformationBean, with keywords highlighted in the
 * title.
 */
package com.ralvadex.search.multitypeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.KeywordHighlighter;

import java.util.Locale;

public class ArticleNoPicViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView authorView;
    private TextView commentView;
    private TextView publishTimeView;

    public ArticleNoPicViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.search_article_title);
        authorView = (TextView) itemView.findViewById(R.id.search_article_author);
        commentView = (TextView) itemView.findViewById(R.id.search_article_comment);
        publishTimeView = (TextView) itemView.findViewById(R.id.search_publish_time);
    }

    public void bind(SearchInformationBean item, String[] keywords) {
        authorView.setText(AuthorUtils.getAuthorName(item.user));
        titleView.setText(KeywordHighlighter.highlight(item.title, keywords));
        publishTimeView.setText(item.publishTime);
        // The comment label appears only for a positive count; zero or a negative count hides it
        // with GONE, so it takes no space. The visible branch must set VISIBLE again because a
        // recycled row may arrive hidden.
        if (item.commentCount > 0) {
            commentView.setText(String.format(Locale.getDefault(), "%d评论", item.commentCount));
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }
    }
}
