/*
 * Shows a single operation banner image that opens a routed link when tapped. The view starts
 * hidden at full width. setDataToView stores the bean and loads its image with no corner radius.
 * The click handler reads that stored bean to route its URL schema and to send an analytics event
 * naming its button.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TangDouBean;
import com.ralvadex.news.widget.view.AutoHeightImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HeaderOperationView extends FrameLayout implements View.OnClickListener {

    @BindView(2131493362)
    AutoHeightImageView mImageView;
    private TangDouBean data;

    public HeaderOperationView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public HeaderOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public HeaderOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.news_itemivew_operation, this);
        // Width matches the parent and height wraps the image; the top padding is 12dp, with none
        // at the bottom.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        setPadding(DensityUtils2.dp2px(20f), DensityUtils2.dp2px(12f), DensityUtils2.dp2px(20f), DensityUtils2.dp2px(0f));

        ButterKnife.bind(this);
        // The view starts GONE, and setDataToView does not change visibility, so a caller must
        // show the view itself.
        setVisibility(GONE);
        setOnClickListener(this);
    }


    /**
     * The bean must be non-null, since its image is read immediately; it replaces any earlier bean
     * used by clicks.
     */
    public void setDataToView(TangDouBean data) {
        this.data = data;
        ImageLoader.loadImage(this.data.getImage(), DensityUtils2.dp2px(0f), mImageView);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap before data is set, or on a bean with an empty schema, neither navigates nor logs
        // analytics.
        if (data != null && !TextUtils.isEmpty(data.getUrlschema())) {
            Router2.build(data.getUrlschema()).go(getContext());
            AnalyticsTracker.getInstance().setButton(data.getButton()).send();
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
