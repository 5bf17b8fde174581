/*
 * Shows a horizontal row of image cards built from SearchPeopleBean items, and hides the whole
 * view until a non-empty list is given. Tapping a card records a title click. The tap then routes
 * to that bean's urlschema through Router2.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SearchInterestView extends RelativeLayout {

    private InterestAdapter adapter;

    public SearchInterestView(Context context) {
        this(context, null);
    }

    public SearchInterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_people_scan, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = findViewById(R.id.search_rc_interest);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adds 12dp on the right and 16dp at the bottom of each card, with no left or top spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(16.0F)));
        adapter = new InterestAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, viewType, position) -> {
            // The click is tracked before the empty and null checks, so it is recorded even when
            // the tap leads nowhere.
            SearchEventTracker.trackClickTitle("kenengganxingqu");
            if (CollectionUtils.isEmpty(adapter.getData())) {
                return;
            }
            SearchPeopleBean bean = adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // Navigation uses the view's own context, so the target scheme comes entirely from the
            // bean.
            Router2.build(bean.urlschema).go(getContext());
        });
        setClipChildren(false);
        // Starts hidden; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    public void setData(List<SearchPeopleBean> data) {
        // Null or empty input hides the view but leaves the previous adapter data in place.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
        } else {
            adapter.replaceAll(data);
            setVisibility(VISIBLE);
        }
    }


    private class InterestAdapter extends SuperAdapter<SearchPeopleBean> {
        private InterestAdapter(Context context) {
            super(context, null, R.layout.search_item_interest);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, final SearchPeopleBean item) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Each card is sized to 27.2% of screen width on every bind. For example, a 1080px
            // screen gives 1080 * 0.272 = 293.76, truncated to 293.
            lp.width = (int) (DensityUtils2.getScreenWidth() * 0.272);
            ImageLoader.load(item.image).setCornerRadius(KeywordHighlighter.getCornerRadius()).into((ImageView) holder.getView(R.id.search_interest_cover));
        }
    }
}
