/*
 * Renders one selectable car row for a comparison picker. Each bind marks the row selected when
 * the bean's car id, as a string, is in the shared selectedCarIds list. It then builds a display
 * name from serial, year and car name and attaches a CompareCarItemClickListener. A row click
 * comes back through notifyItemClick to the CompareCarClickListener given at construction, along
 * with the row's selection icon.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class CompareCarAdapter extends BaseMultiTypeAdapter<CompareCarItemBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show on the next bind. Ids must
     * be in String.valueOf form: car id 1024 matches only "1024".
     */
    private ArrayList<String> selectedCarIds;
    private Context context;
    private CompareCarClickListener listener;

    public CompareCarAdapter(Context context, ArrayList<String> selectedCarIds,CompareCarClickListener listener) {
        super(context);
        this.selectedCarIds = selectedCarIds;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_carcompare;
    }


    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull CompareCarItemBean bean) {
        TextView name = holder.getView(R.id.compare_carname_tv);
        ImageView select = holder.getView(R.id.compare_sel_iv);
        String carId = String.valueOf(bean.getCarId());

        if (selectedCarIds.contains(carId)) {
            select.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
        } else {
            select.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
        }

        // The name joins the serial name plus a space, then the year plus 款, then the car name.
        // For example, serial S, year 2020 and car X give "S 2020款X" once trim drops the trailing
        // space.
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
        holder.itemView.setOnClickListener(new CompareCarItemClickListener(this, bean, select));

    }

    final void notifyItemClick(CompareCarItemBean bean, ImageView view, View itemView) {
        // With no listener set, clicks are ignored; only the bean and the icon reach the callback.
        if (this.listener != null) {
            listener.onClick(bean, view);
        }
    }

    public interface CompareCarClickListener {

         void onClick(CompareCarItemBean bean, ImageView view);
    }
}
