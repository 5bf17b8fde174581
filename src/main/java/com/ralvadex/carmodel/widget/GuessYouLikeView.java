/*
 * Shows a horizontally scrolling list of suggested cars inside a vertical LinearLayout. initView
 * inflates the layout, sets up the RecyclerView with a horizontal manager and adds spacing.
 * setDataToView creates the adapter on its first call and only swaps the list after that.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.SummarizeGuessYouLikeAdapter;
import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class GuessYouLikeView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private SummarizeGuessYouLikeAdapter adapter;

    public GuessYouLikeView(@NonNull Context context) {
        this(context, null);
    }

    public GuessYouLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessYouLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.carmodel_view_guess_you_like_list, this);
        // The RecyclerView id must exist in the inflated layout, because the lines that follow use
        // it without a null check.
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv_guess_you_like);
        //水平滑动的RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //item之间的间距
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //第一个item的距离控制
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = DensityUtils2.dp2px(20f);
                } else {
                    outRect.left = 0;
                }
                outRect.top = 0;
                //item之间的间隔
                outRect.right = DensityUtils2.dp2px(8f);
                outRect.bottom = 0;
            }
        };
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * The first call creates the adapter and attaches it. Later calls reuse that adapter, hand it
     * the new list and call notifyDataSetChanged to refresh every item.
     */
    public void setDataToView(List<SummarizeLikeCarBean> carList) {
        if (adapter == null) {
            adapter = new SummarizeGuessYouLikeAdapter(context, carList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setCarList(carList);
            adapter.notifyDataSetChanged();
        }
    }
}
