/*
 * Shows a banner image with a close button and passes taps on either one to an optional listener.
 * Every constructor calls initView, so both child fields are set before any other method runs.
 * setData loads an image URL into the banner through ImageLoader2. measureViews lets an owner size
 * the children before the first layout. Each click is wrapped in NBSEventTraceEngine enter and
 * exit calls.
 */
package com.drarono.ycbaselib.widgets.refreshlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class PullingdownAdView extends FrameLayout implements View.OnClickListener
{
    ImageView image;
    ImageView closeButton;

    /**
     * Package-private, so only classes in this package can implement it and register through
     * setOnViewClickListener.
     */
    interface ViewClickListener
    {
        void onImageClick();

        void onCloseClick();
    }

    ViewClickListener viewClickListener;

    public PullingdownAdView(@NonNull
    Context context)
    {
        super(context);
        initView();
    }

    public PullingdownAdView(@NonNull
    Context context, @Nullable
    AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public PullingdownAdView(@NonNull
    Context context, @Nullable
    AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // The layout is inflated into this view, so the findViewById calls below resolve against
        // its children.
        inflate(getContext(), R.layout.dhb_pulldownview, this);
        setBackgroundResource(R.drawable.light_grey_1px);
        closeButton = (ImageView) findViewById(R.id.close);
        image = (ImageView) findViewById(R.id.gdt_image);
        closeButton.setOnClickListener(this);
        image.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each tap is matched by identity against the two children. With no listener set, taps are
        // ignored.
        if (v == image)
        {
            if (viewClickListener != null)
            {
                viewClickListener.onImageClick();
            }
        }
        else if (v == closeButton)
        {
            if (viewClickListener != null)
            {
                viewClickListener.onCloseClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnViewClickListener(ViewClickListener listener)
    {
        viewClickListener = listener;
    }

    public void measureViews(int width, int height)
    {
        // A width of 0 means the child has not been laid out yet, so only children in that state
        // are measured. Already-sized children are left alone.
        if (image != null && image.getWidth() == 0)
        {
            // The image is measured to exactly the requested size, for example 720×200 px.
            image.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        if (closeButton != null && closeButton.getWidth() == 0)
        {
            // The close button gets a fixed 70 dp square whatever width and height are passed in.
            closeButton.measure(MeasureSpec.makeMeasureSpec(ResourceUtils.dp2px(70.0F), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ResourceUtils.dp2px(70.0F), MeasureSpec.EXACTLY));
        }
    }


    public void setData(String url)
    {
        ImageLoader2.getInstance().displayImage(url, image);
    }
}
