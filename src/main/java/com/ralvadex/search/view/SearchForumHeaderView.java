/*
 * Shows a horizontal strip of related forums that stays hidden until bindForums receives a
 * non-empty relatedForumList. bindForums shows at most seven forums and reveals the more view once
 * there are seven or more, while the inner adapter sizes each cell by screen width and loads its
 * cover. Tapping a cell sends a tracking event carrying the page source from the last bindForums
 * call and opens that forum's detail page.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageLoader;

public class SearchForumHeaderView extends FrameLayout {
    private RelateForumAdapter relateAdapter;
    private View rootView;
    /**
     * Set by bindForums and read on item clicks, so a click before the first bind reports null.
     */
    private String pageSource;
    private View moreView;

    public SearchForumHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SearchForumHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_view_relate_forum, this, true);
        rootView = findViewById(R.id.rootView);
        moreView = findViewById(R.id.tv_more);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_relate_forum);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Only the third spacing argument is set, 20dp converted to pixels; the rest are zero.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(20.0F), 0));
        relateAdapter = new RelateForumAdapter(context);
        recyclerView.setAdapter(relateAdapter);
        relateAdapter.setOnItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int groupPos, int pos) {
                if (relateAdapter == null || relateAdapter.getItem(pos) == null) return;
                SearchForumBean.Forum forum = (SearchForumBean.Forum) relateAdapter.getItem(pos);
                // The position is reported one-based, so the first cell reports 1.
                SearchEventTracker.trackSearchCard("luntan", pageSource, "luntan", forum.id,
                        DTypeEnum.getValueByKey(10007), pos + 1, "search");
                // The context must be an Activity and forum.id a decimal integer string, otherwise
                // the cast or Integer.parseInt throws.
                SearchRouter.openForumDetail((Activity) context, Integer.parseInt(forum.id), forum.forumName);
            }
        });
        rootView.setVisibility(GONE);
    }

    public void setMoreOnClick(OnClickListener onClickListener) {
        // A null listener leaves any earlier one in place.
        if (onClickListener == null) return;
        moreView.setOnClickListener(onClickListener);
    }

    public void bindForums(SearchForumBean.Forum data, String pageSource) {
        this.pageSource = pageSource;
        if (data != null && !CollectionUtils.isEmpty(data.relatedForumList)) {
            // For example, 5 forums hide the more view and show 5; 7 show it and all 7; 10 show it
            // and the first 7.
            moreView.setVisibility(data.relatedForumList.size() >= 7 ? VISIBLE : GONE);
            relateAdapter.replaceAll(data.relatedForumList.subList(0, data.relatedForumList.size() > 7 ? 7 : data.relatedForumList.size()));
            rootView.setVisibility(VISIBLE);
        } else {
            rootView.setVisibility(GONE);
        }
    }

    private class RelateForumAdapter extends SuperAdapter<SearchForumBean.Forum> {
        private RelateForumAdapter(Context context) {
            super(context, R.layout.search_item_relate_forum);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, SearchForumBean.Forum forum) {
            // Each cell is 24% of screen width, truncated: a 1080 px screen gives 259 px.
            holder.itemView.getLayoutParams().width = (int) (DensityUtils2.getScreenWidth() * 0.24);
            ImageLoader.load(forum.imagePath)
                    .into((ImageView) holder.getView(R.id.iv_forum_cover));
            holder.setText(R.id.tv_forum_name, StringUtils.truncate(forum.forumName, 6));
        }
    }
}
