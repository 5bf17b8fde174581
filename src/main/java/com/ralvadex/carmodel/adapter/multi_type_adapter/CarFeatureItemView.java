/*
 * Binds one kind of row in a multi-type recycler list. The row shows a car feature's remark text
 * in the car_text view. isForViewType selects rows whose bean has state type 1702, and convert
 * then writes that bean's remark into the view inflated from the feature layout.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailCarFeatureItemBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class CarFeatureItemView implements IRecycleItemView {

    private Context context;

    public  CarFeatureItemView(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_item_car_list_detail_car_feature;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // Casts without checking, so an item that is not an IBaseBean throws ClassCastException
        // here instead of being rejected.
        return isCarFeatureType((IBaseBean) o, position);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindCarFeature(holder, (IBaseBean) item, position);
    }

    // 1702 is the state type of a car feature item
    public boolean isCarFeatureType(IBaseBean bean, int position) {
        return bean.getStateType() == 1702;
    }

    public void bindCarFeature(RecycleViewHolder holder, IBaseBean bean, int position) {
        // A 1702 bean of any other class passes isForViewType but fails this check. The text view
        // is then left as it was, which on a recycled holder means the previous remark.
        if (bean != null && bean instanceof MultiTypeCarListDetailCarFeatureItemBean) {
            ((TextView)holder.getView(R.id.car_text)).setText(((MultiTypeCarListDetailCarFeatureItemBean) bean).remark);
        }
    }

    @Override
    public View getItemView() {
        // Returns null, so this view type supplies no prebuilt view of its own.
        return null;
    }
}
