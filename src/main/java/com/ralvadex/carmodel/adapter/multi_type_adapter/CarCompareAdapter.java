/*
 * Binds the rows of a list of cars that can be compared. Each row gets a title built from the
 * bean's serial name, year and car name. It also gets a selection icon, chosen from whether the
 * car id is in the caller's selectedIds list, the bean's tag and the selectMode flag. Row clicks
 * go through a CompareRelateClickListener built with this adapter, the bean and the icon view.
 * That listener then reaches the registered OnCompareItemClickListener through onItemClicked.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carparam.CarCompareRelateBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class CarCompareAdapter extends BaseMultiTypeAdapter<CarCompareRelateBean.ListBean, BaseWrapperMultiTypeViewHolder> {
    private OnCompareItemClickListener listener;
    /**
     * This flag is public and is read on every bind, so a change only shows on rows bound after
     * it.
     */
    public boolean selectMode;
    /**
     * The list is held by reference from the constructor argument, so ids the caller adds or
     * removes affect the icon on the next bind.
     */
    private ArrayList<String> selectedIds;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_carcompare;
    }

    public CarCompareAdapter(Context context, ArrayList<String> selectedIds) {
        super(context);
        this.selectedIds = selectedIds;
        this.context = context;
    }

    public void setOnItemClickListener(OnCompareItemClickListener onCompareItemClickListener) {
        this.listener = onCompareItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull CarCompareRelateBean.ListBean listBean) {
        TextView textView = (TextView) baseWrapperMultiTypeViewHolder.getView(R.id.compare_carname_tv);
        ImageView imageView = (ImageView) baseWrapperMultiTypeViewHolder.getView(R.id.compare_sel_iv);
        String carId = listBean.getCarId();
        // Icon rule: an id that is not in selectedIds gets the unselected drawable, and so does a
        // tag-1 row while selectMode is on. Every other listed id gets the selected drawable.
        if (this.selectedIds.contains(carId)) {
            if (listBean.getTag() == 1) {
                if (!this.selectMode) {
                    imageView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
                } else {
                    imageView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                }
            } else {
                imageView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
            }
        } else {
            imageView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
        }
        // Empty parts are skipped. For example, serial "A", year "B" and car "C" give "A B款C".
        // Only serial "A" gives "A ", which the trim turns into "A".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(listBean.getSerialName())) {
            sb.append(listBean.getSerialName());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(listBean.getYear())) {
            sb.append(listBean.getYear());
            sb.append("款");
        }
        if (!TextUtils.isEmpty(listBean.getCarName())) {
            sb.append(listBean.getCarName());
            sb.append(" ");
        }
        textView.setText(sb.toString().trim());
        // A new listener is set on each bind, so a recycled item view reports the bean it
        // currently shows together with its own icon view.
        baseWrapperMultiTypeViewHolder.itemView.setOnClickListener(new CompareRelateClickListener(this, listBean, imageView));
    }

    /**
     * Does nothing while no listener is set; the clicked view is not passed on.
     */
    final void onItemClicked(CarCompareRelateBean.ListBean listBean, ImageView imageView, View view) {
        if (this.listener != null) {
            this.listener.onClick(listBean, imageView);
        }
    }

    public interface OnCompareItemClickListener {
        void onClick(CarCompareRelateBean.ListBean listBean, ImageView imageView);
    }
}
