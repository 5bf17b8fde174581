/*
 * Lists receiving addresses with the name, phone number, a default badge and the full address
 * joined into one string. The edit button on each row reports that row's position and address to
 * the listener set through setEditListener. When logDefault is on, binding the default address
 * also stores its string form through AppRouter.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReceiveAddressAdapter extends SuperAdapter<ReceiveAddressListInfo>{

    private OnAddressEditListener editListener;
    /**
     * When true, every bind of the default address row saves it again, so the saved value follows
     * the most recent bind.
     */
    private boolean logDefault;

    public void setEditListener(OnAddressEditListener editListener) {
        this.editListener = editListener;
    }

    public ReceiveAddressAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_address);
    }

    public void setLogDefault(boolean logDefault) {
        this.logDefault = logDefault;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, final int position, final ReceiveAddressListInfo item) {
        holder.setText(R.id.tv_name, item.getReceiverName());
        holder.setText(R.id.tv_mobile, item.getReceiverMobile());
        holder.getView(R.id.tv_default).setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);

        // Parts are joined with a full-width comma, and district and street are skipped when
        // empty: for province A, city B, an empty district, street D and address E the text is
        // "A，B，D，E".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getProvinceName()).append("，");
        stringBuilder.append(item.getCityName()).append("，");
        if(!TextUtils.isEmpty(item.getDistrictName())){
            stringBuilder.append(item.getDistrictName()).append("，");
        }
        if(!TextUtils.isEmpty(item.getStreetName())){
            stringBuilder.append(item.getStreetName()).append("，");
        }
        stringBuilder.append(item.getAddress());
        holder.setText(R.id.tv_address, stringBuilder.toString());

        // A fresh listener is set on every bind with this row's position and item, so a recycled
        // row never reports the entry it held before.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                editListener.onAddressEdit(position,item);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Uses the item's toString output as the saved value, so what gets stored depends on how
        // ReceiveAddressListInfo formats itself.
        if(logDefault && item.isDefault()){
            AppRouter.saveShippingAddress(item.toString());
        }
    }

    public interface OnAddressEditListener{
        void onAddressEdit(int adapterPosition,ReceiveAddressListInfo address);
    }
}
