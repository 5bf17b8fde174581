package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.bean.multi.MotorcycleSerialListTitleBean;

/**
 * The brand title row of the motorcycle serial list.
 */
public class SerialTitleBinder extends ItemViewBinder<MotorcycleSerialListTitleBean, SerialTitleBinder.ViewHolder> {
    private final Context context;

    public SerialTitleBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.motorcycle_item_serial_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MotorcycleSerialListTitleBean item) {
        holder.title.setText(item.getBrandName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.motorcycle_tv_brand_name);
        }
    }
}
