/*
 * Supplies image cards to a recycling pager from a list of header beans: each page loads its
 * bean's image with 15dp rounded corners and, when tapped, opens the bean's link in a web view. In
 * infinite mode the pager is told there are Integer.MAX_VALUE pages and each position is folded
 * back onto the list with a modulo, so the cards repeat. A view holder is kept in each page view's
 * tag, so a recycled view skips inflation and only gets a new image and click listener.
 */
package com.ralvadex.carmodel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CardImagePagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<HomeHeaderBean.OppositionsBean> images;
    private int count;
    private boolean infinite;

    public CardImagePagerAdapter(Context context, List<HomeHeaderBean.OppositionsBean> images, int position){
        this.context = context;
        this.images = images;
        // Snapshot of the list size; later changes to the list do not change the page count or the
        // modulo.
        this.count = images.size();
        infinite = false;
    }

    public CardImagePagerAdapter(Context context, List<HomeHeaderBean.OppositionsBean> images){
        this.context = context;
        this.images = images;
        this.count = images.size();
        infinite = false;
    }

    @Override
    public int getCount() {
        return infinite ? Integer.MAX_VALUE : count;
    }

    private int toRealPosition(int position) {
        // Example: with 3 images in infinite mode, position 7 maps to 7 % 3 = 1, the second image;
        // without infinite mode the position is used as is.
        return  infinite ? position % count : position;
    }

    private String getImageUrl(int position){
        return images.get(toRealPosition(position)).getImage();
    }

    private String getLinkUrl(int position){
        return images.get(toRealPosition(position)).getUrl();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_card_img_item, container, false);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        ImageLoader.load(getImageUrl(position)).setCornerRadius(DensityUtils2.dp2px(15.0F)).into(holder.image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // context is cast to Activity here, so the adapter must be built with an Activity
                // context or a tap throws ClassCastException.
                WebViewLauncher.open((Activity) context, getLinkUrl(position)); //打开webview的页面
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    static class ImageViewHolder {
        ImageView image;

        ImageViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.carmodel_img_iv);
        }
    }

    public boolean isInfinite() {
        return infinite;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CardImagePagerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this ;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            // -1 marks a missing context; callers must check for it before using the width.
            return -1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
