/*
 * RecyclerView adapter for a grid of brand tiles, each showing a name and a logo image.
 * setMasterList swaps in the data and refreshes the whole grid. Tapping a tile records a tracking
 * event, adds a second event for brands of type 1, and opens SerialListActivity for that brand,
 * passing its sale status as an integer.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class NewCarGrideviewDoller extends RecyclerView.Adapter {

    private Context context;
    private int layoutType;
    private List<NewCarHomePageBean.HotMasterBean> masterList;

    public NewCarGrideviewDoller(Context context, int layoutType) {
        this.context = context;
        this.layoutType = layoutType;
    }

    /**
     * Replaces the list reference and redraws every tile. Passing null empties the grid, because
     * getItemCount treats null as zero.
     */
    public void setMasterList(List<NewCarHomePageBean.HotMasterBean> masterList) {
        this.masterList = masterList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are not
        // resolved against the RecyclerView.
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_home_grideview_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tiles are bound only for positions below getItemCount, so masterList is non-null here.
        NewCarHomePageBean.HotMasterBean master = masterList.get(position);
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        viewHolder.nameText.setText(master.getMasterName());
        ImageLoader.load(master.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(viewHolder
                .logoImage);
        // A new listener is attached on every bind; it captures this tile's data and the position
        // at the time of binding.
        viewHolder.brandItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Ad tiles report '1' for the first grid position and '2' for any other. Tiles
                // without an ad send a plain brand event instead.
                if (master.adBean != null) {
                    if (position == 0) {
                        EventTracker.trackValueEvent("ad_pinpai", "1");
                    } else {
                        EventTracker.trackValueEvent("ad_pinpai", "2");
                    }
                } else {
                    EventTracker.trackEvent("pinpaitangdou");
                }
                if (master.getType() == 1) {
                    // Type 1 brands also send a click event with the brand id and a 1-based
                    // position; for example, the third tile sends '3'.
                    new EventTracker.EventBuilder()
                            .setId(String.valueOf(master.getMasterId()))
                            .setAction("haohuapinpaishaixuan")
                            .setPosition(String.valueOf(position + 1))
                            .setTarget("brand")
                            .build()
                            .send();
                }
                final int masterId = master.getMasterId();
                final String masterName = master.getMasterName();
                String type = master.getSaleStatus();
                // A null or empty sale status defaults to '1', and '3' is passed as 3. A
                // non-numeric value makes Integer.parseInt throw, so no activity starts and the
                // exit hook is skipped.
                String finalType = TextUtils.isEmpty(type) ? "1" : type;
                context.startActivity(SerialListActivity.createIntent(context, String.valueOf(masterId), masterName, Integer.parseInt(finalType), 1));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return masterList == null ? 0 : masterList.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView nameText;
        private LinearLayout brandItem;

        public BrandViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_grideview_item);
            logoImage = (ImageView) view.findViewById(R.id.iv_image);
            brandItem = (LinearLayout) view.findViewById(R.id.carmodel_brand_item);
        }
    }

}
