/*
 * A small entry view that inflates a title-and-icon layout into itself and holds a target uri and
 * the title text for the caller to read back. Callers bind it either with a remote image url or
 * with a local drawable resource. Both binders return the same instance, so construction and
 * binding can be chained. The view keeps no listener of its own, and onClick only brackets the
 * click-tracing calls.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

@NBSInstrumented
public class UserCenterDynamicItem extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private ImageView iconView;
    private String uri;
    private String textDesc;

    public UserCenterDynamicItem(@NonNull Context context) {
        super(context);
        initView();
    }

    public UserCenterDynamicItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaches the inflated layout to this FrameLayout, so the two findViewById lookups below
        // search the children just inflated; they must run after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_dynamic_item, this, true);
        titleView = (TextView) findViewById(R.id.user_center_dynamic_item_title);
        iconView = (ImageView) findViewById(R.id.user_center_dynamic_title_icon);
    }

    public UserCenterDynamicItem bindWithImageUrl(String title, String imageUrl, String uri) {
        titleView.setText(title);
        // The image is loaded through the shared ImageLoader2 instance, and the uri and
        // description are stored whatever the load does.
        ImageLoader2.getInstance().displayImage(imageUrl, iconView);
        this.uri = uri;
        textDesc = title;
        return this;
    }

    public UserCenterDynamicItem bindWithIcon(String title, int localIcon, String uri) {
        // Any exception from setting the text or the resource is printed and swallowed, so uri and
        // textDesc are still stored below.
        try {
            titleView.setText(title);
            iconView.setImageResource(localIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.uri = uri;
        textDesc = title;
        return this;
    }

    /**
     * Returns null until one of the bind methods has run.
     */
    public String getUri() {
        return uri;
    }

    public String getTextDesc() {
        return textDesc;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
