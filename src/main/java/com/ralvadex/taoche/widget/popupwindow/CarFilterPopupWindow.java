/*
 * Shows a full-width drop-down list of single-choice options from TaoCheFilterHolder.
 * setFilterList hands the list of TaoCheSelectBean items to a TaoCheCarFilterAdapter and registers
 * this window as the adapter's click listener. A click marks only that item as selected in the
 * same list, passes the item's name and value to the OnSelectedListener and records a tracking
 * event chosen by position. Showing the window again re-applies the list, so the rows reflect
 * those flags.
 */
package com.ralvadex.taoche.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.TaoCheCarFilterAdapter;
import com.ralvadex.taoche.bean.TaoCheFilterHolder;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.ralvadex.carmodel.utils.EventTracker;

import java.util.List;

public class CarFilterPopupWindow extends PopupWindow implements TaoCheCarFilterAdapter.OnFilterClickListener {
    private List<TaoCheSelectBean> filterList;
    private TaoCheCarFilterAdapter adapter;
    private OnSelectedListener mListener;
    RecyclerView recyclerView;
    private Context context;

    public void setListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public CarFilterPopupWindow(Context context) {
        // onClick edits this same list, and showAsDropDown re-applies it. It must be assigned
        // before setFilterList runs at the end of the constructor.
        this.filterList = TaoCheFilterHolder.getCarFilterList();
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.taoche_popup_taoche_car_fliter, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.taoche_car_filter_list);
        setupWindow();
        setFilterList(filterList);
    }

    private void setupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.taoche_ranklist_popmenu_animation);
        ColorDrawable dw = new ColorDrawable(DensityUtils2.getResources().getColor(R.color.taoche_c_00_000000));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }

    public void setFilterList(List<TaoCheSelectBean> filterList) {
        this.filterList = filterList;

        // A new layout manager is set on every call. The adapter is built only once and after that
        // is only given the new data.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            adapter = new TaoCheCarFilterAdapter(context, filterList);
        } else {
            adapter.setData(filterList);
        }
        // The listener and adapter are re-attached on every call, so replacing the list keeps
        // clicks routed to onClick.
        adapter.setOnFilterClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Rebinds the current list so that selection changes made since the last showing are
        // drawn.
        setFilterList(this.filterList);
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(int position) {
        // position must be a valid index into filterList. The loop leaves exactly that one item
        // selected; for example, clicking 2 in a list of six clears the other five.
        int size = this.filterList.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                this.filterList.get(i).setSelect(true);
            } else {
                this.filterList.get(i).setSelect(false);
            }
        }
        if (mListener != null) {
            mListener.onSelected(filterList.get(position).getName(), filterList.get(position).getValue());
        }
        // Tracking runs after the listener call and only for positions 0 to 5; higher positions
        // record nothing.
        trackSortClick(position);
    }


    /**
     * 点击排序按钮埋点
     *
     * @param position 排序类型
     */
    private void trackSortClick(int position) {
        switch (position) {
            case 0:
                EventTracker.onEvent("paixutuijian");
                break;
            case 1:
                EventTracker.onEvent("paixujiagezuigao");
                break;
            case 2:
                EventTracker.onEvent("paixujiagezuidi");
                break;
            case 3:
                EventTracker.onEvent("paixushijianzuishao");
                break;
            case 4:
                EventTracker.onEvent("paixulichengzuishao");
                break;
            case 5:
                EventTracker.onEvent("zuixinshangjiapaixu");
                break;
            default:
                break;
        }
    }

    public static interface OnSelectedListener {
        void onSelected(String name, String value);
    }
}
