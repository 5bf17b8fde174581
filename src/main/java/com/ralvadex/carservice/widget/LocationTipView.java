/*
 * Vertical location prompt headed by a 148 dp square icon that stays visible in every state,
 * followed by title, subtitle and action button. The constructor sets default texts and styles but
 * no click handler. showNoLocationInfo collapses the text to the subtitle alone.
 * showEnableLocationPrompt restores all three texts and attaches a handler that opens this app's
 * settings page. Unlike the hint view, it has no custom-message state and sends no click event.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.drawable.CDB;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LocationTipView extends LinearLayout {
    private ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;
    
    public LocationTipView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.iconView = new ImageView(context);
        this.iconView.setImageResource(R.drawable.carservice_tip_image_empty_blue);
        
        this.titleView = new TextView(context);
        this.titleView.setTextColor(context.getResources().getColor(R.color.carservice_c_222222));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        this.titleView.setGravity(Gravity.CENTER);
        
        this.subtitleView = new TextView(context);
        this.subtitleView.setTextColor(context.getResources().getColor(R.color.carservice_c_A7A7A7));
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.subtitleView.setGravity(Gravity.CENTER);
        
        this.actionView = new TextView(context);
        this.actionView.setGravity(Gravity.CENTER);
        this.actionView.setTextColor(context.getResources().getColor(R.color.carservice_c_ffffff));
        this.actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        
        // Views are added in display order: icon, title, subtitle, action. The icon and action get
        // fixed dp sizes, while the text rows span the full width.
        addView(iconView, DensityUtils2.dp2px(148.0F), DensityUtils2.dp2px(148.0F));
        addView(this.titleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(this.subtitleView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(this.actionView, DensityUtils2.dp2px(170.0F), DensityUtils2.dp2px(44.0F));
        
        // Params are cast only after addView has attached them. The 8, 4 and 20 dp top margins
        // space the title, subtitle and action below the icon.
        LayoutParams titleParam = (LayoutParams)this.titleView.getLayoutParams();
        LayoutParams subtitleParam = (LayoutParams) this.subtitleView.getLayoutParams();
        LayoutParams actionParam = (LayoutParams) this.actionView.getLayoutParams();
        titleParam.topMargin = DensityUtils2.dp2px(8.0F);
        subtitleParam.topMargin = DensityUtils2.dp2px(4.0F);
        actionParam.topMargin = DensityUtils2.dp2px(20.0F);
        
        // Radius 22 equals half of the 44 dp action height, so the button ends are fully rounded.
        Drawable actionDrawable = CDB.getGradientBuilder().setRectangleShape()
                .setCornerRadius(22.0F, true)
                .setSolidColor(getResources().getColor(R.color.carservice_c_3377FF)).build();
        
        this.actionView.setBackground(actionDrawable);
        this.titleView.setText("未检测到您的定位");
        this.subtitleView.setText("请去系统开启");
        this.actionView.setText("开启地理位置");
    }
    
    /**
     * Only the title and action are hidden; the icon keeps its visibility, so the image still
     * shows above the message.
     */
    public void showNoLocationInfo(){
        subtitleView.setText("暂时还没有定位信息，请稍后再试");
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.GONE);
    }
    /**
     * Texts are set again because showNoLocationInfo replaces the subtitle. Each call sets a fresh
     * listener in place of the last one.
     */
    public void showEnableLocationPrompt() {
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.VISIBLE);
        
        titleView.setText("未检测到您的定位");
        subtitleView.setText("请去系统开启");
        actionView.setText("开启地理位置");
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openAppSettings(v.getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    
    /**
     * Starts the system app-details screen for this package; the new-task flag allows a context
     * that is not an activity.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
