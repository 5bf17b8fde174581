/*
 * Models one content image and builds its view. generateView() picks a GIF view when the URL ends
 * in .gif; otherwise it builds an image view backed by either a slice target or a plain resource
 * target, and both kinds share one click listener. A click opens the image list at this image's
 * position when schema is empty, and otherwise routes to the schema. Matching schemas send an
 * analytics event first. allImages and the index are read only at click time, while the original
 * slice size must be set before generateView().
 */
package com.ralvadex.news.model.conetentmodel;

import presenter.AsyncImageTarget;
import presenter.ResourceImageTarget;
import presenter.ImageTarget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentview.ReSizeGifView;
import com.ralvadex.news.newstruct.contentview.ReSizeImageView;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class LImage implements INewDetailData {

    /**
     * Marker text that, when found anywhere inside schema, causes the analytics event before
     * routing.
     */
    private static String INVOICE_LIST = "sampleapp.scheme://sampleApp/xuanche/openInvoiceList";
    public String imageUrl;
    public String originUrl;
    /**
     * Width and height default to 1 so the aspect-ratio division in getScaleHeight() never divides
     * by zero; zero values are also forced back to 1 before use.
     */
    public int width = 1;
    public int height = 1;
    public int index;
    public String refid;
    public String reftype;
    public String schema;
    private ArrayList<String> allImages;
    private Context mContext;
    /**
     * Position of this image within allImages, passed to the gallery on click; defaults to the
     * first image.
     */
    private int myIndexInAllImages = 0;
    public String mFrom;
    private boolean isGif;

    //大于等于0时才会用这个,startX,高起始位置
    public int startX = -1;
    /**
     * Full size of the source image a slice is cut from, set by setSpiltOriginWH() and passed to
     * the async target only when startX is 0 or more.
     */
    private int originW;
    private int originH;

    public void setSpiltOriginWH(int originW, int originH) {
        this.originW = originW;
        this.originH = originH;
    }


    /**
     * 1普通view类型
     */
    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Keeps the aspect ratio. For example, width 600, height 400 and targetWidth 300 give 300 *
     * 400 / 600 = 200. Zero sides are first stored back as 1, so this call changes the fields.
     */
    public int getScaleHeight(float targetWidth) {
        if (width == 0) {
            width = 1;
        }
        if (height == 0) {
            height = 1;
        }
        return (int) (targetWidth * height / width);
    }

    @Override
    public View generateView(Context context, Object... objects) {

        if (imageUrl == null) {
            return new View(context);
        }
        mContext = context;
        // GIF detection uses only the lowercased ending, so a name ending in .GIF counts, but a
        // URL with a query string after .gif does not.
        isGif = imageUrl.toLowerCase().endsWith(".gif");
        ReSizeImageView imageView;
        boolean directLoadImage = false;
        // Argument slot 4, when present and true, makes the image load immediately; slot 5, if
        // supplied, is kept in mFrom.
        if (objects.length > 4 && (Boolean) objects[4]) {
            directLoadImage = true;
        }
        if (objects.length >= 6) {
            mFrom = (String) objects[5];
        }

        if (width == 0) {
            width = 1;
        }
        if (height == 0) {
            height = 1;
        }

        if (isGif) {
            ReSizeGifView reSizeGifView = new ReSizeGifView(context, width, height).loadGif(imageUrl, directLoadImage);
            reSizeGifView.setOnClickListener(imageClickListener);
            return reSizeGifView;
        }
        String url = imageUrl;
        ImageTarget imageTarget = null;
        // A startX of 0 or more marks this as one slice of a larger image, which loads through the
        // async target using the original size; every other image uses the resource target.
        if (isSplitBigImage()) {
            imageTarget = new AsyncImageTarget(mContext, url, startX, width, height).setSize(originW, originH);
        } else {
            imageTarget = new ResourceImageTarget(url, width, height);
        }
        imageView = new ReSizeImageView(context, width, height, index).setImageTarget(imageTarget);
        imageView.setOnClickListener(imageClickListener);
        // Without direct loading the target is only set on the view; attaching it here starts the
        // load right away.
        if (directLoadImage) {
            imageTarget.attach(imageView);
        }
        return imageView;
    }

    /**
     * The listener reads schema, allImages and myIndexInAllImages when clicked, so values set
     * after generateView() still take effect.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (TextUtils.isEmpty(schema)) {
                // The clicked view's context is cast to Activity, so the view must live inside an
                // Activity.
                NewsRouter.shareImageList((Activity) v.getContext(), allImages, myIndexInAllImages, refid, reftype);
            } else {
                if (schema.contains(INVOICE_LIST)) {
                    Uri uri = Uri.parse(schema);
                    String serialID = uri.getQueryParameter("serialID");
                    AnalyticsTracker.getInstance().setPage("content")
                            .setPosition(1)
                            .setTargetId(serialID)
                            .setElementName("car_price").send();
                }
                // Routes with the context stored by generateView(), not with the clicked view's
                // context.
                Router2.build(schema).go(mContext);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Slices other than the one starting at 0 get no top margin, so consecutive pieces sit
        // flush against each other.
        if (isSplitBigImage() && startX != 0) {
            marginLayoutParams.topMargin = 0;
        }
    }

    // 是否是分割图
    private boolean isSplitBigImage() {
        return startX >= 0;
    }

    public LImage setMyIndexInAllImages(int myIndexInAllImages) {
        this.myIndexInAllImages = myIndexInAllImages;
        return this;
    }

    public LImage setAllImages(ArrayList<String> allImages) {
        this.allImages = allImages;
        return this;
    }
}
