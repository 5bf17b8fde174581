/*
 * Shows a three-row ranking of car series by sales. Each row has a rank medal, white-background
 * series image, name, reference price, sales count and an ask-price button. The rank type picks
 * the medal set in the constructor. In onInquiryClick it also picks the tracking label and the
 * source page names passed to the city picker. The button's listener is built from this adapter
 * and the row's data.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class HomeRankSaleListAdapter extends CommonRecycleViewAdapter<HomeSaleAndReduceBean.ListBeanX.ListBean> {

    private int[] topIcons;
    /**
     * Read by onInquiryClick: 4 and 6 each have their own tracking label and source page, and any
     * other value makes the click do nothing.
     */
    private int rankType;

    /**
     * Icons are set only for rankType 2, 4 and 6, and there are three of them. Any other type, or
     * more than three rows, fails in convert.
     */
    public HomeRankSaleListAdapter(Context context, List<HomeSaleAndReduceBean.ListBeanX.ListBean> data, int rankType) {
        super(context, data);
        this.rankType = rankType;
        if (rankType == 2 || rankType == 4) {
            topIcons = new int[]{R.drawable.carmodel_ico_top1, R.drawable.carmodel_ico_top2, R.drawable.carmodel_ico_top3};
        } else if (rankType == 6) {
            topIcons = new int[]{R.drawable.carmodel_xuanche_ico_luxury_top1, R.drawable.carmodel_xuanche_ico_luxury_top2, R.drawable.carmodel_xuanche_ico_luxury_top3};

        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.carmodel_home_sale_list_item;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, HomeSaleAndReduceBean.ListBeanX.ListBean itemData) {
        ImageView iv_home_top = (ImageView) holder.getView(R.id.carmodel_iv_home_top);
        // Position indexes the medal array directly: row 0 gets the first medal and row 2 the
        // third.
        iv_home_top.setImageResource(topIcons[position]);

        ImageView icon = (ImageView) holder.getView(R.id.carmodel_iv_home_reduce_icon);
        ImageLoader.load(itemData.getWhiteImg()).into(icon);
        holder.setText(R.id.carmodel_tv_reduce_car_name, itemData.getSerialName());
        holder.setText(R.id.carmodel_tv_reduce_car_price, itemData.getReferPrice());
        // The numeric sales count is turned into text with String.valueOf before it is shown.
        holder.setText(R.id.carmodel_tv_home_sale_count, String.valueOf(itemData.getNum()));
        holder.setText(R.id.carmodel_tv_ask_price, PriceAskRouter.getBottomPriceText());
        // The last row hides its divider with INVISIBLE, which keeps its space; other rows show it
        // again, since holders are reused.
        if (position == data.size() - 1) {
            holder.getView(R.id.carmodel_line_reduce).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.carmodel_line_reduce).setVisibility(View.VISIBLE);
        }
        holder.setOnClickListener(R.id.carmodel_tv_ask_price, new HomeRankSaleClickListener(this, itemData));
    }

    /**
     * For rank types 4 and 6, sends a CLICK event with action xundijia and the serial id, then
     * opens the city picker for that id under that type's sales-ranking label and source page. It
     * needs a non-null context and returns early if the string form of the id is empty.
     */
    final void onInquiryClick(HomeSaleAndReduceBean.ListBeanX.ListBean itemData, View view) {
        String serialId = String.valueOf(itemData.getSerialId());
        if (StringUtils.isEmpty(serialId))
            return;

        if (context != null) {
            if (rankType == 4) {
                //销量
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK).setAction("xundijia").setLabel("xiaoliangbang").setId(serialId).setModule("car_model").build().send();
                CityPickerIntents.openCityPicker(context, serialId, "", "xundijia", "xinnengyuancheshouye", "xiaoliangbang");

            } else if (rankType == 6) {
                //销量
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK).setAction("xundijia").setLabel("haohuachexiaoliangbang").setId(serialId).setModule("car_model").build().send();
                CityPickerIntents.openCityPicker(context, serialId, "", "xundijia", "haohuapinpaishouye", "haohuachexiaoliangbang");

            }
        }
    }
}
