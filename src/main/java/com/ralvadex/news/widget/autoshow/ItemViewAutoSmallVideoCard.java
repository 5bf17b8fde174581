package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.autoshow.AutoShowSmallVideoItem;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

/**
 * A small video of the auto show (type 12), one of two in a row: its upright cover, title,
 * author and likes; a tap opens its link.
 */
public class ItemViewAutoSmallVideoCard extends LinearLayout implements AutoShowItemView<IAutoShowData>, View.OnClickListener {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView infoView;
    private AutoShowSmallVideoItem item;
    private AutoShowListener listener;
    private int position;

    public ItemViewAutoSmallVideoCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils2.dp2px(52.0F)) / 2;
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(width, width * 4 / 3));
        titleView = new TextView(context);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        infoView.setTextSize(12);
        addView(infoView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof AutoShowSmallVideoItem)) {
            return;
        }
        this.item = (AutoShowSmallVideoItem) data;
        this.listener = listener;
        this.position = position;
        ImageLoader.loadImage(item.cover, coverView);
        titleView.setText(item.title);
        String author = item.user == null ? "" : item.user.showname + "  ";
        infoView.setText(author + item.likeCount + "赞");
    }

    @Override
    public void onClick(View v) {
        if (item != null && listener != null) {
            listener.onItemClick(getContext(), item.url, position);
        }
    }

    /**
     * The card came into view.
     */
    public void onExposure() {
        if (item != null) {
            AnalyticsTracker.getInstance().setId(item.id).title("xiaoshipin").setPosition(position + 1).send();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
