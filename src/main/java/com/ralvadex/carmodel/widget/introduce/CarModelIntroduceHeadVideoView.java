/*
 * Shows a video cover picture and reports taps on it to an optional listener. The layout is
 * inflated into this frame on first use through getVideoRootView, and the cover image is looked up
 * in it once and cached. bind loads the bean's picture into that image and installs the click
 * handler on the inflated root.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class CarModelIntroduceHeadVideoView extends FrameLayout implements DataBinder<CarModelIntroduceHeadBean.ViewInfoBean.VideoBean> {
    private ImageView coverImage;
    private View videoRootView;
    private VideoClickListener listener;

    public CarModelIntroduceHeadVideoView(@NonNull Context context) {
        super(context);
    }

    public CarModelIntroduceHeadVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarModelIntroduceHeadVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * View.inflate with this frame as root attaches the layout to it and returns the frame itself,
     * so the cached value is this view; caching it stops a second call from adding the layout
     * twice.
     */
    private View getVideoRootView() {
        if (this.videoRootView == null) {
            this.videoRootView = inflate(getContext(), R.layout.carmodel_view_introduce_head_video_view, this);
        }
        return videoRootView;
    }

    private ImageView getCoverImage() {
        if (coverImage == null) {
            coverImage = (ImageView) getVideoRootView().findViewById(R.id.carmodel_video_cover_image);
        }
        return coverImage;
    }

    @Override
    public void bind(String lifeCircleKey, CarModelIntroduceHeadBean.ViewInfoBean.VideoBean dataBean) {
        // Precondition: dataBean is non-null, because its picture is read without a check.
        ImageLoader.load(dataBean.getPicture()).into(getCoverImage());
        // Each bind replaces the previous click handler, so binding again never stacks handlers.
        getVideoRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener field is read at tap time, so setListener may be called before or
                // after bind; with no listener the tap is only recorded by the instrumentation
                // calls around it.
                if (listener != null) {
                    listener.onVideoClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setListener(VideoClickListener listener) {
        this.listener = listener;
    }

    public interface VideoClickListener {
        void onVideoClick(View view);
    }
}
