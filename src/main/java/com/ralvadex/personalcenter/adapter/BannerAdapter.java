/*
 * Shows a caller-supplied list of welfare items as rounded images in a RecyclerView, using the
 * item layout passed to the constructor. Binding a row sends a tracking event with the item's
 * title, and tapping it sends a click event and routes to the item's url. The list is kept as the
 * reference given, and a null list counts as zero items.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.ClickTracker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.WelfareItem;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private List<WelfareItem> welfareItems;
    private Context context;
    private int layoutRes;

    public BannerAdapter(Context context, List<WelfareItem> welfareItems, int layoutRes) {
        this.welfareItems = welfareItems;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BannerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates the layout resource given at construction. That layout must contain iv_pic,
        // because the holder looks it up.
        return new BannerViewHolder(DensityUtils2.inflate(parent.getContext(), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(BannerViewHolder viewHodler, int position) {
        final WelfareItem item = welfareItems.get(position);
        // A null entry returns without touching the holder or setting a click listener.
        if (item == null) {
            return;
        }

        // This fires on every bind, so scrolling a row back into view sends the event again.
        ClickTracker.trackContentTitle("huodongyunyingwei_" + item.title);

        viewHodler.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The 16 dp corner radius is converted to pixels for the current screen density.
        ImageLoader.load(item.image)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(viewHodler.imageView);
        // Each bind attaches a new listener holding this row's item, so a recycled holder routes
        // to its latest item.
        viewHodler.itemView.setOnClickListener(new BannerClickListener(item));
    }

    class BannerClickListener implements View.OnClickListener{
        private WelfareItem item;

        private BannerClickListener(WelfareItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            onItemClick(item, v);
        }
    }

    final void onItemClick(WelfareItem item, View v) {
        // The click event uses the same title prefix as the bind-time event, so the two can be
        // matched by title.
        ClickTracker.trackCustomClick("huodongyunyingwei_" + item.title);
        Router2.build(item.url).go(context);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(welfareItems) ? 0 : welfareItems.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
