/*
 * Shows a list of entries in a five-column grid, fed by either an OriginalColumnModel or a
 * TabCityToolModel. init inflates the layout, binds mGridView and attaches one
 * OriginalColumnAdapter for the life of this view. Each bindData copies the model's list and hands
 * the copy and the tap callbacks to that adapter. Data of any other type is ignored and leaves the
 * grid as it was.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.OriginalColumnAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.model.NewsToolsModel;
import com.ralvadex.news.model.OriginalColumn;
import com.ralvadex.news.model.OriginalColumnModel;
import com.ralvadex.news.model.TabCityToolModel;
import com.ralvadex.news.widget.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ItemViewColumn extends LinearLayout implements NewsItemView {
    private Context context;
    private OriginalColumnAdapter adapter;

    private List<NewsToolsModel> dataList;

    private NewsItemActions listener;

    @BindView(R.id.mGridView)
    NoScrollGridView mGridView;

    public ItemViewColumn(Context context) {
        super(context);
        init(context);
    }


    public ItemViewColumn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ItemViewColumn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root must come before ButterKnife.bind, which looks up mGridView
        // among the inflated children.
        inflate(getContext(), R.layout.news_item_original_column, this);
        ButterKnife.bind(this);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        // One adapter is created per view and kept. Later binds replace its models rather than the
        // adapter itself.
        adapter = new OriginalColumnAdapter();
        mGridView.setAdapter(adapter);

    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions newsItemActions) {
        if (iNewsData instanceof OriginalColumnModel) {
            this.listener = newsItemActions;
            //原创作者 圈子模块
            List<OriginalColumn> list = ((OriginalColumnModel) iNewsData).list;

            // The adapter receives a fresh copy, not the model's own list.
            dataList = new ArrayList<>();
            // When the list is null or empty, the adapter is not updated and keeps whatever models
            // and click listener it was last given.
            if (!CollectionUtils.isEmpty(list)) {
                dataList.addAll(list);

                mGridView.setNumColumns(5);

                adapter.setClickListener(newsItemActions);
                adapter.setModels(dataList);
            }
            // The focus request happens only in this branch, and it runs even when the list was
            // empty.
            mGridView.requestFocus();

        }else if (iNewsData instanceof  TabCityToolModel ){
            //城市资讯通用模块
             this.listener = newsItemActions;
            // Same flow as the branch above, but with no focus request.
            List<ItemModel> list = ((TabCityToolModel) iNewsData).list;
            dataList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(list)) {
                dataList.addAll(list);
                mGridView.setNumColumns(5);
                adapter.setClickListener(newsItemActions);
                adapter.setModels(dataList);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
