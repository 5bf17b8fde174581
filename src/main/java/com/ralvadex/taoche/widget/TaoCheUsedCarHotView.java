package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.taoche.adapter.TaocheUsedCarHotAdapter;

import java.util.List;

/**
 * A horizontal row of hot used-car series cards.
 */
public class TaoCheUsedCarHotView extends RecyclerView {
    private TaocheUsedCarHotAdapter adapter;

    public TaoCheUsedCarHotView(Context context) {
        this(context, null);
    }

    public TaoCheUsedCarHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TaocheUsedCarHotAdapter(context);
        setAdapter(adapter);
    }

    public void setData(List<TaoCheScreenUsedCarBean.TaoCheHotSerialCar> list) {
        adapter.updateItems(list);
    }

    public void setCarHotViewItemClickListener(TaocheUsedCarHotAdapter.SerialClickListener listener) {
        adapter.setListener(listener);
    }
}
