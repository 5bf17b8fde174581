/*
 * Shows a five-column grid of shortcut entries over an optional background image, as one item of a
 * news list. bindData passes a NewsTangDouModel to setData, which picks the title colour, sizes
 * and loads the background, caps the list and hands the same list to the adapter. The grid's click
 * listener indexes that stored list, so each click maps to an entry actually shown; entries with a
 * schema are routed and tracked.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TangDouAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsTangDouModel;
import com.ralvadex.news.model.TangDouBean;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.view.NoScrollGridView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageCallback;

import java.util.ArrayList;
import java.util.List;

public class HeaderTangdouView extends FrameLayout implements NewsItemView<INewsData> {

    private NoScrollGridView gridView;
    private ImageView bgImage;

    /**
     * Shared by setData and the click listener; it is the exact list given to the adapter.
     */
    private List<TangDouBean> items;
    private TangDouAdapter adapter;

    public HeaderTangdouView(Context context) {
        this(context, null);
    }

    public HeaderTangdouView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTangdouView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.news_itemivew_tangdou, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        bgImage = (ImageView) findViewById(R.id.itemTdBgIv);
        setBackgroundColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        gridView = (NoScrollGridView) findViewById(R.id.itemTdRecyclerView);
        gridView.setNumColumns(5);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Assumes setData has run; the grid position matches the index in items because
                // the adapter holds the same list.
                String schema = items.get(position).getUrlschema();
                if (!TextUtils.isEmpty(schema)) {
                    Router2.build(schema).go(getContext());
                    NewsAnalytics.trackUriButton(schema);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        adapter = new TangDouAdapter();
        gridView.setAdapter(adapter);
    }

    public void setData(final NewsTangDouModel model) {
        items = model.getTangDouBean();
        String bg = model.getTangdouBg();
        // Without a background URL or without items, the titles stay dark and the background is
        // hidden; the list is then passed on uncapped.
        if (TextUtils.isEmpty(bg) || CollectionUtils.isEmpty(items)) {
            if (adapter != null) {
                adapter.setTitleColor(R.color.news_comm_color_222222);
            }
            bgImage.setVisibility(GONE);
        } else {
            if (!CollectionUtils.isEmpty(items)) {
                if (adapter != null) {
                    adapter.setTitleColor(R.color.news_comm_color_222222);
                }
                bgImage.setVisibility(VISIBLE);
                // The image is requested at screen width and 150dp high, halved when there are at
                // most five entries, a single row of five columns. Example: at density 3 the
                // height is 450px, or 225px for five or fewer items; the unsigned shift halves
                // these positive values as division by two would.
                int screenWith = getContext().getResources().getDisplayMetrics().widthPixels;
                int screeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, getResources().getDisplayMetrics());
                if (items.size() <= 5) {
                    screeHeight = screeHeight >>> 1;
                }
                // More than ten entries are cut to the first ten, two full rows; subList is a view
                // over the model's list.
                if (items.size() > 10) {
                    items = items.subList(0, 10);
                }
                // Titles start dark and switch to white only after the background loads and the
                // model's isWhite equals 1; a failed load leaves them dark.
                ImageLoader.loadImageWithCallback(bg, bgImage, 0, screenWith, screeHeight, new ImageCallback() {
                    @Override
                    public void onFail() {
                    }

                    @Override
                    public boolean onSuccess(Drawable drawable) {
                        if (adapter != null && model.getIsWhite() == 1) {
                            adapter.setTitleColor(R.color.news_comm_color_FFFFFF);
                        }
                        return false;
                    }
                });
            }
        }
        // If the model has no item list, the adapter is given an empty list.
        if (adapter != null) {
            adapter.setItems(items != null ? items : new ArrayList<TangDouBean>());
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // Data of any other type leaves the view unchanged.
        if (data != null && data instanceof NewsTangDouModel) {
            setData((NewsTangDouModel) data);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
