/*
 * Shows a list of News items as a looping banner in a ViewPager: getCount reports
 * Integer.MAX_VALUE and instantiateItem maps each page position back into the list with a modulo,
 * so the items repeat in order. Each page inflates the banner layout and sizes its root to a
 * fraction of the screen width, with a height that keeps the imageSize ratio. It loads the first
 * cover image with rounded corners and shows the ad label only when the item has ad data.
 * setNewsList swaps the list, and because getItemPosition returns POSITION_NONE the pager rebuilds
 * its pages.
 */
package com.ralvadex.news.adapter;

import util.ErrorLogger;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TabDraronoBannerAdapter extends PagerAdapter {
    private List<News> newsList = new ArrayList<>();
    private Context context;
    private int[] imageSize;

    public TabDraronoBannerAdapter(Context context, int[] imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 83% of the pager width so the next page shows at the edge; the same 0.83
        // factor sizes the page root below.
        return 0.83f;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        try {
            // Folds the unbounded pager position into the list, e.g. 3 items and position 7 give 7
            // % 3 = 1; an empty list makes this throw, and the catch handles it.
            int realPosition = position % newsList.size();
            final News news = newsList.get(realPosition);
            view = LayoutInflater.from(context).inflate(R.layout.news_item_banner_ad, null);
            RelativeLayout mPicRoot = (RelativeLayout) view.findViewById(R.id.rl_pic_root);
            ImageView mImageView = (ImageView) view.findViewById(R.id.iv_cover);
            TextView mTextViewAd = (TextView) view.findViewById(R.id.tv_ad);
            String cover;
            // When the item has no cover images an empty string goes to the loader; otherwise only
            // the first cover is used.
            if (CollectionUtils.isEmpty(news.coverImgs)) {
                cover = "";
            } else {
                cover = news.coverImgs.get(0);
            }
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            int padding = DensityUtils2.dp2px(16 + 4);
            // The 20 dp left padding is taken off the screen width before scaling, e.g. a 1080 px
            // screen with 60 px padding gives (1080 - 60) * 0.83 = 846.6 px.
            float width = (context.getResources().getDisplayMetrics().widthPixels - padding) * 0.83f;
            // Keeps the imageSize width:height ratio, e.g. 846.6 px with imageSize {16, 9} gives
            // 846.6 / 16 * 9 ≈ 476.2 px; the int casts below truncate these to 846 and 476.
            float height = (width / imageSize[0]) * imageSize[1];
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            mPicRoot.setPadding(padding, 0, 0, 0);
            mPicRoot.setLayoutParams(layoutParams);
            ImageLoader.loadRoundedImage(cover, DensityUtils2.dp2px(16), mImageView);
            if (news.adBean != null) {
                mTextViewAd.setVisibility(View.VISIBLE);
            } else {
                mTextViewAd.setVisibility(View.GONE);
            }

            container.addView(view);
        } catch (Exception e) {
            // Any failure is logged, and null is returned in place of a page.
            ErrorLogger.logException(e);
            view = null;
        }
        return view;
    }



    public void setNewsList(List<News> newsList) {
        // The caller's list is stored as is, and notifyDataSetChanged then recreates every page
        // from it.
        this.newsList = newsList;
        notifyDataSetChanged();
    }

}
