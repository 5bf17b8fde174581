package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The series the user follows, in a row: picture and name each, then an "add" cell; a "more"
 * cell ends the row when there are followed series.
 */
public class AttentionCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAR = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MORE = 2;

    private final OnAttentionCarClickListener listener;
    private final List<SeriesCollectModel> cars = new ArrayList<>();

    public AttentionCarAdapter(OnAttentionCarClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SeriesCollectModel> data) {
        cars.clear();
        if (data != null) {
            cars.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.isEmpty() ? 1 : cars.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < cars.size()) return TYPE_CAR;
        return position == cars.size() ? TYPE_ADD : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView picture = new ImageView(context);
        picture.setId(R.id.attention_car_picture);
        cell.addView(picture, new LinearLayout.LayoutParams(ResourceUtils.dp2px(80.0F), ResourceUtils.dp2px(54.0F)));
        TextView name = new TextView(context);
        name.setId(R.id.attention_car_name);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView picture = (ImageView) holder.itemView.findViewById(R.id.attention_car_picture);
        TextView name = (TextView) holder.itemView.findViewById(R.id.attention_car_name);
        int type = getItemViewType(position);
        if (type == TYPE_CAR) {
            final SeriesCollectModel car = cars.get(position);
            name.setText(car.getAliasName());
            ImageLoader2.getInstance().displayImage(car.getPicture(), picture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCarItemClick(car);
                }
            });
        } else {
            picture.setImageDrawable(null);
            name.setText(type == TYPE_ADD ? R.string.attention_car_add : R.string.attention_car_more);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    if (getItemViewType(holder.getAdapterPosition()) == TYPE_ADD) {
                        listener.onAddClick();
                    } else {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    public interface OnAttentionCarClickListener {
        void onCarItemClick(SeriesCollectModel model);

        void onAddClick();

        void onMoreClick();
    }
}
