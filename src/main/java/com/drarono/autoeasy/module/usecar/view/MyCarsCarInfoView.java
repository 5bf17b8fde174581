/*
 * Renders one card in a user's car list: brand logo, series, car name, plate, cover picture, a
 * verification status badge and a default-car flag, all filled from a CheckViolationInfo in
 * setData. Card taps and taps on the flag go to an optional CarCardActionListener. While attached
 * to a window the card listens on the default EventBus for DefaultCarEvent, so every attached card
 * updates its flag when the default car changes. The flag tap itself never changes state; only
 * setData and onEvent change it.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class MyCarsCarInfoView extends LinearLayout {


    private CircleImageView logoView;
    private TextView serialText;

    private TextView carNameText;
    private View scaleView;
    private ImageView coverImage;

    private TextView statusText;

    private ImageView defaultFlag;

    private TextView plateText;


    /**
     * Record last given to setData; the flag click handler and onEvent read and update its
     * is_default value.
     */
    private CheckViolationInfo violationInfo;

    private CarCardActionListener listener;

    public void setListener(CarCardActionListener listener) {
        this.listener = listener;
    }

    public MyCarsCarInfoView(Context context) {
        super(context);
        initViews();
    }

    public MyCarsCarInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Registering on attach and unregistering on detach keeps detached cards from receiving events
     * and lets them be collected; each registration must have a matching unregister.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This EventBus finds handlers by the method name onEvent, so renaming it stops delivery. Each
     * attached card gets the same event: with cards for owners 5 and 7 and an event for 7, card 7
     * shows a toast and the selected flag while card 5 switches to unselected.
     */
    public void onEvent(UseCarEvent.DefaultCarEvent event) {
        // Events that arrive before setData has run are dropped.
        if (event == null || violationInfo == null || defaultFlag == null) {
            return;
        }


        int ownerId = event.ownerId;
        LogUtil.debug("mylog", "onEvent 新的默认车的ownerId " + ownerId);
        if (ownerId == violationInfo.getOwner_id()) {
            ToastUtil.show(ResourceUtils.getString(R.string.cs_settning_default_car));
            violationInfo.setIs_default(1);
            defaultFlag.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.drawable_default_car_flag_select));
        } else {
            violationInfo.setIs_default(0);
            defaultFlag.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.drawable_default_car_flag_unselect));
        }
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_my_cars_carinfo, this);

        scaleView = findViewById(R.id.view_car_check_scale);

        coverImage = (ImageView) findViewById(R.id.iv_car_default_pic);

        statusText = (TextView) findViewById(R.id.tv_car_status);

        logoView = (CircleImageView) findViewById(R.id.iv_carlogo);

        serialText = (TextView) findViewById(R.id.tv_serial_name);

        carNameText = (TextView) findViewById(R.id.tv_car_name);

        // The whole card is clickable; analytics are recorded only when a listener is present, so
        // a card without one neither reacts nor tracks.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCardClick();

                    trackCardClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        defaultFlag = (ImageView) findViewById(R.id.iv_default_car_flag);
        defaultFlag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Asks the listener only when this car is not already the default; the flag image
                // is left as is until setData or onEvent updates it.
                if (violationInfo.getIs_default() != 1) {
                    if (listener != null) {
                        listener.onDefaultClick();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        plateText = (TextView) findViewById(R.id.tv_plate);
    }

    private void trackAuthClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "my_mycar");
        map.put("name", "立即认证");
        map.put("viewtype", "card");
        map.put("column", "爱车卡片");

        AnalyticsTracker.trackEvent("click", map);
    }

    private void trackCardClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "my_mycar");
        map.put("viewtype", "card");
        map.put("name", "爱车卡片点击");
        map.put("objecttype", "carmodel");

        AnalyticsTracker.trackEvent("click", map);
    }

    public View getScaleView() {
        return scaleView;
    }

    /**
     * A null record is ignored and the current content stays.
     */
    public void setData(CheckViolationInfo info) {
        if (info == null) {
            return;
        }
        this.violationInfo = info;

        // A master id of 0 or less hides the logo; a positive id with an empty URL keeps the view
        // visible without loading a new image.
        if (this.violationInfo.getMasterId() > 0) {
            logoView.setVisibility(VISIBLE);
            String logoUrl = ResourceUtils.getMasterImageUrl(this.violationInfo.getMasterId());
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader2.getInstance().displayImage(logoUrl, logoView);
            }
        } else {
            logoView.setVisibility(GONE);
        }

        serialText.setText(this.violationInfo.getSerialName());

        if (!TextUtils.isEmpty(this.violationInfo.getCarName())) {
            carNameText.setText(this.violationInfo.getCarName());
            carNameText.setVisibility(VISIBLE);
        } else {
            carNameText.setVisibility(GONE);
        }

        statusText.setVisibility(VISIBLE);
        // Status 1, 2 and 3 each pick a string and a skin colour for the badge, and only status 3
        // shows the default flag; any other value hides both the badge and the flag.
        if (this.violationInfo.getStatus() == 1) {
            defaultFlag.setVisibility(GONE);
            statusText.setText(ResourceUtils.getString(R.string.cs_in_review));
            statusText.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c26));
        } else if (this.violationInfo.getStatus() == 2) {
            defaultFlag.setVisibility(GONE);
            statusText.setText(ResourceUtils.getString(R.string.cs_auth_fail));
            statusText.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c45));
        } else if (this.violationInfo.getStatus() == 3) {
            defaultFlag.setVisibility(VISIBLE);
            statusText.setText(ResourceUtils.getString(R.string.cs_auth_done));
            statusText.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c38));
        } else {
            defaultFlag.setVisibility(GONE);
            statusText.setVisibility(GONE);
        }

        // The flag image is set whatever the status, so it is correct if the flag later becomes
        // visible.
        if (this.violationInfo.getIs_default() == 1) {
            LogUtil.debug("mylog", this.violationInfo.getPlateNumber() + " 是默认车");
            defaultFlag.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.drawable_default_car_flag_select));
        } else {
            LogUtil.debug("mylog", this.violationInfo.getPlateNumber() + " 不是默认车");
            defaultFlag.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.drawable_default_car_flag_unselect));
        }
        plateText.setText(this.violationInfo.getPlateNumber());

        String coverImgUrl = this.violationInfo.getCoverImg();
        if (!TextUtils.isEmpty(coverImgUrl)) {
            // Every "{0}" in the cover URL is replaced with "1", so ".../{0}/a.jpg" becomes
            // ".../1/a.jpg"; a URL without it is used unchanged.
            if (coverImgUrl.contains("{0}")) {
                coverImgUrl = this.violationInfo.getCoverImg().replace("{0}", "1");
            }
        }
        // Runs even when the URL is empty, and that value is passed to the loader unchanged.
        ImageLoader2.getInstance().displayImage(coverImgUrl, coverImage);
    }

    public interface CarCardActionListener {

        void onCardClick();

        void onDefaultClick();
    }


}
