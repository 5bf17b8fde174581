/*
 * Shows a five-column grid of shortcut entries from a TangDouModel and opens an entry's URL scheme
 * when it is tapped. initView inflates the layout, finds the grid, and attaches a TangDouAdapter
 * and a click listener once. bindData stores the list that the click listener indexes and hands it
 * to the adapter.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TangDouAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TangDouBean;
import com.ralvadex.news.model.TangDouModel;
import com.ralvadex.news.widget.view.NoScrollGridView;

import java.util.List;

class ItemViewTangDou extends LinearLayout implements NewsItemView {
    NoScrollGridView gridView;
    private TangDouAdapter adapter;
    private List<TangDouBean> tangDouList;

    public ItemViewTangDou(Context context) {
        this(context, null);
    }

    public ItemViewTangDou(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewTangDou(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.news_itemivew_tangdou, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils2.dp2px(20);
        setPadding(padding, DensityUtils2.dp2px(4), padding, 0);

        // Looked up by id rather than bound with ButterKnife, so this must come after inflate.
        gridView = (NoScrollGridView) findViewById(R.id.itemTdRecyclerView);
        gridView.setNumColumns(5);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes tangDouList, the list that bindData stored and passed
                // to the adapter.
                String uri = tangDouList.get(position).getUrlschema();
                // An entry without a URL scheme does nothing when tapped, and no analytics event
                // is sent for it.
                if (!TextUtils.isEmpty(uri)) {
                    Router2.build(uri).go(getContext());
                    NewsAnalytics.trackUriButton(uri);
                }
            }
        });
        adapter = new TangDouAdapter();
        gridView.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        // Only TYPE_TANGDOU data is bound, cast to TangDouModel; any other type leaves the grid
        // unchanged.
        if (newsData.getViewType() == NewsItemView.TYPE_TANGDOU) {
            TangDouModel tangDouModel = (TangDouModel) newsData;
            List<TangDouBean> tangDou = tangDouModel.getTangDouBean();
            tangDouList = tangDou;
            if (!CollectionUtils.isEmpty(tangDou)) {
                adapter.setItems(tangDou);
            }
            gridView.requestFocus();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
