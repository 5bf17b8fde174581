/*
 * Binds HotTopic items into the rows of a SuperAdapter list and loads each item's image into a
 * rounded background, with a placeholder chosen by style and position. Items with style 1 show the
 * image alone and hide the title and top image. Other items show their title, show the top image
 * only for a non-empty title, and pick a placeholder drawable by position: fixed ones for the
 * first five rows and none after that. Every image load is skipped once the hosting activity is
 * destroyed.
 */
package com.ralvadex.shortvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class HotTopicAdapter extends SuperAdapter<HotTopic.Item> {
    /**
     * layoutResId is the row layout handed to SuperAdapter, and it must contain tv_name,
     * iv_hot_back and iv_top_image.
     */
    public HotTopicAdapter(
            Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, HotTopic.Item item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ImageView iv_bg = (ImageView) holder.getView(R.id.iv_hot_back);
        ImageView iv_top = (ImageView) holder.getView(R.id.iv_top_image);

        // Style 1 renders as an image-only tile, with the same drawable used as both placeholder
        // and error image.
        if(item.getStyle() == 1){
            iv_top.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            // activity已销毁时不再加载图片
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_tab_hot)
                        .error(R.drawable.shortvideo_tab_hot).setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(iv_bg);
            }
        }else{
            tv_name.setVisibility(View.VISIBLE);
            // A null or empty title hides the top image, while tv_name stays visible either way.
            if(item.getTitle() != null && !item.getTitle().isEmpty()){
                iv_top.setVisibility(View.VISIBLE);
            }else{
                iv_top.setVisibility(View.GONE);
            }
            // Placeholders by position: 0 uses top_01, 1 uses top_02, 2 and 4 both use top_04, and
            // 3 uses top_06.
            if(layoutPosition == 0){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_main_top_01)
                            .error(R.drawable.shortvideo_main_top_01).setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(iv_bg);
                }
            }else if(layoutPosition == 1){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_main_top_02)
                            .error(R.drawable.shortvideo_main_top_02)
                            .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(iv_bg);
                }
            }else if(layoutPosition == 2){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_main_top_04)
                            .error(R.drawable.shortvideo_main_top_04)
                            .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(iv_bg);
                }
            }else if(layoutPosition == 3){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_main_top_06)
                            .error(R.drawable.shortvideo_main_top_06).setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                            .into(iv_bg);
                }
            }else if(layoutPosition == 4){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setHolderRes(R.drawable.shortvideo_main_top_04)
                            .error(R.drawable.shortvideo_main_top_04).setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                            .into(iv_bg);
                }
            }else{
                // Later positions have no placeholder, so the recycled picture is cleared first.
                iv_bg.setImageDrawable(null);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(getContext() instanceof Activity) || !((Activity)getContext()).isDestroyed()) {
                    ImageLoader.load(item.getImage()).setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius)).into(iv_bg);
                }
            }
            // The title is set only for items other than style 1, so a reused style-1 row keeps
            // whatever text its view last held, though hidden.
            tv_name.setText(item.getTitle());
        }
    }
}
