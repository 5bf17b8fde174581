/*
 * A clickable mall entry that shows an icon and a description taken from a UserCenterMallItemData.
 * setData stores the data and renders it, and a click on the whole view hands that same stored
 * data to the ItemClickListener. The listener comes either from the code constructor or from
 * setCallBack; the XML constructor leaves it unset.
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
import com.drarono.autoeasy.module.user.model.UserCenterMallItemData;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

@NBSInstrumented
public class UserCenterMallItem extends FrameLayout implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private UserCenterMallItemData itemData;
    private ItemClickListener callBack;

    /**
     * The listener is stored before initView, so it is in place by the time the view can receive
     * clicks.
     */
    public UserCenterMallItem(@NonNull Context context, ItemClickListener callBack) {
        super(context);
        this.callBack = callBack;
        initView(context);
    }

    public UserCenterMallItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_mall_item, this, true);
        iconView = (ImageView) findViewById(R.id.user_center_dynamic_title_icon);
        titleView = (TextView) findViewById(R.id.user_center_dynamic_item_title);
        // The whole item is the click target; child views get no listeners of their own.
        setOnClickListener(this);
    }

    /**
     * itemData must not be null, because its getters are called straight away. The stored
     * reference is what a later click reports.
     */
    public void setData(UserCenterMallItemData itemData) {
        this.itemData = itemData;
        ImageDisplayUtils.displayImage(getContext(), itemData.getADUrl(), iconView);
        titleView.setText(itemData.getDesc());
    }

    public void setCallBack(ItemClickListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a listener the click is ignored, but the tracing exit call still runs so every
        // enter stays paired with an exit.
        if (callBack == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v == this) {
            // Reports null if the item is clicked before setData has run.
            callBack.onItemClick(itemData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ItemClickListener {
        void onItemClick(UserCenterMallItemData itemData);
    }
}
