/*
 * Binds News items as car price cards, each showing a cover, the name, a local price, an optional
 * price drop and an invoice count. A tap opens the car price page and sends one analytics event.
 * Each row stores its position as a tag. onClick checks that the position is within the current
 * list, then routes to NewsRouter with the item's ids. It then reports the click through the
 * AnalyticsTracker singleton, tagged with the page source set on the adapter.
 */
package com.ralvadex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemNakedCarPriceAdapter extends RecyclerView.Adapter<ItemNakedCarPriceAdapter.NakedCarPriceViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<News> items = new ArrayList<>();
    /**
     * Sent as the analytics page value on each click; it stays null unless setPageSource is
     * called.
     */
    private String pageSource;

    public ItemNakedCarPriceAdapter() {
    }

    /**
     * onClick casts this context to Activity to open the price page, so this constructor needs an
     * Activity.
     */
    public ItemNakedCarPriceAdapter(Context context) {
        this.context = context;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public NakedCarPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_view_nakedcar_price, parent, false);
        return new NakedCarPriceViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(NakedCarPriceViewHolder holder, int position) {
        try {
            News item = items.get(position);
            // The first cover image is loaded with an 8 dp corner radius; with no covers an empty
            // URL is loaded, so a recycled image is cleared.
            if (!CollectionUtils.isEmpty(item.coverImgs)) {
                ImageLoader.loadRoundImage(item.coverImgs.get(0), DensityUtils2.dp2px(8.0F), holder.coverImage);
            } else {
                ImageLoader.loadRoundImage("", DensityUtils2.dp2px(8.0F), holder.coverImage);
            }
            holder.nameText.setText(item.serialName);
            // A fixed prefix is put before minCarPriceText with no empty check, so a missing value
            // is shown as text after the prefix.
            holder.priceText.setText("当地" + item.minCarPriceText);
            if (!StringUtils.isEmpty(item.reducePrice)) {
                Drawable priceDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.news_comm_ico_price_down);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or the icon may not appear.
                priceDrawable.setBounds(0, 0, priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
                holder.downPriceText.setCompoundDrawables(priceDrawable, null, null, null);
                // The reduction is shown with a fixed unit suffix after the down-arrow icon.
                holder.downPriceText.setText(item.reducePrice + "万");
            } else {
                // Clears the icon and shows placeholder text, because a recycled holder may still
                // have the previous row's icon.
                holder.downPriceText.setCompoundDrawables(null, null, null, null);
                holder.downPriceText.setText("暂无");
            }
            holder.invoiceCountText.setText(item.invoiceCount + "条发票价");
            holder.itemView.setOnClickListener(this);
            // onClick reads the position from the tag, not the item.
            holder.itemView.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<News> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<News> getItems() {
        return items;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;
        // Ignores a position outside the current list, for example a tag of 5 after setItems has
        // replaced the list with three items.
        if (!CollectionUtils.isEmpty(items) && position >=0 && position < items.size()) {
            News item = items.get(position);
            if (item != null) {
                NewsRouter.openCarPricePage((Activity) context, String.valueOf(item.serialId), item.serialName, String.valueOf(item.carId));
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // rc_para is serialized to JSON with Gson and sent only when it is present.
                if (item.rc_para != null) {
                    tracker.setRcPara(new Gson().toJson(item.rc_para));
                }
                // The tracker chain sets the serial id, the page source and fixed source and
                // entrance values, then send() dispatches the event.
                tracker.setSerialId(Integer.valueOf(item.serialId))
                        .setPage(pageSource)
                        .setSource("xinxiliu")
                        .setEntrance("car_price")
                        .send();
            }
        }
    }

    class NakedCarPriceViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nameText;
        private TextView priceText;
        private TextView downPriceText;
        private TextView invoiceCountText;

        NakedCarPriceViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_car);
            nameText = (TextView) itemView.findViewById(R.id.tv_car_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_car_price);
            downPriceText = (TextView) itemView.findViewById(R.id.tv_car_downprice);
            invoiceCountText = (TextView) itemView.findViewById(R.id.tv_car_fpnums);
        }
    }

}
