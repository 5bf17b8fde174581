/*
 * Binds group header rows in a multi-type list. Each row shows the group name. Its parent view is
 * stretched to the full screen width and pulled left by 20 dp. Both sizes are computed once in the
 * constructor and reapplied on every bind.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigGroupBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class DiffConfigGroupAdapter extends BaseMultiTypeAdapter<MultyTypeDiffConfigGroupBean, BaseWrapperMultiTypeViewHolder> {


    int leftMargin;
    int itemWidth;

    public DiffConfigGroupAdapter(Context context) {
        super(context);
        // Negative, so the row starts 20 dp to the left of where its container places it. For
        // example, if dp2px returns 60 for 20 dp, leftMargin is -60 px.
        leftMargin = -DensityUtils2.dp2px(20.0F);
        // Read once here, so every bound row uses the screen width as it was when the adapter was
        // created.
        itemWidth = DensityUtils2.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_muity_diff_config_group_view;
    }


    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull MultyTypeDiffConfigGroupBean carCompareGroupBean) {
        TextView textView = (TextView) viewHolder.getView(R.id.carmodel_text);
        textView.setText(carCompareGroupBean.groupName);

        // The parent's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) viewHolder.getView(R.id.carmodel_parent).getLayoutParams();
        mParams.width = itemWidth ;
        mParams.leftMargin = leftMargin;
        // Setting the params again makes the view request a new layout, so the changed width and
        // margin take effect.
        viewHolder.getView(R.id.carmodel_parent).setLayoutParams(mParams);

    }


}
