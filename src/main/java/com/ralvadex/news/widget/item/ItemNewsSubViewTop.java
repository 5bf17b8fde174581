/*
 * Hosts the author row at the top of a news card and shows it only for items whose user has a
 * display name. initView inflates the layout and binds mViewUserTop; bindData then either fills
 * that row or hides it.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.model.News;

public class ItemNewsSubViewTop extends LinearLayout {
    private Context context;
    private News news;
    @BindView(R.id.item_user_view)
    ItemViewUserTop mViewUserTop;
    private NewsItemActions callback;

    public ItemNewsSubViewTop(@NonNull Context context) {
        super(context);
        this.initView(context);
    }

    public ItemNewsSubViewTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ItemNewsSubViewTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.getContext(), R.layout.news_item_top_view, this);
        ButterKnife.bind(this);
        // Vertical stacking and full-width, wrap-height RecyclerView params are set after
        // inflation.
        this.setOrientation(VERTICAL);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }

    public void bindData(News news, int position, NewsItemActions callback) {
        // A null item leaves the row as it was last bound.
        if (news != null) {
            this.news = news;
            this.callback = callback;
            // Both a user and a non-empty showname are needed; otherwise the row is GONE and takes
            // no space, so a card without one shows no author row.
            if (this.news.user != null && !TextUtils.isEmpty(this.news.user.showname)) {
                this.mViewUserTop.setVisibility(VISIBLE);
                this.mViewUserTop.bind(this.news, position, callback);
            } else {
                this.mViewUserTop.setVisibility(GONE);
            }

        }
    }
}
