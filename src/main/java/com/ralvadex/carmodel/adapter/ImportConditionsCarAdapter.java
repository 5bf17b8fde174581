/*
 * Feeds a RecyclerView of import-car filter choices from a flat list of child beans, where some
 * entries are year headers and the rest are selectable cars. getItemViewType reads each bean's
 * isYear flag. onCreateViewHolder inflates the year or car layout for that type, and
 * onBindViewHolder casts the holder back to the same kind, so all three must agree on the type
 * numbers. Car rows appear disabled when already selected, and a click on a car row passes its
 * bean to the registered CarSelectListener. The list is held by reference, so after setBeans the
 * caller must notify the adapter itself.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ImportCarConditions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ImportConditionsCarAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero rows; single entries may also be null
     * and are then bound as empty rows.
     */
    private List<ImportCarConditions.CarsBean.ChildBean> beans ;
    private Context context;
    private CarSelectListener selectListener;

    public ImportConditionsCarAdapter(Context context, List<ImportCarConditions.CarsBean.ChildBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only swaps the reference; no change notification is sent, so the caller must refresh the
     * adapter.
     */
    public void setBeans(List<ImportCarConditions.CarsBean.ChildBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.carmodel_import_item_condition_year, parent, false);
                holder = new YearHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.carmodel_import_item_condition_car, parent, false);
                holder = new CarHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same isYear test as getItemViewType, so the cast below matches the holder
        // created for this position.
        if (getItemViewType(position) == 1) {
            YearHolder yearHolder = (YearHolder) holder;
            final ImportCarConditions.CarsBean.ChildBean bean = beans.get(position);
            if (bean == null) {
                return;
            }
            // A year header row shows, for example, "2019" as "2019款".
            yearHolder.yearText.setText(bean.getYear() + "款");
        } else {
            final CarHolder carHolder = (CarHolder) holder;
            final ImportCarConditions.CarsBean.ChildBean bean = beans.get(position);
            if (bean == null) {
                return;
            }
            // The currently selected car is shown disabled; both branches set the state, so a
            // recycled holder never keeps the previous row's state.
            if (bean.isSelected) {
                carHolder.carText.setEnabled(false);
            } else {
                carHolder.carText.setEnabled(true);
            }
            // The listener is attached before the isAll check, so the "全部车款" row reports its bean
            // to the listener too.
            carHolder.carText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (selectListener != null) {
                        selectListener.onSelect(bean);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // An isAll bean shows a fixed label instead of its year and name.
            if (bean.isAll) {
                carHolder.carText.setText("全部车款");
                return;
            }
            // Empty parts are skipped: year "2019" and name "X" give "2019款 X", and an empty year
            // gives just "X".
            StringBuffer sb = new StringBuffer("");
            String year = bean.getYear();
            if (!TextUtils.isEmpty(year)) {
                sb.append(year + "款" + " ");
            }
            String carName = bean.getCarName();
            if (!TextUtils.isEmpty(carName)) {
                sb.append(carName);
            }
            carHolder.carText.setText(sb);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    // view type 1 is a year header row, 0 a car row
    @Override
    public int getItemViewType(int position) {
        ImportCarConditions.CarsBean.ChildBean bean = beans.get(position);
        // A null bean falls back to the default type 0, so it gets a car holder, and
        // onBindViewHolder returns early for it.
        if (bean == null) return super.getItemViewType(position);
        return bean.isYear ? 1 : 0;
    }

    public CarSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(CarSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class YearHolder extends RecyclerView.ViewHolder {
        private TextView yearText;
        YearHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(R.id.carmodel_textview_year);
        }
    }

    class CarHolder extends RecyclerView.ViewHolder {
        private TextView carText;
        CarHolder(View itemView) {
            super(itemView);
            carText = itemView.findViewById(R.id.carmodel_textview_car);
        }
    }

    /**
     * Receives the bean of the clicked car row; it is set through setSelectListener, and clicks
     * are ignored while it is null.
     */
    public interface CarSelectListener {
        void onSelect(ImportCarConditions.CarsBean.ChildBean myBean);
    }
}
