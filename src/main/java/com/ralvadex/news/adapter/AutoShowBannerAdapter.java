/*
 * Feeds an endless image carousel. getCount reports Integer.MAX_VALUE, and instantiateItem maps
 * each position onto the news list by modulo, so swiping never reaches an end. Each page is a new
 * ImageView that shows the first cover image of its news item with rounded corners. The view is
 * sized from the screen width and the aspect ratio given in imageSizes.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;

import java.util.ArrayList;
import java.util.List;

public class AutoShowBannerAdapter extends PagerAdapter {

    private List<News> newsList = new ArrayList<>();
    private Context context;
    /**
     * Two entries, width then height, used only as an aspect ratio.
     */
    private int[] imageSizes;

    public AutoShowBannerAdapter(Context context, int[] imageSizes) {
        this.context = context;
        this.imageSizes = imageSizes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Position 7 with 3 items shows item 1. With an empty list the modulo throws, the
            // catch logs it, and null is returned.
            int p = position % newsList.size();
            News bean = newsList.get(p);
            String coverImage = CollectionUtils.isEmpty(bean.coverImgs)?"":bean.coverImgs.get(0);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();

            //顶图图片的真实宽度 = 屏幕宽度 - leftmargin20dp，*0.83为截取图片
            float imageWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils2.dp2px(20)) * 0.83f;

            // Example: a 1080px screen where 20dp is 60px gives a width of (1080-60)*0.83 = 846.6.
            // With sizes {750, 400} the height is 846.6/750*400 ≈ 451.5, cast to 451 below.
            float imageHeight = 1.0f*imageWidth/imageSizes[0]*imageSizes[1];// [0]告诉你的宽度，[1]告诉你的高度

            params.width = (int) (imageWidth);


            params.height = (int) (imageHeight);

            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The padding lies inside the computed width, and FIT_XY fills only the content area,
            // so the drawn image is 20dp narrower than params.width.
            imageView.setPadding(DensityUtils2.dp2px(20), 0, 0, 0);
            ImageLoader.loadRoundImage(coverImage, DensityUtils2.dp2px(16), imageView);
            container.addView(imageView);
            return imageView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 83% of the pager width, the same 0.83 factor used when sizing images, so
        // part of the next page stays visible.
        return 0.83f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
