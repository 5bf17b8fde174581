/*
 * Binds color choice rows. Each ColorTagBean supplies a name, an RGB value drawn in a
 * RatioCircleColorView, and a selected flag that picks the row's background and text color. Row
 * clicks reach the ItemClickCallback given at construction, but only while the adapter's context
 * is a CarImageColorPickActivity.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ColorTagBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.view.activity.CarImageColorPickActivity;
import com.ralvadex.carmodel.widget.RatioCircleColorView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ColorTagAdapter extends BaseMultiTypeAdapter<ColorTagBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Optional; when it is null, row clicks are ignored.
     */
    private ItemClickCallback<ColorTagBean> listener;

    public ColorTagAdapter(Context context, ItemClickCallback<ColorTagBean> listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_color_item;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final ColorTagBean bean) {
        TextView tvColorDesc = (TextView) holder.getView(R.id.carmodel_tv_color_desc);
        tvColorDesc.setText(bean.colorName);

        RatioCircleColorView colorView = (RatioCircleColorView) holder.getView(R.id.carmodel_color_view);
        // The second argument is 16 dp converted to pixels by dp2px.
        colorView.setColor(bean.colorRgb, DensityUtils2.dp2px(16));

        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the bean it showed before.
        if (bean.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.carmodel_shape_c_0cff4b3b_round_7);
            tvColorDesc.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_ffff4b3b));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.carmodel_shape_c_f8f8f8_round_7);
            tvColorDesc.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_222222));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit calls wrap the handler body, so the exit call
                // must stay last.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getContext() instanceof CarImageColorPickActivity && null != listener) {
                    // The position is read from the holder when the click happens, not captured at
                    // bind time, so it follows later moves of the row. The first argument is
                    // always 0.
                    listener.onItemClick(0, bean, v, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
