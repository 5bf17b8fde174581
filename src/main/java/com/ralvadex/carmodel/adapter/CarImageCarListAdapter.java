package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ImageCarStylePickListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The car styles of one model year in the picture page's style picker: "2020款 name" with the
 * guide price and the number of pictures; the style the page shows is marked. A tap reports the
 * style's id and name.
 */
public class CarImageCarListAdapter extends RecyclerView.Adapter<CarImageCarListAdapter.StyleViewHolder> {

    private static final int COLOR_SELECTED = 0xFFFF4B3B;
    private static final int COLOR_NORMAL = 0xFF222222;

    private final Context context;
    private final List<Object> dataList;
    private String carYear;
    private String selectedStyleId;
    private OnCarClickListener onCarClickListener;

    public CarImageCarListAdapter(Context context, List<Object> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list shown; the page changes it and then notifies.
     */
    public List<Object> getDataList() {
        return dataList;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public void setSelectedStyleId(String selectedStyleId) {
        this.selectedStyleId = selectedStyleId;
    }

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_image_car_style, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        Object item = dataList.get(position);
        if (!(item instanceof ImageCarStylePickListBean.StyleListBean)) {
            return;
        }
        final ImageCarStylePickListBean.StyleListBean style = (ImageCarStylePickListBean.StyleListBean) item;
        String name = style.styleName == null ? "" : style.styleName;
        holder.nameView.setText(TextUtils.isEmpty(carYear) ? name : carYear + "款 " + name);
        boolean selected = style.styleId != null && style.styleId.equals(selectedStyleId);
        holder.nameView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        holder.priceView.setText(style.referPrice == null ? "" : style.referPrice);
        holder.countView.setText(TextUtils.isEmpty(style.picCount) ? "" : style.picCount + "张");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onCarClickListener != null) {
                    onCarClickListener.onClick(style.styleId, style.styleName);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnCarClickListener {
        void onClick(String styleId, String styleName);
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView priceView;
        final TextView countView;

        StyleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_style_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_style_price);
            countView = (TextView) itemView.findViewById(R.id.carmodel_tv_style_pic_count);
        }
    }
}
