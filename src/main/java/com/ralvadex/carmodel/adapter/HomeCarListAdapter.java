/*
 * Shows a list of filtered car results, or a single empty-state row when there are none.
 * getItemCount always reports at least one row, and getItemViewType gives the empty type to every
 * position past the list, so a null or empty list yields exactly one empty row. The empty row
 * hosts a Loading view that is created on its first bind and kept in a field; setEmptyHeight must
 * be called before that bind to take effect. Car rows hand the page source, data, listener and
 * position to FilterCarItemView.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.widget.FilterCarItemView;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

public class HomeCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Type
    private static final int TYPE_CAR = 0X1;
    private static final int TYPE_EMPTY = 0X2;
    //data
    private Context context;
    private List<CarItemBean> items;
    private CarItemListener itemClickListener;
    //common
    private final int fromPage;
    private Loading loading;
    private int emptyHeight;

    public HomeCarListAdapter(Context context, int formPage) {
        fromPage = formPage;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with items null, position 0 gets TYPE_EMPTY; with three items, positions 0 to 2
        // get TYPE_CAR.
        return items != null && position < items.size() ? TYPE_CAR : TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // Never returns zero: an empty or null list counts as one row, the empty-state row.
        return items == null || items.size() < 1 ? 1 : items.size();
    }

    public void setItems(List<CarItemBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_CAR) {
            View view = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_filter_car_item, parent, false);
            viewHolder = new SelectHomeCarViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_home_empty_item, parent, false);
            viewHolder = new HomeNewCarsEmptyHolder(view);
        }
        return viewHolder;
    }

    /**
     * Read only when the empty row is first bound while loading is still null; a value of 0 leaves
     * the layout's own height.
     */
    public void setEmptyHeight(int barHeight) {
        this.emptyHeight = barHeight;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || position >= items.size()) {
            //将所有需要根据高度变化的控件，都设置为一个布局FrameLayout
            //为当前loading设置父控件 设置一次就可以了
            HomeNewCarsEmptyHolder emptyHolder = null;
            if (holder instanceof HomeNewCarsEmptyHolder) {
                emptyHolder = (HomeNewCarsEmptyHolder) holder;
            }
            if (emptyHolder != null) {
                // The Loading view is built once per adapter. Later binds of the empty row, even
                // into a new holder, change nothing, so its height and status stay as first set.
                if (loading == null) {
                    if (emptyHeight != 0) {
                        ViewGroup.LayoutParams layoutParams = emptyHolder.buttomLayout.getLayoutParams();
                        layoutParams.height = emptyHeight;
                        emptyHolder.buttomLayout.setLayoutParams(layoutParams);
                    }
                    loading = Loading.create(context, emptyHolder.buttomLayout);
                    loading.setStatus(Loading.Status.EMPTY, "暂无相关车型\n请修改筛选方案", "");
                }
            }
            return;
        }

        // The cast holds because getItemViewType returns TYPE_CAR for exactly the positions that
        // reach this line.
        SelectHomeCarViewHolder selectHomeCarFragment = (SelectHomeCarViewHolder) holder;
        CarItemBean car = items.get(position);
        selectHomeCarFragment.carView.setFrom(fromPage);
        selectHomeCarFragment.carView.setData(car);
        // The listener is set on every bind, so rows bound after setOnItemClickListener get the
        // current listener.
        selectHomeCarFragment.carView.setOnItemClickListener(itemClickListener);
        selectHomeCarFragment.carView.setPostion(position);
    }

    public void setOnItemClickListener(CarItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class HomeNewCarsEmptyHolder extends RecyclerView.ViewHolder {
        FrameLayout buttomLayout;

        public HomeNewCarsEmptyHolder(View itemView) {
            super(itemView);
            buttomLayout = (FrameLayout) itemView.findViewById(R.id.carmodel_home_buttom_fl);
        }

    }

    public class SelectHomeCarViewHolder extends RecyclerView.ViewHolder {
        FilterCarItemView carView;

        public SelectHomeCarViewHolder(View itemView) {
            super(itemView);
            carView = (FilterCarItemView) itemView.findViewById(R.id.carmodel_filter_car);
        }
    }
}
