/*
 * Shows an empty-state message for post search results. The view inflates its layout hidden.
 * setData reveals a tip built from the keyword only when there are no posts, and hides it again
 * otherwise.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.utils.StringUtils;

public class SearchPostEmptyView extends FrameLayout {
    private View rootView;
    private TextView loadingTips;

    public SearchPostEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public SearchPostEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_forum_post_empty, this, true);
        rootView = findViewById(R.id.empty_rootView);
        loadingTips = (TextView) findViewById(R.id.tv_loading_tips);
        // Starts hidden, so nothing shows until setData has judged the result.
        rootView.setVisibility(GONE);
    }

    public void setData(SearchForumBean.Post post, String keyword) {
        // A null post and an empty post list both count as no results. The keyword is shortened by
        // StringUtils.truncate with a limit of 5 before it goes into the search_post_empty string.
        if (post == null || CollectionUtils.isEmpty(post.postList)) {
            loadingTips.setText(DensityUtils2.getString(R.string.search_post_empty
                    , StringUtils.truncate(keyword, 5)));
            rootView.setVisibility(VISIBLE);
            return;
        }
        rootView.setVisibility(GONE);
    }
}
