/*
 * Supplies an endlessly scrolling ViewPager of live-stream banner cards built from a list of
 * TabLiveBean items. setBeans swaps the list and notifies the pager, and getCount then reports
 * Integer.MAX_VALUE, so instantiateItem maps each pager position back into the list with a modulo.
 * Each card is inflated, sized from the screen width and the imageSize ratio, and filled with
 * cover, ad or play state, status badge, visit count and host details. getPageWidth makes each
 * page 83 percent of the pager width.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TabLiveBean;
import com.ralvadex.news.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TabVideoBannerAdapter extends PagerAdapter {
    private Context            context;
    private List<TabLiveBean> beans   = new ArrayList<>();
    /**
     * Reference image size as {width, height}; only its ratio is used, to derive each card's
     * height from its width.
     */
    private int[]              imageSize;

    public TabVideoBannerAdapter(Context context, int[] imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {
        // With beans present the count is effectively unbounded so the pager can keep scrolling.
        // The real bean index comes from the modulo in instantiateItem.
        return beans == null || beans.isEmpty() ? 0 : Integer.MAX_VALUE;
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
            // Maps the virtual position into the list, for example position 7 with 3 beans gives
            // index 1; with no beans getCount is zero, so the pager has no pages to create.
            final int tempPosition = position % beans.size();
            final TabLiveBean bean = beans.get(tempPosition);
            // Inflated with no parent, so layout params are set explicitly below before the view
            // is added to the container.
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.news_item_video_head_live_banner,
                                               null);
            ImageView picIv = (ImageView) view.findViewById(R.id.iv_news_single);
            ImageView live = (ImageView) view.findViewById(R.id.iv_status);
            ImageView playIv = (ImageView) view.findViewById(R.id.iv_video_play);
            CircleImageView userLogo = (CircleImageView) view.findViewById(R.id.circle_img_user);
            TextView userName = (TextView) view.findViewById(R.id.tv_user_name);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_visit_count);
            RelativeLayout rlPicRoot = (RelativeLayout) view.findViewById(R.id.rl_pic_root);
            TextView tvAd = (TextView) view.findViewById(R.id.tv_ad);

            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            int margin = DensityUtils2.dp2px(20);

            // Card width is 83 percent of the screen width less the margin, and height keeps the
            // imageSize ratio. If dp2px(20) gives 60 on a 1080-pixel screen with imageSize {690,
            // 388}: width (1080 - 60) * 0.83 = 846.6, scale 846.6 / 690 ≈ 1.227, height 388 *
            // 1.227 ≈ 476, so the card is 846 by 476.
            float itemWidth = (context.getResources().getDisplayMetrics().widthPixels - margin)
                    * 0.83f;
            float scale = 1.0f * itemWidth / imageSize[0];
            float itemHeight = imageSize[1] * scale;

            layoutParams.width = (int) itemWidth;
            layoutParams.height = (int) itemHeight;
            // Left padding of the same margin separates adjacent cards.
            rlPicRoot.setPadding(margin, 0, 0, 0);
            rlPicRoot.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(bean.coverimg)) {
                ImageLoader.displayRounded(bean.coverimg, DensityUtils2.dp2px(16), picIv);
            } else {
                ImageLoader.displayRounded("", DensityUtils2.dp2px(16), picIv);
            }

            //广告
            if (bean.mAdBean != null) {
                tvCount.setVisibility(View.GONE);
                playIv.setVisibility(View.GONE);

                tvAd.setVisibility(View.VISIBLE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
                playIv.setVisibility(View.VISIBLE);
                tvAd.setVisibility(View.GONE);
            }

            playIv.setBackgroundDrawable(getPlayDrawable(bean.status));
            // getStatusDrawable returns null for status 3 and unknown values, which hides the
            // badge; otherwise it is looked up again to set the image.
            if (getStatusDrawable(bean.status) == null) {
                live.setVisibility(View.GONE);
            } else {
                live.setVisibility(View.VISIBLE);
                live.setImageDrawable(getStatusDrawable(bean.status));
            }
            tvCount.setText(bean.totalvisit + "人观看");
            // Avatar and name are only filled when present; each card is freshly inflated, so
            // nothing from another card needs clearing.
            if (bean.userInfo != null) {
                if (!TextUtils.isEmpty(bean.userInfo.avatarpath)) {
                    userLogo.setData(bean.userInfo);
                }
                if (!TextUtils.isEmpty(bean.userInfo.showname)) {
                    userName.setText("主播：" + bean.userInfo.showname);
                }
            }

            container.addView(view);
            return view;
        } catch (Exception e) {
            // Any failure while building the card is printed and null is returned in place of a
            // view.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the list reference and notifies the pager, which recomputes getCount and rebuilds
     * its pages.
     */
    public void setBeans(List<TabLiveBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    private Drawable getStatusDrawable(int status) {
        switch (status) {
            case 1:
                return DensityUtils2.getDrawable(R.drawable.news_live_pre);
            case 2:
                return DensityUtils2.getDrawable(R.drawable.news_live_ing);
            case 3:
                return null;
            case 4:
                return DensityUtils2.getDrawable(R.drawable.news_live_re);
            default:
                return null;
        }
    }

    private Drawable getPlayDrawable(int status) {
        return DensityUtils2.getDrawable(R.drawable.news_card_zhibo_play);
    }

    /**
     * Same 0.83 factor as the card width in instantiateItem, so the next card shows at the edge of
     * the pager.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.83f;
    }
}
