/*
 * Binds the price-reduction rows of a recycler list. The constructor picks a set of three rank
 * icons from pageNum. For each row, convert sets the rank icon by position, loads the car image,
 * fills the name, price, dealer count and decline-ratio texts, and toggles a divider. The row
 * layout comes from getLayoutId.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class HomeReduceListAdapter extends CommonRecycleViewAdapter<HomeHeaderBean.PriceReduceListBean.ListBean> {
    /**
     * Filled once in the constructor. Pages 2 and 4 share one three-icon set and page 6 uses
     * another. For any other pageNum the field stays null.
     */
    private int[] iconResIds;

    public HomeReduceListAdapter(Context context, List<HomeHeaderBean.PriceReduceListBean.ListBean> list, int pageNum) {
        super(context, list);
        if (pageNum == 2 || pageNum == 4){
            iconResIds = new int[]{R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};
        }
        else if (pageNum == 6){
            iconResIds = new int[]{R.drawable.carmodel_xuanche_ico_luxury_top1, R.drawable.carmodel_xuanche_ico_luxury_top2, R.drawable.carmodel_xuanche_ico_luxury_top3};
        }
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, HomeHeaderBean.PriceReduceListBean.ListBean item) {
        ((ImageView) holder.getView(R.id.carmodel_iv_home_top)).setImageResource(iconResIds[position]);
        ImageView imageView = (ImageView) holder.getView(R.id.carmodel_iv_home_reduce_icon);
        ImageLoader.load(item.getImage()).into(imageView);
        holder.setText(R.id.carmodel_tv_reduce_car_name, item.getCsShowName());
        holder.setText(R.id.carmodel_tv_reduce_car_price, item.getDealerPrice());
        holder.setText(R.id.carmodel_tv_home_reduce_count, item.getDealerCount());
        holder.setText(R.id.carmodel_tv_home_reduce_rate, "降幅"+item.getDeclineRatio());
        // The divider is hidden only for the final data row. It is set visible in every other case
        // so that a recycled holder does not keep a hidden divider.
        if (position == data.size() -1){
            holder.getView(R.id.carmodel_line_reduce).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.carmodel_line_reduce).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.carmodel_home_reduce_list_item;
    }
}
