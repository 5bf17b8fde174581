/*
 * Pager adapter that shows banner images with rounded corners. Tapping a banner opens its target
 * URL, in a web view for type 1 or through the router for type 2, then reports a click event whose
 * id is read from a button parameter in that URL. Loop mode reports Integer.MAX_VALUE pages and
 * maps each page back onto the banner list by modulo. Loop starts off and is turned on with
 * setLoop. Page views are reused through a ViewHolder stored as the view's tag.
 */
package com.ralvadex.carservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.List;

public class CardImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<RefuelExtraBean.Banner> banners;
    private int bannerCount;
    private boolean loop;
    private String extra = "";

    /**
     * The count comes from banners.size(), not from the bannerCount argument, so a null list
     * throws here.
     */
    public CardImagePagerAdapter(Context context, List<RefuelExtraBean.Banner> banners, int bannerCount) {
        this.context = context;
        this.banners = banners;
        this.bannerCount = banners.size();
        this.loop = false;
    }

    /**
     * Same as the other constructor but also stores extra, which otherwise stays an empty string.
     */
    public CardImagePagerAdapter(Context context, List<RefuelExtraBean.Banner> banners, String extra) {
        this.context = context;
        this.banners = banners;
        this.bannerCount = banners.size();
        this.extra = extra;
        this.loop = false;
    }

    @Override
    public int getCount() {
        // In loop mode the pager sees an effectively endless count, so moving forward never
        // reaches the end.
        return loop ? Integer.MAX_VALUE : bannerCount;
    }

    /**
     * Example: with 3 banners in loop mode, page 7 maps to 7 % 3 = 1, the second banner; without
     * loop the position is used unchanged. With bannerCount 0 and loop on, the modulo throws
     * ArithmeticException.
     */
    private int toRealPosition(int position) {
        if (loop) {
            position = position % bannerCount;
        }
        return position;
    }

    private String getBannerImageUrl(int position) {
        return banners.get(toRealPosition(position)).bannerImgUrl;
    }

    private String getTargetUrl(int position) {
        return banners.get(toRealPosition(position)).targetUrl;
    }

    private int getTargetType(int position) {
        return banners.get(toRealPosition(position)).targetType;
    }

    @Override
    public View instantiateView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.carservice_card_img_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        getScreenWidth(context);
        // The corner radius is 5 dp converted to pixels.
        ImageLoader.load(getBannerImageUrl(position))
        .setCornerRadius(DensityUtils2.dp2px(5.0F))
        .into(holder.imageView);
        // A new listener is set on every instantiation, replacing the one left from the view's
        // earlier use, so it captures this page's position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String targetUrl = getTargetUrl(position);
                // An empty target URL means no navigation and no click event.
                if(!StringUtils.isEmpty(targetUrl)){
                    String buttonId = "";
                    // Target types other than 1 and 2 open nothing but still report the click.
                    if(1 == getTargetType(position)){
                        WebViewLauncher.open((Activity)context,targetUrl);
                    }else if(2 == getTargetType(position)){
                        Router.buildWithUri(targetUrl).go(context);
                    }
                    // Example: p?a=1&button=42 splits into p?a=1 and button=42; the second part
                    // yields buttonId 42. A part like button=1=2 splits into three pieces and is
                    // skipped. If several parts match, the last one wins. Because contains matches
                    // substrings, any part with button in its key also counts.
                    String[] params = targetUrl.split("&");
                    if(params != null && params.length > 0){
                        for(int i = 0; i < params.length; ++i){
                            String par = params[i];
                            if(par.contains("button") && par.contains("=")){
                                String [] temp = par.split("=");
                                 if(temp != null && temp.length == 2){
                                     buttonId = temp[1];
                                 }
                            }
                        }
                    }

                    //轮播图点击 ID
                    EventorUtils.pointClick(buttonId,"","");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return view;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public CardImagePagerAdapter setLoop(boolean isLoop) {
        this.loop = isLoop;
        return this;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
     * 0.5 = 8.0, so 8.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Returns -1 for a null context instead of throwing.
        if (context == null) {
            return -1;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        return width;
    }


    static class ViewHolder {
        ImageView imageView;
        ViewHolder(View view) {
            // Caches the image view, so a reused page skips findViewById.
            imageView= (ImageView) view.findViewById(R.id.carmodel_img_iv);
        }
    }
}
