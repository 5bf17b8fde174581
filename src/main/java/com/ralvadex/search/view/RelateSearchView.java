/*
 * Vertical view that inflates a title and a two-column grid of related search terms, fills them
 * from a CorrelationSearch and hands item clicks to its adapter. Both constructors run initView,
 * so adapter and titleView exist before setData or setOnItemClickListener can be called.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.CorrelationSearch;
import com.ralvadex.search.superadapter.ItemClickListener2;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

public class RelateSearchView extends LinearLayout {
    private RelateSearchAdapter adapter;
    private TextView titleView;

    public RelateSearchView(Context context) {
        this(context, null);
    }

    public RelateSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Width fills the parent and height wraps the content unless the parent supplies other
        // params when it adds this view.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        DensityUtils2.inflate(context, R.layout.search_relate_search, this, true);
        titleView = findViewById(R.id.tv_correlate_title);
        RecyclerView recyclerView = findViewById(R.id.ry_relate_search);
        // Two spans per row, so terms fill the grid in pairs; for example, five terms make three
        // rows, the last with one item.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is off so the grid does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RelateSearchAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public void setData(CorrelationSearch data) {
        // Null data returns early and leaves the previous title and terms on screen.
        if (data == null) {
            return;
        }
        titleView.setText(data.title);
        adapter.setData(data.hotList);
    }

    public void setOnItemClickListener(ItemClickListener2 listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Adapter of plain strings; convert casts each item's root view to TextView, so the item
     * layout's root must be a TextView.
     */
    private static class RelateSearchAdapter extends SuperAdapter<String> {

        private RelateSearchAdapter(Context context) {
            super(context, R.layout.search_item_relate_search);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int position, String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }
}
