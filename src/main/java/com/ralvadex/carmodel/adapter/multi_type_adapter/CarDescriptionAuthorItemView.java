package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionDetailStyleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The car the author wrote a remark about, in a description list detail page (state type 1703):
 * the serial's picture, name and guide price. A tap reports the serial (918) to the callback,
 * which opens it.
 */
public class CarDescriptionAuthorItemView implements IRecycleItemView {

    public static final int CLICK_SERIAL = 918;

    private final Context context;
    private final ItemClickCallback listener;

    public CarDescriptionAuthorItemView(Context context, ItemClickCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_item_car_list_detail_car_style;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof IBaseBean && ((IBaseBean) item).getStateType() == 1703;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void convert(RecycleViewHolder holder, Object item, final int position) {
        if (!(item instanceof MultiTypeCarDescriptionDetailStyleBean)) {
            return;
        }
        final CarModelCommonStyleBean carInfo = ((MultiTypeCarDescriptionDetailStyleBean) item).carInfo;
        View itemView = holder.itemView;
        if (carInfo == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        ImageLoader.load(carInfo.getWhiteImg()).into((ImageView) holder.getView(R.id.carmodel_iv_serial_image));
        ((TextView) holder.getView(R.id.carmodel_tv_serial_name)).setText(carInfo.getSerialName() == null ? "" : carInfo.getSerialName());
        String price = carInfo.getReferPrice();
        ((TextView) holder.getView(R.id.carmodel_tv_serial_price)).setText(TextUtils.isEmpty(price) ? "暂无报价" : price);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(CLICK_SERIAL, carInfo, v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public View getItemView() {
        return null;
    }
}
