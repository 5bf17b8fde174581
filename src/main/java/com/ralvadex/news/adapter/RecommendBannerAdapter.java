/*
 * Supplies banner pages for recommended items, building each page as an ImageView sized to the
 * screen width minus side margins, with its height kept to the width-to-height ratio given in
 * imageSize. With zero or several items it reports Integer.MAX_VALUE pages and maps each page
 * index onto the list by modulo, so the banner can scroll on in a loop.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面banner
 */
public class RecommendBannerAdapter extends PagerAdapter {
    public static final String TAG = "RecommendBannerAdapter";
    private List<RecommendModel.Recommend> recommends = new ArrayList<>();
    private Context context;
    private int[] imageSize;
    public RecommendBannerAdapter(Context context,int[] imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    /**
     * With an empty list the count is still Integer.MAX_VALUE; instantiateItem's modulo then
     * divides by zero, the exception is caught and no page view is made.
     */
    @Override
    public int getCount() {
        //当无数据或数据条数大于1条时循环滑动
        return recommends.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Wraps the huge page index onto the list; with 3 items, page 1000 gives 1000 % 3 = 1,
            // the second item.
            int pos = position % recommends.size();
            RecommendModel.Recommend recommend = recommends.get(pos);
            // An item with no cover gets no page view and nothing is added to the container.
            if(recommend==null||TextUtils.isEmpty(recommend.picCover)){
                return null;
            }
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            int margin = DensityUtils2.dp2px(20);
            // imageSize[0] is the reference width and imageSize[1] the height; for example, a 1080
            // px screen with a 60 px margin gives width 960, and imageSize {690,300} then gives
            // height 960/690*300 ≈ 417.
            float itemWidth = (context.getResources().getDisplayMetrics().widthPixels-margin*2);
            float rate = itemWidth/imageSize[0];
            float height = rate*imageSize[1];
            layoutParams.width = (int) itemWidth;
            layoutParams.height  = (int) height;
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The side margins are applied as padding inside the full-width view, and FIT_XY
            // stretches the image into the padded area.
            imageView.setPadding(margin,0,margin,0);
            ImageLoader.loadRounded(recommend.picCover, DensityUtils2.dp2px(16), imageView);
            container.addView(imageView);
            return imageView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the list reference and refreshes, which can switch the count between 1 and
     * Integer.MAX_VALUE.
     */
    public void setRecommends(List<RecommendModel.Recommend> recommends) {
        this.recommends = recommends;
        notifyDataSetChanged();
    }
}
