/*
 * Feeds a mixed used-car list to a RecyclerView, where the itemType of each TaoCheBaseBean picks
 * the row layout: 1 a car row, 2 a hot-series row, 3 a recommended-cities row, anything else an
 * empty placeholder. onBindViewHolder then dispatches on the bean's class, so a bean's class and
 * its itemType must agree or the holder cast fails. Car and hot-series clicks go to listeners set
 * from outside, and car clicks are also tracked. hotFlag links binding to tracking: once a hot row
 * is bound, tracked car positions shift down by one, and updateItems clears the flag when the new
 * list has no hot row.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.data.Eventor;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheUsedCarBean;
import com.ralvadex.taoche.bean.TaoCheUsedCarRecommondBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.widget.TaoCheUsedCarHotView;
import com.ralvadex.taoche.widget.TaoCheUsedCarRecommondView;
import com.drarono.viewmodel.usedcar.model.TaoCheBaseBean;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.List;

public class TaoCheUsedCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list, shared by reference; getItems returns the same instance.
     */
    private List<TaoCheBaseBean> items;
    private OnCarClickListener itemClickListener;
    private HotSerialClickListener hotClickListener;
    // Set to 1 once a hot-series row is bound; offsets the tracked car position
    private int hotFlag;

    /**
     * Lets callers apply the same position offset that the car click tracking uses.
     */
    public int getHotFlag() {
        return hotFlag;
    }

    public TaoCheUsedCarAdapter(Context context, List<TaoCheBaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives a count of zero, so this is not asked for a position; otherwise the
        // bean's own itemType decides the layout.
        return CollectionUtils.isEmpty(items) ? -1 : items.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Takes the caller's list as is. hotFlag is reset when the new list holds no hot row; a list
     * that still holds one (load more) keeps it, since that row may not be bound again.
     */
    public void updateItems(List<TaoCheBaseBean> items) {
        this.items = items;
        boolean hasHot = false;
        if (items != null) {
            // Any TaoCheUsedCarBean counts as the hot-series row, and one match is enough.
            for (TaoCheBaseBean item : items) {
                if (item instanceof TaoCheUsedCarBean) {
                    hasHot = true;
                    break;
                }
            }
        }
        if (!hasHot) {
            hotFlag = 0;
        }
        this.notifyDataSetChanged();
    }

    public List<TaoCheBaseBean> getItems() {
        return items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These viewType values must match the classes checked in onBindViewHolder: 1 for
        // TaoCheUsedCarListBean, 2 for TaoCheUsedCarBean, 3 for TaoCheUsedCarRecommondBean.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_usedcar_item, parent, false);
            return new CarViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_usedcar_item_hot, parent, false);
            return new CarHotViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_usedcar_item_recommend, parent, false);
            return new CarRecommendViewHolder(view);
        } else {
            // Any other itemType, including -1, gets a placeholder row that onBindViewHolder
            // leaves unbound.
            View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_empty_item, parent, false);
            return new CarEmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TaoCheBaseBean item = items.get(position);
        if (item instanceof TaoCheUsedCarListBean) {
            CarViewHolder carViewHolder = (CarViewHolder) holder;
            carViewHolder.carView.setData((TaoCheUsedCarListBean) item);
            // While no item listener is set, the click is ignored entirely, tracking included.
            carViewHolder.carView.setOnItemClickListener((view, listBean) -> {
                if (itemClickListener != null) {
                    // The tracked position is 1-based and skips the hot row. With a hot row bound
                    // at index 0, the car at index 3 is sent as 3 + 1 - 1 = 3; with no hot row it
                    // would be sent as 4.
                    new EventTracker.EventBuilder().type(Eventor.Type.CLICK).carId(listBean.uCarId).page("list").position((position + 1 - hotFlag) + "").level("second").build().send();
                    itemClickListener.onClick(position, listBean);
                }
            });
        } else if (item instanceof TaoCheUsedCarBean) {
            CarHotViewHolder carHotViewHolder = (CarHotViewHolder) holder;
            carHotViewHolder.hotView.setData(((TaoCheUsedCarBean) item).hotSerialsList);
            carHotViewHolder.hotView.setCarHotViewItemClickListener((name, serialId) -> {
                if (hotClickListener != null) {
                    hotClickListener.onSerialClick(name, serialId);
                }
            });
            // Set during binding, not when the list is set, so the offset applies to car clicks
            // handled after the hot row has been bound.
            hotFlag = 1;
        } else if (item instanceof TaoCheUsedCarRecommondBean) {
            CarRecommendViewHolder carRecommendViewHolder = (CarRecommendViewHolder) holder;
            // The recommend row only receives its data; no click is forwarded from it here.
            carRecommendViewHolder.recommendView.setData(((TaoCheUsedCarRecommondBean) item).taoCheRelationCityList);
        }
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {
        TaoCheCarItemView carView;

        public CarViewHolder(View itemView) {
            super(itemView);
            carView = itemView.findViewById(R.id.taoche_usedcar);
        }
    }

    public class CarHotViewHolder extends RecyclerView.ViewHolder {
        TaoCheUsedCarHotView hotView;

        public CarHotViewHolder(View itemView) {
            super(itemView);
            hotView = itemView.findViewById(R.id.taoche_usercar_hot);
        }
    }

    public class CarRecommendViewHolder extends RecyclerView.ViewHolder {
        TaoCheUsedCarRecommondView recommendView;

        public CarRecommendViewHolder(View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.taoche_recommond_view);
        }
    }

    public class CarEmptyHolder extends RecyclerView.ViewHolder {
        public CarEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener receives the adapter position and the clicked list bean.
     */
    public void setItemClickListener(OnCarClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface HotSerialClickListener {
        void onSerialClick(String serialName, String serialId);
    }

    public void setHotClickListener(HotSerialClickListener listener) {
        this.hotClickListener = listener;
    }
}
