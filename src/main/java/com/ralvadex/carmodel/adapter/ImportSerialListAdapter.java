/*
 * Lists import car series in a RecyclerView as rows of brand plus model name. onCreateViewHolder
 * and onBindViewHolder hand off to the public createHolder and bindHolder, which inflate a row and
 * bind one ImportSerialBean to it. A tap on a row passes its bean to the OnSerialClickListener and
 * then sends an item click event. setSerials only swaps the list reference, so the caller must
 * notify the adapter afterwards.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ImportSerialBean;
import com.ralvadex.carmodel.utils.EventTracker;

import java.util.List;

public class ImportSerialListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, which gives zero rows.
     */
    private List<ImportSerialBean> serials ;
    private OnSerialClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImportSerialHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImportSerialListAdapter(Context context, List<ImportSerialBean> serials) {
        this.inflater = LayoutInflater.from(context);
        this.serials = serials;
        this.context = context;
    }

    public void setSerials(List<ImportSerialBean> serials) {
        this.serials = serials;
    }

    public ImportSerialHolder createHolder(ViewGroup parent, int viewType) {
        return new ImportSerialHolder(inflater.inflate(R.layout.carmodel_item_import_serial, parent,false));
    }

    public void bindHolder(ImportSerialHolder holder, int position) {
        final ImportSerialBean bean = serials.get(position);
        if (bean == null) {
            return;
        }
        // The two names are joined with no separator, so brand "A" and model "B" show as "AB"; a
        // null name is formatted as "null".
        holder.serialName.setText(String.format("%s%s", bean.getBrandName(), bean.getModelName()));
        // The position is captured at bind time and used as-is when the row is later clicked.
        holder.content.setOnClickListener(view -> onItemClick(bean, position, view));
    }

    final void onItemClick(ImportSerialBean bean ,int position, View view){
        // The tracking event is sent only when a listener is set, and only after the listener has
        // run.
        if (clickListener != null) {
            clickListener.onClick(bean);
            // The reported position is 1-based: the first row reports 1.
            EventTracker.itemClickEvent(bean.getModelId(), position + 1, "", "parallel_car_model");
        }
    }

    @Override
    public int getItemCount() {
        return serials == null ? 0 : serials.size();
    }

    public OnSerialClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnSerialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ImportSerialHolder extends RecyclerView.ViewHolder{

        LinearLayout content;
        TextView serialName;

        public ImportSerialHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.carmodel_item_content);
            serialName = (TextView) itemView.findViewById(R.id.carmodel_tv_serial_name);
        }
    }

    public interface OnSerialClickListener{
        void onClick(ImportSerialBean bean);
    }
}
