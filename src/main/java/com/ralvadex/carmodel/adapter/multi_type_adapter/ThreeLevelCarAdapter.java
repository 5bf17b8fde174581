/*
 * Renders one selectable car row with the same layout and name rules as CompareCarAdapter, but the
 * click callback is set later through setListener rather than in the constructor. Each bind marks
 * the row selected when the car id, as a string, is in selectedCarIds, then builds the display
 * name. It also attaches an ImageClickListener2 built from this adapter, the bean and its
 * selection icon.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class ThreeLevelCarAdapter extends BaseMultiTypeAdapter<ThreeLevelCarBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Held by reference, so the caller's later changes to the list show on the next bind.
     */
    private ArrayList<String> selectedCarIds;
    private Context context;
    private ThreeLevelCarClickListener listener;

    public ThreeLevelCarAdapter(Context context, ArrayList<String> selectedCarIds) {
        super(context);
        this.selectedCarIds = selectedCarIds;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_carcompare;
    }

    /**
     * Can be called at any time; notifyItemClick reads the listener at click time, not at bind
     * time.
     */
    public void  setListener(ThreeLevelCarClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ThreeLevelCarBean bean) {
        TextView name = holder.getView(R.id.compare_carname_tv);
        ImageView select = holder.getView(R.id.compare_sel_iv);
        String carId = String.valueOf(bean.getCarId());

        if (selectedCarIds.contains(carId)) {
            select.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
        } else {
            select.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
        }

        // Serial name plus a space, then the year plus 款, then the car name. For example, serial
        // S, year 2020 and an empty car name give "S 2020款".
        StringBuilder nameStr = new StringBuilder();

        if (bean.getSerial() != null && !TextUtils.isEmpty(bean.getSerial().getSerialName())) {
            nameStr.append(bean.getSerial().getSerialName()).append(" ");
        }
        // A null year is skipped like an empty one.
        if (bean.getYear() != null && !TextUtils.isEmpty(bean.getYear().toString())) {
            nameStr.append(bean.getYear()).append("款");
        }
        if (!TextUtils.isEmpty(bean.getCarName())) {
            nameStr.append(bean.getCarName()).append(" ");
        }
        name.setText(nameStr.toString().trim());
        holder.itemView.setOnClickListener(new ImageClickListener2(this,bean,select));

    }
    final void notifyItemClick(ThreeLevelCarBean bean, ImageView view, View itemView) {
        // Until setListener has been called, or after it has been given null, clicks that reach
        // here are dropped.
        if (this.listener != null) {
            listener.onClick(bean, view);
        }
    }

    public interface ThreeLevelCarClickListener {

        void onClick(ThreeLevelCarBean bean, ImageView view);
    }
}
