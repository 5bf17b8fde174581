/*
 * Vertical stack of three centered text views, shown as a location prompt with title, subtitle and
 * action button. The constructor builds the views with the default prompt text but attaches no
 * click handler. The show methods then switch between a subtitle-only message state and the full
 * prompt, whose action sends a click event and opens this app's system settings page. The text
 * views are public, so callers may also restyle them directly.
 */
package com.ralvadex.carservice.widget;

import presenter.EventParamsBuilder2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.drawable.CDB;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LocationHintView extends LinearLayout {
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;
    
    public LocationHintView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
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
        
        addView(this.titleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(this.subtitleView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The action view is a fixed 170 by 44 dp button, unlike the full-width text rows above
        // it.
        addView(this.actionView, DensityUtils2.dp2px(170.0F), DensityUtils2.dp2px(44.0F));
        
        // The layout params are read only after addView, because addView is what attaches the
        // LinearLayout params being cast here.
        LayoutParams subtitleParam = (LayoutParams) this.subtitleView.getLayoutParams();
        LayoutParams actionParam = (LayoutParams) this.actionView.getLayoutParams();
        subtitleParam.topMargin = DensityUtils2.dp2px(4.0F);
        actionParam.topMargin = DensityUtils2.dp2px(20.0F);
        
        // The corner radius of 22 matches half of the 44 dp button height, giving the button fully
        // rounded ends.
        Drawable actionDrawable = CDB.getGradientBuilder().setRectangleShape()
                .setCornerRadius(22.0F, true)
                .setSolidColor(getResources().getColor(R.color.carservice_c_3377FF)).build();
        
        this.actionView.setBackground(actionDrawable);
        this.titleView.setText("未检测到您的定位");
        this.subtitleView.setText("请去系统开启");
        this.actionView.setText("开启地理位置");
    }

    /**
     * Hides title and action and leaves only the given text by overwriting the subtitle;
     * showEnableLocationPrompt puts the default subtitle back.
     */
    public void showMessage(String content){
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.GONE);
        subtitleView.setText(content);
    }
    public void showNoLocationInfo(){
        subtitleView.setText("暂时还没有定位信息，请稍后再试");
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.GONE);
    }
    /**
     * All three texts are set again because the other show methods replace the subtitle text. Each
     * call installs a new listener, replacing any earlier one.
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
                EventParamsBuilder2.create()
                        .withCtitle("kaiqidingwei").sendClick();
                openAppSettings(v.getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, and the
     * package URI points the settings screen at this app's own details page.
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
