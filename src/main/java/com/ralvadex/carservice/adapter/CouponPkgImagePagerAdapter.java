/*
 * Pager adapter that shows banner images with rounded corners and, on a tap, opens the banner's
 * target URL and records a click event tagged with the URL's button parameter. In infinite mode it
 * reports Integer.MAX_VALUE pages and wraps positions onto the banner list; otherwise it has one
 * page per banner. A page view passed back as convertView is expected to carry the ImageHolder tag
 * set when it was inflated.
 */
package com.ralvadex.carservice.adapter;

import presenter.EventParamsBuilder2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.List;

public class CouponPkgImagePagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<RefuelingPkgInfo.Banner> banners;
    /**
     * Read once in the constructor, so later changes to the banner list change neither the page
     * count nor the wrapping.
     */
    private int bannerCount;
    private String placeholder = "";
    private boolean infinite;

    public CouponPkgImagePagerAdapter(Context context, List<RefuelingPkgInfo.Banner> banners) {
        this.context = context;
        this.banners = banners;
        bannerCount = banners.size();
        infinite = false;
    }

    @Override
    public int getCount() {
        return infinite ? Integer.MAX_VALUE : bannerCount;
    }

    private int getRealPosition(int position) {
        // With 3 banners, page 7 maps to banner 1; infinite mode needs at least one banner, since
        // the modulo divides by the count.
        return infinite ? position % bannerCount : position;
    }

    private String getBannerPic2(int position) {
        return banners.get(getRealPosition(position)).getBannerPic();
    }

    private String getTargetUrl2(int position) {
        return banners.get(getRealPosition(position)).getTargetUrl();
    }

    @Override
    public View instantiateView(final int position, View convertView, ViewGroup container) {
        ImageHolder holder;
        // A new view stores its holder as its tag, which the reuse branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carservice_card_img_item, container, false);
            holder = new ImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageLoader.load(getBannerPic2(position)).setCornerRadius(DensityUtils2.dp2px(15.0F))
                .into(holder.imageView);
        // The listener is replaced on each call, so a reused view reports its current page.
        convertView.setOnClickListener(v -> onItemClick(position, v));
        return convertView;
    }

    final void onItemClick(int position, View v) {
        String url = getTargetUrl2(position);
        // An empty URL does nothing: no navigation and no event.
        if (!StringUtils.isEmpty(url)) {
            Router.buildWithUri(url).go(context);
            EventParamsBuilder2.create().withCtitle(getButtonParam(url)).sendClick();
        }
    }

    private String getButtonParam(String url) {
        if (StringUtils.isEmpty(url)) return "";
        Uri uri = Uri.parse(url);
        // A URL without a button query parameter yields an empty tag.
        String button = uri.getQueryParameter("button");
        return StringUtils.isEmpty(button) ? "" : button;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public CouponPkgImagePagerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    static class ImageHolder {
        ImageView imageView;

        ImageHolder(View view) {
            this.imageView = (ImageView) view.findViewById(R.id.carmodel_img_iv);
        }
    }
}
