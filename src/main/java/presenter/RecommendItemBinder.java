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
import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeRecommendBean;
import com.ralvadex.motorcycle.view.activity.SerialListActivity;

/**
 * A recommended master brand of the motorcycle home page, one grid cell: logo and name. A tap opens its serial list.
 */
public class RecommendItemBinder extends ItemViewBinder<MotorcycleHomeRecommendBean, RecommendItemBinder.ViewHolder> {
    private final Context context;

    public RecommendItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.motorcycle_item_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MotorcycleHomeRecommendBean item) {
        holder.name.setText(item.masterName);
        Glide.with(context).load(item.logoUrl).into(holder.logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(SerialListActivity.createIntent(context, item.masterId, item.masterName, null));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.motorcycle_iv_logo);
            name = (TextView) itemView.findViewById(R.id.motorcycle_tv_name);
        }
    }
}
