/*
 * Wraps a SquareImageBoxView grid of a dynamic's images. When built clickable, a tap opens the
 * full-screen picture viewer unless a custom listener takes over. The clickable flag and image
 * size come only from the three-argument constructor; the other constructors leave them false and
 * 0, so those views ignore clicks. setData passes images and count to the grid and keeps the list
 * for taps on the whole view.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.SquareImageBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态中的九宫格图片展示view
 */
@NBSInstrumented
public class YCMediaInDymanicItemView extends RelativeLayout implements View.OnClickListener, SquareImageBoxView.OnImageClickListener {
    /*是否可以点击*/
    private boolean mClickAble;
    /**
     * Passed to the grid only in init, so only its value at construction time matters.
     */
    private int mImgSize;
    private List<String> mImgs;

    private CustomOnclickListener mCustomOnclickListener;

    private SquareImageBoxView mNineImages;

    public YCMediaInDymanicItemView(Context context) {
        super(context);
        init(context);
    }


    /**
     * Both fields are set before init, because init reads mImgSize to size the grid.
     */
    public YCMediaInDymanicItemView(Context context, boolean clickable, int imgSize) {
        super(context);
        this.mClickAble = clickable;
        this.mImgSize = imgSize;
        init(context);
    }

    public YCMediaInDymanicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInDymanicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mNineImages = new SquareImageBoxView(context, mImgSize);
        addView(mNineImages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null model is ignored. The grid's click listener is registered only for clickable views,
     * once per call.
     */
    public void setData(GeneralModel model) {
        if (model != null) {
            mNineImages.setImages(model.images, model.imageCount);
            this.mImgs = model.images;
            if (mClickAble) {
                mNineImages.registerClickListener(this);
            }
        }
    }

    /**
     * A tap on a grid cell opens the viewer at the tapped position with "from_news" and sends a
     * click event. A custom listener replaces both.
     */
    @Override
    public void onClick(ArrayList<String> url, int position, View view) {
        if (mClickAble) {
            if (mCustomOnclickListener != null) {
                mCustomOnclickListener.onCustomOnclick();
            } else {
                BigPicActivity.startBigPic(getContext(), url, position, "from_news");

                new Analytics2.AnalyticsEvent().action("click").page("headline_trend").element("image").send();
            }
        }
    }

    /**
     * Each enter call must be paired with an exit call, which is why the early return calls exit
     * first.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!mClickAble) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (mCustomOnclickListener != null) {
            mCustomOnclickListener.onCustomOnclick();
        } else {
            if (!CollectionUtils.isEmpty(mImgs)) {
                // The stored list is copied into a new ArrayList, and the viewer opens at the
                // first image with "from_dynamic".
                ArrayList<String> imgs = new ArrayList<String>();
                for (String img : mImgs) {
                    imgs.add(img);
                }
                BigPicActivity.startBigPic(getContext(), imgs, 0, "from_dynamic");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * When set, this replaces opening the viewer in both click paths; passing null brings back the
     * default.
     */
    public void setCustomOnclickListener(CustomOnclickListener customOnclickListener) {
        this.mCustomOnclickListener = customOnclickListener;
    }

    public interface CustomOnclickListener {
        void onCustomOnclick();
    }
}
