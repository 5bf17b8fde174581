/*
 * Feeds the header row of a car parameter comparison list, with one cell per CarSummary in
 * carList. An entry that is the very CarSummary.FAKE_ADD_CAR_SUMMARY object gets an inflated
 * add-car view, and tapping it reports its index and summary to the shared ParamHeadListener.
 * Every other entry gets a CarParamTitleItemView bound with the subtitles, a reference car and the
 * compare flag. updateData replaces the list and flags together and rebinds everything, while
 * setCompareMode and setFullWidth only change flags that are read at the next bind.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.widget.param.cellview.CarParamTitleItemView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Desc:参数对比头adapter，根据传入的车型列表显示数据，最后一个为Type == add时是添加item，否则是车型头
 */
public class ParamTitleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ParamTitleAdapter";

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_ADD = 1;

    private Context context;
    /**
     * The adapter owns this list: it starts empty in the constructor and only updateData refills
     * it by copying the caller's entries in, so later edits to the caller's list do not show here.
     */
    private List<CarSummary> carList;
    private CarParamTitleItemView.ParamHeadListener clickListener;
    private boolean compareMode;
    /**
     * Chooses the content width at bind time: true uses carmodel_params_view_item_width, false
     * uses carmodel_params_view_item_width_lan.
     */
    private boolean fullWidth = true;
    /**
     * Handed by reference to every title cell, and stays null until updateData or setSubTitles
     * supplies it.
     */
    private List<String> subTitles;

    /**
     * Returns the live internal list, not a copy, so changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<CarSummary> getCarList() {
        return carList;
    }

    public ParamTitleAdapter(Context context,
                             CarParamTitleItemView.ParamHeadListener listener) {
        this.context = context;
        this.clickListener = listener;
        carList = new ArrayList<>();
    }

    /**
     * Only stores the flag, which takes effect at the next bind; a later updateData overwrites it.
     * Returns this so calls can be chained.
     */
    public ParamTitleAdapter setCompareMode(boolean isCompare) {
        compareMode = isCompare;
        return this;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * Wraps a CarParamTitleItemView. llContent is the inner layout whose width onBindViewHolder
     * resizes.
     */
    private static class TitleItemHolder extends RecyclerView.ViewHolder {
        private CarParamTitleItemView view;
        private final RelativeLayout llContent;

        public TitleItemHolder(View itemView) {
            super(itemView);
            view = (CarParamTitleItemView) itemView;
            llContent = (RelativeLayout) itemView.findViewById(R.id.carmodel_param_content);
        }

        /**
         * The index is set on the view before bind so the view knows its column while drawing
         * against the reference car.
         */
        public void bind(int position, CarSummary targetSub, List<String> subTitles, CarSummary referSummary, boolean compareMode) {
            view.setIndexInHead(position);
            view.bind(targetSub, subTitles, referSummary, compareMode);
        }
    }

    /**
     * Holds the add-car cell. bind refreshes index and summary, so the one click listener created
     * here always reports the row last bound. Before any bind it would report 0 and null.
     */
    private static class CarViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private int index;
        private CarSummary summary;

        public CarViewHolder(View itemView, final CarParamTitleItemView.ParamHeadListener listener) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onViewClick(index, summary);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public void bind(int index, CarSummary summary) {
            this.index = index;
            this.summary = summary;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder: onCreateViewHolder");
        // TYPE_ADD and any unknown type fall through to the add-car layout, so only TYPE_ITEM
        // produces a title cell.
        switch (viewType) {
            case TYPE_ITEM:
                CarParamTitleItemView view = new CarParamTitleItemView(parent.getContext(), true,
                        clickListener);
                return new TitleItemHolder(view);
            //noinspection UnnecessaryDefault
            case TYPE_ADD:
            default:
                View addCarView = DensityUtils2.getInflater()
                        .inflate(R.layout.carmodel_view_car_new, parent, false);
                return new CarViewHolder(addCarView, clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compares by identity with the shared fake summary, so only that exact instance marks the
        // add cell and an equal-looking copy shows as a normal car. With an empty list
        // getItemCount is 0, so no position is ever asked for.
        return CollectionUtils.isEmpty(carList) ? TYPE_ADD :
                carList.get(position) == CarSummary.FAKE_ADD_CAR_SUMMARY ?
                        TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Width is set again on every bind because holders are recycled between full-width and
        // narrow modes. If the layout has no params, the width stays as inflated.
        if (holder instanceof TitleItemHolder) {
            if (!fullWidth) {
                TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
                ViewGroup.LayoutParams params = titleItemHolder.llContent.getLayoutParams();
                if (params != null) {
                    params.width = DensityUtils2.getResources()
                            .getDimensionPixelOffset(R.dimen.carmodel_params_view_item_width_lan);
                    titleItemHolder.llContent.setLayoutParams(params);
                    titleItemHolder.llContent.invalidate();
                }
            } else {
                TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
                ViewGroup.LayoutParams params = titleItemHolder.llContent.getLayoutParams();
                if (params != null) {
                    params.width = DensityUtils2.getResources()
                            .getDimensionPixelOffset(R.dimen.carmodel_params_view_item_width);
                    titleItemHolder.llContent.setLayoutParams(params);
                    titleItemHolder.llContent.invalidate();
                }
            }
            // Picks the car each cell is compared against. In compare mode it is always the first
            // car. Otherwise it is the car just before, e.g. position 2 uses carList.get(1), and
            // position 0 compares with itself.
            CarSummary referSummary;
            if (compareMode) {
                referSummary = carList.get(0);
            } else if (position != 0) {
                referSummary = carList.get(position - 1);
            } else {
                referSummary = carList.get(0);
            }
            ((TitleItemHolder) holder).bind(position, carList.get(position), subTitles,
                    referSummary, compareMode);
        } else {
            ((CarViewHolder) holder).bind(position, carList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    /**
     * A null carList leaves the adapter empty instead of failing, and subTitles is kept by
     * reference. Every cell rebinds afterwards.
     */
    public void updateData(List<CarSummary> carList, List<String> subTitles, boolean compareMode) {
        this.carList.clear();
        if (carList != null) {
            this.carList.addAll(carList);
        }
        this.subTitles = subTitles;
        this.compareMode = compareMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the subtitles, then rebinds every cell.
     */
    public void setSubTitles(List<String> subTitles) {
        this.subTitles = subTitles;
        notifyDataSetChanged();
    }
}
