package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.bean.BrandSerialListBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleSerialListItemBean;

/**
 * A serial row of the motorcycle serial list: picture, name and price. A tap goes to the listener.
 */
public class SerialItemBinder extends ItemViewBinder<MotorcycleSerialListItemBean, SerialItemBinder.ViewHolder> {
    private final Context context;
    private final ItemClickListener<MotorcycleSerialListItemBean> listener;

    public SerialItemBinder(Context context, ItemClickListener<MotorcycleSerialListItemBean> listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.motorcycle_item_serial, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MotorcycleSerialListItemBean item) {
        BrandSerialListBean.SerialBean serial = item.getBrandSerialBean();
        holder.name.setText(serial == null ? "" : serial.getSerialName());
        holder.price.setText(serial == null ? "" : serial.getDealerPrice());
        Glide.with(context).load(serial == null ? null : serial.getPicture()).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder, item, getPosition(holder));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.motorcycle_iv_picture);
            name = (TextView) itemView.findViewById(R.id.motorcycle_tv_name);
            price = (TextView) itemView.findViewById(R.id.motorcycle_tv_price);
        }
    }
}
