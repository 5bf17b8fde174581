/*
 * One image in the article list, possibly one slice of a tall image. BigImageHelper.from fills in
 * its URLs, size, slice start and shared image list. generateView then builds a ReSizeGifView for
 * GIFs; otherwise it builds a ReSizeImageView with a BigImageDecorator for slices or a
 * NormalImageDecorator for whole images. It loads at once only when asked. A tap opens
 * BigPicActivity on the whole shared list at this image's index.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.html2local.decorator.BigImageDecorator;
import com.drarono.autoeasy.html2local.decorator.NormalImageDecorator;
import com.drarono.autoeasy.html2local.decorator.ResizeImageDecorator;
import com.drarono.autoeasy.html2local.widget.ReSizeGifView;
import com.drarono.autoeasy.html2local.widget.ReSizeImageView;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;

public class LImage implements LT
{
    /**
     * Display size; 1 by default and forced from 0 to 1 before use, so the scaling never divides
     * by zero.
     */
    public int width = 1;
    public int height = 1;
    public String imageUrl;
    public String originUrl;//原图url
    private int originW, originH;//若为大图切割原图wh
    /**
     * -1 means a whole image; any value from 0 up marks a slice and gives its top offset in the
     * original.
     */
    public int startX = -1;//原图大图startX
    private boolean isGif;
    public String mFrom;

    public int getScaleHeight(float scaleWidth)
    {
        // Zero sides are replaced by 1 in the fields themselves.
        if (width == 0) {
            width = 1;
        }

        if (height == 0) {
            height = 1;
        }

        // For a 600x400 image scaled to a width of 1080 this returns 720.
        return (int) (height * scaleWidth / width);
    }

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        View view;
        // Without a URL, an empty View holds the place.
        if (imageUrl == null) {
            // 空图，先占位
            view = new View(context);
        } else {
            isGif = imageUrl.toLowerCase().endsWith(".gif");
            //viewInfo[4] 表示是否要立即加载，true表示需要立即加载
            boolean loadImmediately = viewInfo.length > 4 && ((Boolean) viewInfo[4]);
            if (viewInfo.length >= 6) {
                mFrom = (String) viewInfo[5];
            }
            if (width == 0) {
                width = 1;
            }

            if (height == 0) {
                height = 1;
            }

            if (isGif) {
                ReSizeGifView reSizeGifView = new ReSizeGifView(context, width, height).setMyUrl(imageUrl, loadImmediately);
                view = reSizeGifView;
                reSizeGifView.setOnClickListener(imageClickListener);
            } else {
                String tempUrl = imageUrl;

                // For the news origin, the decorator gets the unchanged original URL instead of
                // the rewritten one.
                if(StringUtils.isEqual(mFrom, "from_news")){
                    tempUrl = originUrl;
                }
                ResizeImageDecorator imageDecorator;
                // Slices go through the region-decoding decorator; whole images use the normal
                // one.
                if (isSplitBigImage()) {
                    imageDecorator = new BigImageDecorator(tempUrl, startX, width, height).setOriginWH(originW, originH);
                } else {
                    imageDecorator = new NormalImageDecorator(tempUrl, width, height);
                }
                ReSizeImageView imageView = new ReSizeImageView(context, width, height).setImageDecorator(imageDecorator);
                imageView.setOnClickListener(imageClickListener);

                // Otherwise loading waits for a later loadPic call on the decorator.
                if (loadImmediately) {
                    imageDecorator.loadPic(imageView);
                }
                view = imageView;
            }
        }
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams)
    {
        // Slices after the first lose their top margin so the bands join without a gap.
        if (this.isSplitBigImage() && this.startX != 0) {
            marginLayoutParams.topMargin = 0;
        }
    }

    @Override
    public int getViewType()
    {
        return 2;
    }

    private boolean isSplitBigImage()
    {
        return startX >= 0;
    }

    private void displayImage(ImageView imageView)
    {
        ImageLoader2.getInstance().displayImage(imageUrl, imageView);
    }

    private ArrayList<String> allImages;
    private int myIndexInAllImages = 0;

    /**
     * 图片的点击事件统一贯穿在这里.
     */
    public LImage setMyIndexInAllImages(int myIndexInAllImages)
    {
        // Position of this image's URL in allImages, which the click listener opens.
        this.myIndexInAllImages = myIndexInAllImages;
        return this;
    }

    public LImage setAllImages(ArrayList<String> mAllImages)
    {
        this.allImages = mAllImages;
        return this;
    }


    @Override
    public String getGroupName()
    {
        return "";
    }

    @Override
    public int getIndex()
    {
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        return this.getIndex() - another.getIndex();
    }

    private View.OnClickListener imageClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // 启动图片浏览器
            if (!StringUtils.isEmpty(mFrom)) {
                BigPicActivity.startBigPic(v.getContext(), allImages, myIndexInAllImages, mFrom);

                // Only taps from news are also tracked as an event.
                if (StringUtils.isEqual(mFrom, "from_news")) {
                    EventTracker.onEvent(v.getContext(), "toutiao-article-pic-click");
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Called by BigImageHelper for slices; the values reach BigImageDecorator.setOriginWH in
     * generateView.
     */
    public void setSpiltOriginWH(int originW, int originH)
    {
        this.originW = originW;
        this.originH = originH;
    }
}
