/*
 * Pages TabOriginalBannerBean entries as an endless banner in a ViewPager. Page positions wrap
 * over the list by modulo, each page root is sized from the screen width and the imageSize ratio,
 * and the bean's image URL is loaded with rounded corners. An ad label appears only when the
 * bean's mAdBean is set. setItems replaces the list and triggers a full rebuild, because
 * getItemPosition answers POSITION_NONE for every page.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.TabOriginalBannerBean;
import com.ralvadex.news.comm.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TabOriginalBannerAdapter extends PagerAdapter {
    private List<TabOriginalBannerBean> items = new ArrayList<>();
    private Context context;
    private int[] imageSize;

    public TabOriginalBannerAdapter(Context context,int[] imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.83f;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged in setItems
        // makes the pager destroy and recreate them all.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, the object instantiateItem returns.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        try {
            // With an empty list the modulo throws, and the method returns null through the catch,
            // which does not log.
            int realPosition = position % items.size();
            final TabOriginalBannerBean entranceBean = items.get(realPosition);
            view = LayoutInflater.from(context).inflate(R.layout.news_item_banner_ad, null);
            RelativeLayout mPicRoot = (RelativeLayout) view.findViewById(R.id.rl_pic_root);
            ImageView mImageView = (ImageView) view.findViewById(R.id.iv_cover);
            TextView mTextViewAd = (TextView) view.findViewById(R.id.tv_ad);
            final String imageUrl = entranceBean.image;
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            // The 20 dp is both the root's left padding and the amount taken off the screen width
            // before the 0.83 page factor is applied.
            int padding = DensityUtils2.dp2px(16 + 4 );
            float width = (context.getResources().getDisplayMetrics().widthPixels - padding) * 0.83f;
            float height = (width / imageSize[0]) * imageSize[1];
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            mPicRoot.setPadding(padding, 0, 0, 0);
            mPicRoot.setLayoutParams(layoutParams);
            ImageLoader.loadRoundedImage(imageUrl, DensityUtils2.dp2px(16), mImageView);
            if (entranceBean.mAdBean != null) {
                mTextViewAd.setVisibility(View.VISIBLE);
            } else {
                mTextViewAd.setVisibility(View.GONE);
            }

            container.addView(view);
        } catch (Exception e) {
            view = null;
        }
        return view;
    }

    public void setItems(List<TabOriginalBannerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
