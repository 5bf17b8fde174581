/*
 * Shows a list of car types as image-and-name cells and reports clicks to one registered listener
 * with the item and its index. The adapter itself is attached as the click listener to every cell
 * when the cell is created. Each bind stores the cell's index in the view tag, and onClick reads
 * that tag back to find the item. Instrumentation enter and exit calls wrap each click, and exit
 * is called on both return paths.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.CarTypeRecommends;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class NewsCarTypeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * May be null until setCarTypes runs; getItemCount treats null or empty as zero cells.
     */
    private List<CarTypeRecommends.CarTypeRecommend> carTypes;
    private OnItemClickListener listener = null;
    private Context context;


    public NewsCarTypeRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setCarTypes(List<CarTypeRecommends.CarTypeRecommend> carTypes) {
        this.carTypes = carTypes;
        // A full refresh, because the whole list is swapped at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(carTypes) ? 0 : carTypes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.news_adapter_car_type_recommend, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        // Attached once per created view, not per bind; the index comes from the tag instead.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(carTypes.get(position));
        // Set on every bind so a recycled view always carries its current index for onClick.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getTag() == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Only onBindViewHolder sets this tag, always to an int, so the cast unboxes it.
        int position = (int) v.getTag();
        // Bounds are rechecked against the current list, which may have been replaced or shrunk
        // after this cell was bound. With no listener registered, clicks do nothing.
        if (!CollectionUtils.isEmpty(carTypes) && position >= 0 && position < carTypes.size()) {
            if (listener != null) {
                listener.onItemClick(v, carTypes.get(position), position);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CarTypeRecommends.CarTypeRecommend item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_car_type)
        ImageView mIvCarType;
        @BindView(R.id.tv_car_type)
        TextView  mTvCarType;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the two annotated fields from this view through the binding class
            // in this package.
            ButterKnife.bind(this, itemView);
        }

        public void bind(CarTypeRecommends.CarTypeRecommend item) {
            // A null item leaves the cell's previous image and text in place.
            if (item == null) {
                return;
            }
            ImageLoader.loadImage(item.whiteImg, DensityUtils2.dp2px(0.0F), mIvCarType);
            mTvCarType.setText(item.serialName);
        }
    }
}
