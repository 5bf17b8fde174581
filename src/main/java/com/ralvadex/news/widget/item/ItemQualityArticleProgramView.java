/*
 * Shows a grid of quality-article programs inside a list row. The constructor inflates the header
 * layout, finds its RecyclerView and gives it a three-column grid with nested scrolling turned
 * off. bindData then fills the grid from a QualityArticleProgramListModel by building a new
 * QualityArticleProgramAdapter on each bind. Data of any other type leaves the grid as it was, and
 * getView returns the view itself so the host list can place it.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.QualityArticleProgramAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.QualityArticleProgramItemModel;
import com.ralvadex.news.model.QualityArticleProgramListModel;

import java.util.List;

/**
 * <p>新闻</p>
 * <p>精品文章-栏目列表</p>
 */

public class ItemQualityArticleProgramView extends FrameLayout implements NewsItemView<INewsData> {
    /**
     * Created once in the constructor; bindData swaps its adapter on every bind and never replaces
     * the RecyclerView itself.
     */
    private RecyclerView recyclerView;


    public ItemQualityArticleProgramView(@NonNull Context context) {
        this(context, null);
    }

    public ItemQualityArticleProgramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemQualityArticleProgramView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_quality_article_program_header_item, this);
        recyclerView = findViewById(R.id.news_rv_header);
        // The outer list handles scrolling, so the grid does not start its own nested scroll when
        // the user drags over it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }


    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        if (data instanceof QualityArticleProgramListModel) {
            List<QualityArticleProgramItemModel> itemList = ((QualityArticleProgramListModel) data).programItemModelList;
            // A null or empty list detaches any adapter set by an earlier bind and returns
            // early.
            if (CollectionUtils.isEmpty(itemList)) {
                recyclerView.setAdapter(null);
                return;
            }

            // A fresh adapter per bind means no item state carries over from the list bound
            // before, at the cost of rebinding every cell.
            QualityArticleProgramAdapter programAdapter = new QualityArticleProgramAdapter(getContext(), itemList);
            recyclerView.setAdapter(programAdapter);
        }
    }

    /**
     * Caps a count for display: 1000 or more gives "999+", while 42 gives "42" by string
     * concatenation.
     */
    private String formatCount(int commentCount) {
        if (commentCount > 999) {
            return "999+";
        }
        return commentCount + "";
    }


    @Override
    public View getView() {
        return this;
    }
}
