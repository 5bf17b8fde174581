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
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Grid of the home header's hot brands: logo and name; a tap opens the brand's serial list in the
 * channel (energy type) the grid was made for.
 */
public class CarModelGrideviewDoller extends RecyclerView.Adapter<CarModelGrideviewDoller.BrandViewHolder> {

    private final Context context;
    private final int channelId;
    private List<HomeHeaderBean.HotMasterBean> masterList;

    public CarModelGrideviewDoller(Context context, int channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Keeps the given list and redraws every cell. Null gives an empty grid.
     */
    public void setData(List<HomeHeaderBean.HotMasterBean> masterList) {
        this.masterList = masterList;
        notifyDataSetChanged();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_home_grideview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final HomeHeaderBean.HotMasterBean master = masterList.get(position);
        holder.nameText.setText(master.getMasterName());
        ImageLoader.load(master.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(holder.logoImage);
        holder.brandItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.trackEvent("pinpaitangdou");
                String saleStatus = master.getSaleStatus();
                int saleState = 1;
                if (!TextUtils.isEmpty(saleStatus)) {
                    try {
                        saleState = Integer.parseInt(saleStatus);
                    } catch (NumberFormatException ignore) {
                    }
                }
                context.startActivity(SerialListActivity.createIntent(context, String.valueOf(master.getMasterId()),
                        master.getMasterName(), saleState, channelId));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return masterList == null ? 0 : masterList.size();
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {

        private final ImageView logoImage;
        private final TextView nameText;
        private final LinearLayout brandItem;

        BrandViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_grideview_item);
            logoImage = (ImageView) view.findViewById(R.id.iv_image);
            brandItem = (LinearLayout) view.findViewById(R.id.carmodel_brand_item);
        }
    }
}
