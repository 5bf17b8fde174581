package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.taoche.adapter.TaoCheUsedCarRecommendAdapter;

import java.util.List;

/**
 * A horizontal row of recommended used cars from nearby cities.
 */
public class TaoCheUsedCarRecommondView extends RecyclerView {
    private TaoCheUsedCarRecommendAdapter adapter;

    public TaoCheUsedCarRecommondView(Context context) {
        this(context, null);
    }

    public TaoCheUsedCarRecommondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TaoCheUsedCarRecommendAdapter(context);
        setAdapter(adapter);
    }

    public void setData(List<TaoCheScreenUsedCarBean.TaoCheRelationCity> list) {
        adapter.updateItems(list);
    }
}
